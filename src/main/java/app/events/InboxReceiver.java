/*
 * Receives broadcasts for the inbox screen. On action 4 in the extras it reruns the activity's day
 * filter, passing whether search text is present; other action values are ignored.
 */
package app.events;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.elderex.days.inbox.inboxActivity;

public class InboxReceiver extends BroadcastReceiver {

    public final inboxActivity activity;

    public InboxReceiver(inboxActivity inboxActivity) {
        activity = inboxActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        int action = bundle.getInt("action");
        switch (action) {
            case 4 ->
                // action 4: day data changed, filter the list again
                    activity.filterDays(!activity.searchText.isEmpty());
        }
    }
}
