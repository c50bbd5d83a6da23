/*
 * Rebuilds a DayListActivity's pages on broadcast: for "action" 4 or 6 it re-reads the activity's
 * intent and sets up the view pager again, and any other action is ignored.
 */
package app.days.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.elderex.days.dayList.DayListActivity;

public class ActionReceiver extends BroadcastReceiver {
    public final DayListActivity activity;

    public ActionReceiver(DayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        DayListActivity activity2 = this.activity;
        int i = DayListActivity.DEFAULT_FLAG;
        switch (bundle.getInt("action")) {
            case 4:
                break;
            case 6:
                activity2 = this.activity;
                // Action 6 also clears this, so DayPageChangeCallback gives no haptic feedback on
                // the rebuilt pager's first selection.
                activity2.notFirstPosition = false;
                break;
            default:
                return;
        }
        this.activity.readIntent();
        this.activity.setupViewPager();
    }
}
