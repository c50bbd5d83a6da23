/*
 * Plays the shortcut screen's opening animation. A 300 ms colour fade runs from the split-line
 * attribute colour to the background attribute colour while a circular reveal of the root layout
 * plays, with its centre and radii taken from the launching intent. When the reveal ends, control
 * passes back to the activity through delayShowAnim.
 */
package app.aldenix;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.view.ViewAnimationUtils;

import anim.ColorAnimListener;

import util.ColorUtil;

import com.elderex.days.R;
import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity_shortcut;

public class CircularRevealRunnable implements Runnable {
    public final AldeNixActivity_shortcut activity;

    public CircularRevealRunnable(AldeNixActivity_shortcut aldeNixActivity_shortcut) {
        this.activity = aldeNixActivity_shortcut;
    }

    @Override
    public void run() {
        // Both colours are resolved from the activity's theme attributes. Each frame is handled by
        // ColorAnimListener in mode 2.
        ValueAnimator ofObject = ValueAnimator.ofObject(new ArgbEvaluator(), ColorUtil.getAttrColor(this.activity, R.attr.splitLine_Color, -16777216), ColorUtil.getAttrColor(this.activity, R.attr.backgroundColor, -16777216));
        ofObject.addUpdateListener(new ColorAnimListener(this, 2));
        ofObject.setDuration(300L);
        ofObject.start();
        // Each of the extras x, y, start_radius and end_radius defaults to 0, so an intent without
        // them reveals from the top-left corner with zero radius. ViewAnimationUtils needs
        // rootLayout attached to a window, so this must run after the view is attached.
        Animator createCircularReveal = ViewAnimationUtils.createCircularReveal(this.activity.binding.rootLayout, this.activity.getIntent().getIntExtra("x", 0), this.activity.getIntent().getIntExtra("y", 0), (float) this.activity.getIntent().getIntExtra("start_radius", 0), (float) this.activity.getIntent().getIntExtra("end_radius", 0));
        createCircularReveal.setInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator());
        createCircularReveal.setDuration(300L);
        // The fade and the reveal both last 300 ms and finish together, but only the end of the
        // reveal triggers the next stage.
        createCircularReveal.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                CircularRevealRunnable.this.activity.delayShowAnim();
            }
        });
        createCircularReveal.start();
    }
}
