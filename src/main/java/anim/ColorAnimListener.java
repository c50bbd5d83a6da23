package anim;

import android.animation.ValueAnimator;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;

import app.aldenix.CircularRevealRunnable;
import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity;

/**
 * Animator updates by kind: 1 the height of AldeNixActivity's tips layout, 2 the window colour of
 * the shortcut screen during its reveal.
 */
public class ColorAnimListener implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final int kind;

    public ColorAnimListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (kind == 1) {
            AldeNixActivity activity = (AldeNixActivity) target;
            ViewGroup.LayoutParams lp = activity.binding.tipsLayout.getLayoutParams();
            lp.height = (Integer) animation.getAnimatedValue();
            activity.binding.tipsLayout.setLayoutParams(lp);
        } else {
            CircularRevealRunnable runnable = (CircularRevealRunnable) target;
            runnable.activity.getWindow().setBackgroundDrawable(new ColorDrawable((Integer) animation.getAnimatedValue()));
        }
    }
}
