/*
 * Receives the result of the day editor launched through DelayedTask and reloads the edited day.
 * Mode 0 serves the inbox adapter and any other mode the main-screen adapter. In both, only a
 * non-null returned Intent triggers work. The row at position is replaced by a fresh database read
 * by id, its times are initialised, and the screen is refreshed.
 */
package app.events;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.days.database.day;
import com.elderex.days.inbox.inboxActivity;
import com.elderex.days.inbox.inboxActivity.DayAdapter;
import com.elderex.days.main.MainActivity;

import app.activityresult.LaunchCallback;

import java.util.Objects;

import org.litepal.LitePal;

public final class ResultCallback implements LaunchCallback {
    public final int mode;
    public final Object owner;
    /**
     * Index into the owning activity's days list, captured at launch. It must still point at the
     * edited day when the result arrives.
     */
    public final int position;

    public ResultCallback(RecyclerView.Adapter adapter, int position, int mode) {
        this.mode = mode;
        this.owner = adapter;
        this.position = position;
    }

    @Override
    public final void onResult(Object code, Object data) {
        switch (this.mode) {
            case 0:
                DayAdapter dayAdapter = (DayAdapter) this.owner;
                int i = this.position;
                Integer resultCode = (Integer) code;
                Intent intent = (Intent) data;
                Objects.requireNonNull(dayAdapter);
                // With a null Intent nothing is reloaded and the list stays as it was.
                if (intent != null) {
                    // reload the edited day from the database
                    dayAdapter.activity.days.set(i, LitePal.find(day.class, dayAdapter.activity.days.get(i).getId()));
                    // initTimes is called on the newly loaded object, because the instance it
                    // replaced is no longer in the list.
                    dayAdapter.activity.days.get(i).initTimes();
                    Intent intent2 = new Intent();
                    intent2.putExtra("action", 4);
                    intent2.setAction("MainActivity");
                    // Action 4 tells listening screens the day data changed. The inbox list is
                    // then refiltered with its current search state.
                    dayAdapter.activity.sendBroadcast(intent2);
                    inboxActivity inboxActivity = dayAdapter.activity;
                    inboxActivity.filterDays(!inboxActivity.searchText.isEmpty());
                    return;
                }
                return;
            default:
                MainActivity.DayAdapter dayAdapter2 = (MainActivity.DayAdapter) this.owner;
                int index2 = this.position;
                Integer resultCode2 = (Integer) code;
                Intent intent3 = (Intent) data;
                Objects.requireNonNull(dayAdapter2);
                if (intent3 != null) {
                    MainActivity mainActivity = dayAdapter2.activity;
                    int listMode = mainActivity.listMode;
                    mainActivity.days.set(index2, LitePal.find(day.class, mainActivity.days.get(index2).getId()));
                    dayAdapter2.activity.days.get(index2).initTimes();
                    // The main screen refreshes only its own list here; no broadcast is sent.
                    dayAdapter2.activity.refreshList();
                    return;
                }
                return;
        }
    }
}
