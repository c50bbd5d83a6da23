/*
 * Opens a history entry's link when its row is clicked. It passes the adapter's activity, the
 * bean's link and its edited title to todayHistoryActivity.openUrl, but only while that activity's
 * active flag is set. The mode value picks a switch branch, and both branches run the same steps.
 */
package app.history;

import android.view.View;

import com.elderex.days.beans.gson.JsonBean;
import com.elderex.days.todayHistory.todayHistoryActivity;

public final class FlaggedItemClickListener implements View.OnClickListener {
    /**
     * Mode only chooses the switch branch; 0 and every other value lead to the same open-if-active
     * steps.
     */
    public final int mode;

    public final com.elderex.days.todayHistory.todayHistoryActivity.HistoryAdapter adapter;

    public final JsonBean bean;

    public FlaggedItemClickListener(com.elderex.days.todayHistory.todayHistoryActivity.HistoryAdapter adapter, JsonBean bean, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                com.elderex.days.todayHistory.todayHistoryActivity.HistoryAdapter historyAdapter = this.adapter;
                JsonBean jsonBean = this.bean;
                todayHistoryActivity activity = historyAdapter.activity;
                // A click that comes in while active is false is dropped, so no link is opened for
                // an activity that is not marked active.
                if (activity.active) {
                    todayHistoryActivity.openUrl(activity, jsonBean.link, jsonBean.title_edited);
                }
                return;
            }
            default: {
                com.elderex.days.todayHistory.todayHistoryActivity.HistoryAdapter historyAdapter = this.adapter;
                JsonBean jsonBean = this.bean;
                todayHistoryActivity activity = historyAdapter.activity;
                if (activity.active) {
                    todayHistoryActivity.openUrl(activity, jsonBean.link, jsonBean.title_edited);
                }
                return;
            }
        }
    }
}
