/*
 * Animator listener that calls MainActivity.hideDayList for its activity when the animation ends.
 * DelayedUiTask attaches it to the floating button's fade-in.
 */
package app.events2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.elderex.days.main.MainActivity;

public class ShowListListener extends AnimatorListenerAdapter {
    public final MainActivity activity;

    public ShowListListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        MainActivity.hideDayList(this.activity);
    }
}
