package listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elderex.days.main.search.searchActivity;

/**
 * Broadcasts to the search screen ("searchActivity"): action 4 (a day changed) runs the search again.
 */
public final class SearchReceiver extends BroadcastReceiver {
    public final searchActivity activity;

    public SearchReceiver(searchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getIntExtra("action", 0) == 4) {
            searchActivity.searchDays(activity);
        }
    }
}
