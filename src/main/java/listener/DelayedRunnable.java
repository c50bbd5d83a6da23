package listener;

import android.view.View;

import com.elderex.days.dayControll.addDayActivity;

/**
 * Deferred step of the add/edit screen; kind 0 shows the root once the reveal has started.
 */
public class DelayedRunnable implements Runnable {
    public final addDayActivity activity;
    public final int kind;

    public DelayedRunnable(addDayActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            activity.binding.rootLayout.setVisibility(View.VISIBLE);
        }
    }
}
