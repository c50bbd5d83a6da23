/*
 * Opens a history entry's link on click by giving the adapter's activity, the bean's link and its
 * edited title to todayHistoryActivity.openUrl. Unlike the two listeners above, it checks no
 * active flag, so the call is made in any activity state.
 */
package app.history;

import android.view.View;

import com.elderex.days.beans.gson.JsonBean;
import com.elderex.days.todayHistory.todayHistoryActivity;

public final class ItemClickListener implements View.OnClickListener {
    public final int mode;

    public final com.elderex.days.todayHistory.todayHistoryActivity.HistoryAdapter adapter;

    public final JsonBean bean;

    public ItemClickListener(com.elderex.days.todayHistory.todayHistoryActivity.HistoryAdapter adapter, JsonBean bean, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public final void onClick(View view) {
        // Case 0 and the default branch make the same call, so mode has no effect on what opens.
        switch (this.mode) {
            case 0:
                // The local named jsonBean holds the adapter, and its activity field is the
                // context passed to openUrl.
                com.elderex.days.todayHistory.todayHistoryActivity.HistoryAdapter jsonBean = this.adapter;
                JsonBean jsonBean2 = this.bean;
                todayHistoryActivity.openUrl(jsonBean.activity, jsonBean2.link, jsonBean2.title_edited);
                return;
            default:
                com.elderex.days.todayHistory.todayHistoryActivity.HistoryAdapter jsonBean3 = this.adapter;
                JsonBean jsonBean4 = this.bean;
                todayHistoryActivity.openUrl(jsonBean3.activity, jsonBean4.link, jsonBean4.title_edited);
                return;
        }
    }
}
