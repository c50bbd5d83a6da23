package animation;

import android.animation.ValueAnimator;
import android.graphics.drawable.ColorDrawable;

import app.aldenix.RevealAnimationRunner;

/**
 * Colour step of AldeNixActivity's entry reveal: the window background follows the animated colour.
 */
public class AnimatorUpdateHandler implements ValueAnimator.AnimatorUpdateListener {
    public final RevealAnimationRunner runner;
    public final int kind;

    public AnimatorUpdateHandler(RevealAnimationRunner runner, int kind) {
        this.runner = runner;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        runner.activity.getWindow().setBackgroundDrawable(new ColorDrawable((Integer) animation.getAnimatedValue()));
    }
}
