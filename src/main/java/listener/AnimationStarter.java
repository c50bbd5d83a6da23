package listener;

import android.animation.Animator;
import android.view.ViewAnimationUtils;
import android.view.animation.DecelerateInterpolator;

import com.elderex.days.dayControll.addDayActivity;

/**
 * Opening circular reveal of the add/edit screen, from extras x, y, start_radius to end_radius
 * (FinishActivity runs it in reverse).
 */
public class AnimationStarter implements Runnable {
    public final addDayActivity activity;

    public AnimationStarter(addDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Animator animator = ViewAnimationUtils.createCircularReveal(activity.binding.rootLayout,
                activity.intent.getIntExtra("x", 0), activity.intent.getIntExtra("y", 0),
                activity.intent.getIntExtra("start_radius", 0), activity.intent.getIntExtra("end_radius", 0));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(400);
        animator.start();
    }
}
