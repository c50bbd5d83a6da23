/*
 * Runnable that starts an activity for a result from one of two list adapters, with mode choosing
 * which one. Mode 0 treats the target as the main screen's day adapter and launches through its
 * activity's launcher holder. Any other mode treats the target as the search adapter and launches
 * through the search activity's helper. In both branches the request code goes into a result
 * callback bound to the same adapter.
 */
package app.events2;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.days.main.MainActivity;
import com.elderex.days.main.search.searchActivity;

import app.gallery.ActivityResultHandler;

public final class ActivityLaunchTask implements Runnable {
    /**
     * Picks the branch in run, and the target must match that branch's adapter type or the cast
     * fails.
     */
    public final int mode;
    public final Object target;
    public final Intent intent;
    public final int requestCode;

    public ActivityLaunchTask(RecyclerView.Adapter target, Intent intent, int requestCode, int mode) {
        this.mode = mode;
        this.target = target;
        this.intent = intent;
        this.requestCode = requestCode;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                MainActivity.DayAdapter adapter = (MainActivity.DayAdapter) this.target;
                Intent intent = this.intent;
                int code = this.requestCode;
                adapter.activity.launcherHolder.launch(intent, new ActivityResultCallback(adapter, code, 0));
                break;
            // Every non-zero mode lands here, so the target must be a SearchAdapter or run throws
            // ClassCastException.
            default:
                com.elderex.days.main.search.searchActivity.SearchAdapter searchAdapter = (com.elderex.days.main.search.searchActivity.SearchAdapter) this.target;
                Intent searchIntent = this.intent;
                int searchCode = this.requestCode;
                // The handler gets the fixed tag 2, where the day-adapter branch passes 0 to its
                // callback.
                searchAdapter.activity.helper.launch(searchIntent, new ActivityResultHandler(searchAdapter, searchCode, 2));
                break;
        }
    }
}
