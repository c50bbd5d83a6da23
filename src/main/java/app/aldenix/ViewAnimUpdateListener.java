package app.aldenix;

import android.animation.ValueAnimator;
import android.widget.LinearLayout;

import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity_shortcut;

public final class ViewAnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final AldeNixActivity_shortcut activity;

    public ViewAnimUpdateListener(AldeNixActivity_shortcut activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (mode) {
            case 0:
                // This expects an animator that produces ARGB ints, such as one using
                // ArgbEvaluator.
                activity.binding.rootLayout.setBackgroundColor(((Integer) valueAnimator.getAnimatedValue()).intValue());
                return;
            case 1:
                AldeNixActivity_shortcut shortcutActivity = this.activity;
                // bottomBar must sit in a LinearLayout, or this cast throws. setLayoutParams is
                // called again so that the new height triggers a layout pass.
                LinearLayout.LayoutParams layoutParams = ((LinearLayout.LayoutParams) shortcutActivity.binding.bottomBar.getLayoutParams());
                layoutParams.height = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                shortcutActivity.binding.bottomBar.setLayoutParams(layoutParams);
                return;
            default:
                AldeNixActivity_shortcut shortcutActivity2 = this.activity;
                // Same as mode 1: the animated value becomes the bar's height in pixels.
                LinearLayout.LayoutParams layoutParams2 = ((LinearLayout.LayoutParams) shortcutActivity2.binding.bottomBar.getLayoutParams());
                layoutParams2.height = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                shortcutActivity2.binding.bottomBar.setLayoutParams(layoutParams2);
                return;
        }
    }
}
