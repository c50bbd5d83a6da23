/*
 * Animator listener that makes the main screen's fade view invisible when an animation finishes.
 */
package app.events2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.elderex.days.main.MainActivity;

public class HideOnEndListener extends AnimatorListenerAdapter {
    public final MainActivity activity;

    public HideOnEndListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // INVISIBLE keeps the view's space in the layout, unlike GONE.
        this.activity.binding.fadeView.setVisibility(View.INVISIBLE);
    }
}
