/*
 * Runs one of two deferred actions for an entry of the big-event screen, chosen by kind. Kind 0
 * opens the add-day screen prefilled from the screen's day and the entry. Every other kind opens
 * the share screen with a share object built from the same data. The adapter supplies the owning
 * activity, its day and its result launcher, and the entry supplies a label, a time and a type.
 */
package app.actions;

import android.content.Intent;

import com.elderex.days.BigEvent.BigEventActivity;
import com.elderex.days.dayControll.addDayActivity;
import com.elderex.days.share.shareActivity;

import app.activityresult.CallbackDispatcher2;

import java.util.Objects;

public final class BigEventDelayedTask implements Runnable {
    public final BigEventActivity.EventAdapter activity;
    public final BigEventActivity.EventItem item;
    /**
     * 0 selects the add-day path; any other value selects sharing.
     */
    public final int kind;

    public BigEventDelayedTask(BigEventActivity.EventAdapter adapter, BigEventActivity.EventItem eventItem, int i) {
        this.kind = i;
        this.activity = adapter;
        this.item = eventItem;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                BigEventActivity.EventAdapter adapter = this.activity;
                BigEventActivity.EventItem eventItem = this.item;
                Objects.requireNonNull(adapter);
                Intent intent = new Intent(adapter.bigEvent, addDayActivity.class);
                intent.putExtra("fromOldDay", true);
                intent.putExtra("fromDestop", false);
                intent.putExtra("title", adapter.bigEvent.day.getTitle() + " " + eventItem.label);
                // This changes the end time on the adapter's own day object, not a copy, and must
                // run before the day is put into the intent so that the passed day carries the
                // entry's time.
                adapter.bigEvent.day.setEndTime(eventItem.time);
                intent.putExtra("day", adapter.bigEvent.day);
                // The result comes back through CallbackDispatcher2 with the adapter and code 4.
                adapter.bigEvent.launcher.launch(intent, new CallbackDispatcher2(adapter, 4));
                return;
            default:
                BigEventActivity.EventAdapter shareAdapter = this.activity;
                BigEventActivity.EventItem shareItem = this.item;
                Objects.requireNonNull(shareAdapter);
                Intent shareIntent = new Intent(shareAdapter.bigEvent, shareActivity.class);
                // Entries of type 3 share the bare day title; every other type appends a space and
                // the entry label.
                String title = shareItem.type == 3 ? shareAdapter.bigEvent.day.getTitle() : shareAdapter.bigEvent.day.getTitle() + " " + shareItem.label;
                shareIntent.putExtra("shareObject", new com.elderex.days.share.shareActivity.ShareObject(title, shareItem.time, shareAdapter.bigEvent.day.getEmoji(), shareAdapter.bigEvent.day.getColor_dark(), shareAdapter.bigEvent.day.getPicture_cut()));
                shareAdapter.bigEvent.startActivity(shareIntent);
                return;
        }
    }
}
