package app.anim;

import com.elderex.days.database.day;
import com.elderex.days.inbox.inboxActivity;
import com.elderex.days.main.MainActivity;

/**
 * Ends the press highlight of a tapped row 30 ms after the tap: the row gets its adapter's
 * background colour back and the day loses its pressed flag. Kind 1 is an inbox compact row,
 * kind 2 the main list's today card.
 */
public class AnimRunnable implements Runnable {
    public final Object adapter;
    public final Object holder;
    public final day item;
    public final int kind;

    public AnimRunnable(Object adapter, Object holder, day item, int kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            inboxActivity.DayAdapter inbox = (inboxActivity.DayAdapter) adapter;
            ((inboxActivity.DayAdapter.CompactViewHolder) holder).binding.itemLayout.setBackgroundColor(inbox.backgroundColor);
        } else {
            MainActivity.DayAdapter main = (MainActivity.DayAdapter) adapter;
            ((MainActivity.DayAdapter.TodayHolder) holder).binding.cardLayout.setBackgroundColor(main.backgroundColor);
        }
        item.setShowPressed(false);
    }
}
