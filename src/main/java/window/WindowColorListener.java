package window;

import android.animation.ValueAnimator;
import android.graphics.drawable.ColorDrawable;

import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity;

/**
 * Window colour step of AldeNixActivity's closing animation.
 */
public class WindowColorListener implements ValueAnimator.AnimatorUpdateListener {
    public final AldeNixActivity activity;
    public final int kind;

    public WindowColorListener(AldeNixActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        activity.getWindow().setBackgroundDrawable(new ColorDrawable((Integer) animation.getAnimatedValue()));
    }
}
