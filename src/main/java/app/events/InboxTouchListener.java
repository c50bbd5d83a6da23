/*
 * Clears the pressed highlight that InboxLongClickListener puts on an inbox row once the touch
 * ends. Mode 0 treats holder as the card ViewHolder and any other mode treats it as the compact
 * one. Both branches restore the adapter's normal background color and reset the day's pressed
 * flag.
 */
package app.events;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.days.database.day;
import com.elderex.days.inbox.inboxActivity.DayAdapter;
import com.elderex.days.inbox.inboxActivity.DayAdapter.CardViewHolder;
import com.elderex.days.inbox.inboxActivity.DayAdapter.CompactViewHolder;

import java.util.Objects;

public final class InboxTouchListener implements View.OnTouchListener {
    public final int mode;
    public final DayAdapter owner;
    public final day day;
    public final Object holder;

    public InboxTouchListener(DayAdapter dayAdapter, day day, RecyclerView.ViewHolder viewHolder, int mode) {
        this.mode = mode;
        this.owner = dayAdapter;
        this.day = day;
        this.holder = viewHolder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.mode) {
            case 0:
                DayAdapter dayAdapter = this.owner;
                day day = this.day;
                CardViewHolder cardViewHolder = (CardViewHolder) this.holder;
                Objects.requireNonNull(dayAdapter);
                // 3 = ACTION_CANCEL, 1 = ACTION_UP: clear the pressed highlight
                if (motionEvent.getAction() == 3 || motionEvent.getAction() == 1) {
                    // Checking the flag first means a plain tap that never triggered the
                    // long-press highlight leaves the background untouched.
                    if (day.isShowPressed()) {
                        cardViewHolder.binding.itemLayout.setBackgroundColor(dayAdapter.backgroundColor);
                        day.setShowPressed(false);
                    }
                }
                // Returning false leaves the event unconsumed, so the view still gets its click
                // and long-click handling.
                return false;
            default:
                DayAdapter dayAdapter2 = this.owner;
                day day2 = this.day;
                CompactViewHolder compactViewHolder = (CompactViewHolder) this.holder;
                Objects.requireNonNull(dayAdapter2);
                if (motionEvent.getAction() == 3 || motionEvent.getAction() == 1) {
                    if (day2.isShowPressed()) {
                        compactViewHolder.binding.itemLayout.setBackgroundColor(dayAdapter2.backgroundColor);
                        day2.setShowPressed(false);
                    }
                }
                return false;
        }
    }
}
