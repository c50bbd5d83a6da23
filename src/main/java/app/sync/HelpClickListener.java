/*
 * Forwards every click to the activity's useHelp with the clicked view, whatever the action value
 * is.
 */
package app.sync;

import com.elderex.days.sycn.sycnActivity;

public final class HelpClickListener implements android.view.View.OnClickListener {
    public final int action;
    public final sycnActivity activity;

    public HelpClickListener(sycnActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View v) {
        activity.useHelp(v);
    }
}
