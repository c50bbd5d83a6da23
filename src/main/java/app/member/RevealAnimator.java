/*
 * Runs a circular reveal on the email activity's revealView. It takes the centre x and y and the
 * start and end radius from the launching intent's extras, each defaulting to 0 when absent. The
 * animation lasts 300 ms with a fast-out-slow-in curve and is started right away on each run.
 */
package app.member;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewAnimationUtils;

import com.elderex.days.user.emailActivity;

public class RevealAnimator implements Runnable {
    public final emailActivity activity;

    public RevealAnimator(emailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Animator anim = ViewAnimationUtils.createCircularReveal(activity.binding.revealView,
                activity.getIntent().getIntExtra("x", 0),
                activity.getIntent().getIntExtra("y", 0),
                activity.getIntent().getIntExtra("start_radius", 0),
                activity.getIntent().getIntExtra("end_radius", 0));
        // The curve starts fast and eases out as the circle approaches the end radius.
        anim.setInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator());
        anim.setDuration((long) 300);
        // The listener only passes the end event on to the default adapter handling.
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        anim.start();
    }
}
