/*
 * Animator listener that, when the guide fade ends, sets the guide layout to GONE and clears the
 * activity's hiding flag.
 */
package app.events2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.elderex.days.main.MainActivity;

public class HideGuideListener extends AnimatorListenerAdapter {
    public final MainActivity activity;

    public HideGuideListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.activity.binding.guideLayout.setVisibility(View.GONE);
        // Cleared only at the end of the fade, so the flag stays set for the whole animation.
        this.activity.hiding = false;
    }
}
