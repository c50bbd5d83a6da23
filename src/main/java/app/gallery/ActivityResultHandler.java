/*
 * Handles the result of an activity launched from a list row. Kind 1 treats target as the inbox
 * DayAdapter, and any other kind treats it as the search SearchAdapter. When result data is
 * present, it reloads the day at position from the database and replaces it in the activity's
 * list. It then broadcasts action 4 on the "MainActivity" action and refreshes either the
 * selection state or the search results. A null result does nothing, and requestCode is not read.
 */
package app.gallery;

import android.content.Intent;

import com.elderex.days.database.day;
import com.elderex.days.inbox.inboxActivity;
import com.elderex.days.main.search.searchActivity;

import app.activityresult.LaunchCallback;


import java.util.List;

import org.litepal.LitePal;

public final class ActivityResultHandler implements LaunchCallback {

    public final int kind;
    public final Object target;
    public final int position;

    /**
     * target must match kind, since onResult casts it without a check; position must still index
     * the edited day in dayList.
     */
    public ActivityResultHandler(Object target, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override
    public void onResult(Object requestCode, Object data) {
        switch (kind) {
            case 1: {
                com.elderex.days.inbox.inboxActivity.DayAdapter adapter = (com.elderex.days.inbox.inboxActivity.DayAdapter) target;
                Intent intent = (Intent) data;
                if (intent != null) {
                    // 重新读取被修改的条目并通知主界面
                    List<day> days = adapter.activity.dayList;
                    // Looks the row up again by its stored id so the list holds the saved edits
                    // rather than the stale object.
                    days.set(position, LitePal.find(day.class, days.get(position).getId()));
                    // Runs on the newly stored element, not the one it replaced.
                    adapter.activity.dayList.get(position).initTimes();
                    Intent broadcast = new Intent();
                    broadcast.putExtra("action", 4);
                    broadcast.setAction("MainActivity");
                    adapter.activity.sendBroadcast(broadcast);
                    inboxActivity activity = adapter.activity;
                    activity.updateSelectionState(!activity.selectedDays.isEmpty());
                }
                return;
            }
            default: {
                com.elderex.days.main.search.searchActivity.SearchAdapter adapter = (com.elderex.days.main.search.searchActivity.SearchAdapter) target;
                Intent intent = (Intent) data;
                if (intent != null) {
                    // 重新读取被修改的条目并通知主界面
                    List<day> days = adapter.activity.dayList;
                    days.set(position, LitePal.find(day.class, days.get(position).getId()));
                    adapter.activity.dayList.get(position).initTimes();
                    Intent broadcast = new Intent();
                    broadcast.putExtra("action", 4);
                    broadcast.setAction("MainActivity");
                    adapter.activity.sendBroadcast(broadcast);
                    searchActivity.refreshResults(adapter.activity);
                }
                return;
            }
        }
    }
}
