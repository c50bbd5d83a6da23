/*
 * Plays the entry animation of AldeNixActivity. A 300 ms color animation from the splitLine_Color
 * attribute to backgroundColor, whose frames go to an AnimatorUpdateHandler with code 3, runs
 * alongside a 300 ms circular reveal of revealLayout. The reveal's center and radii come from the
 * intent extras x, y, start_radius and end_radius, each 0 when absent. When the reveal ends,
 * scheduleEnterAnimation is called.
 */
package app.aldenix;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.view.ViewAnimationUtils;

import com.elderex.days.R;
import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity;

public class RevealAnimationRunner implements Runnable {
        public final AldeNixActivity activity;

    @Override
    public void run() {
            ValueAnimator ofObject = ValueAnimator.ofObject(new ArgbEvaluator(), util.ColorUtil.getAttrColor(this.activity, R.attr.splitLine_Color, -16777216), util.ColorUtil.getAttrColor(this.activity, R.attr.backgroundColor, -16777216));
            ofObject.addUpdateListener(new animation.AnimatorUpdateHandler(this, 3));
            ofObject.setDuration(300L);
            ofObject.start();
            // A circular reveal can only start on a view attached to a window, so run must be
            // called after revealLayout is attached.
            Animator createCircularReveal = ViewAnimationUtils.createCircularReveal(this.activity.binding.revealLayout, this.activity.getIntent().getIntExtra("x", 0), this.activity.getIntent().getIntExtra("y", 0), this.activity.getIntent().getIntExtra("start_radius", 0), this.activity.getIntent().getIntExtra("end_radius", 0));
            createCircularReveal.setInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator());
            createCircularReveal.setDuration(300L);
            createCircularReveal.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    AldeNixActivity aldeNixActivity = RevealAnimationRunner.this.activity;
                    int i = AldeNixActivity.DEFAULT_VALUE;
                    aldeNixActivity.scheduleEnterAnimation();
                }
            });
            createCircularReveal.start();
        }

        public RevealAnimationRunner(AldeNixActivity aldeNixActivity) {
            this.activity = aldeNixActivity;
    }
}
