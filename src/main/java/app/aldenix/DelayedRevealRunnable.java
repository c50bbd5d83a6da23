package app.aldenix;

import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.view.View;

import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity_shortcut;

import display.DisplayUtil;

public final class DelayedRevealRunnable implements Runnable {
    public final int mode;
    public final AldeNixActivity_shortcut activity;

    public DelayedRevealRunnable(AldeNixActivity_shortcut activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (mode) {
            case 0:
                activity.binding.rootLayout.setVisibility(View.VISIBLE);
                return;
            default:
                AldeNixActivity_shortcut activity = this.activity;
                // Animates bottomBar's height from 0 to 50 dp over 400 ms, with
                // ViewAnimUpdateListener in mode 2 applying each value as the bar's height. The
                // bar is made visible right after the animation starts, so it opens from zero
                // height.
                ValueAnimator ofObject = ValueAnimator.ofObject(new IntEvaluator(), 0, Integer.valueOf(DisplayUtil.dp2px(activity, 50.0f)));
                ofObject.addUpdateListener(new ViewAnimUpdateListener(activity, 2));
                ofObject.setDuration(400L);
                ofObject.start();
                activity.binding.bottomBar.setVisibility(View.VISIBLE);
                return;
        }
    }
}
