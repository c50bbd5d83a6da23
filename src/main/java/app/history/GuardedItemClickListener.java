/*
 * Handles a click on a history row by opening the bean's link, titled with title_edited, through
 * todayHistoryActivity.openUrl on the adapter's activity. The call is made only when that activity
 * reports active. The two switch branches are identical, so the stored mode never changes the
 * outcome.
 */
package app.history;

import android.view.View;

import com.elderex.days.beans.gson.JsonBean;
import com.elderex.days.todayHistory.todayHistoryActivity;

public final class GuardedItemClickListener implements View.OnClickListener {
    /**
     * Any mode value works: case 0 and the default branch do exactly the same thing.
     */
    public final int mode;

    public final com.elderex.days.todayHistory.todayHistoryActivity.HistoryAdapter adapter;

    public final JsonBean bean;

    public GuardedItemClickListener(com.elderex.days.todayHistory.todayHistoryActivity.HistoryAdapter adapter, JsonBean bean, int mode) {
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
                // While active is false the click has no effect at all, and no URL is opened.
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
