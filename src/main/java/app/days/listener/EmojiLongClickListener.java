/*
 * Opens the emoji chooser on a long press of a day's emoji in the pager. The launch goes through
 * the activity's resultLauncher with an EmojiChooseResultListener holding the same adapter, holder
 * and day, so the chosen emoji returns to that row.
 */
package app.days.listener;

import android.content.Intent;
import android.view.View;

import com.elderex.days.database.day;
import com.elderex.days.dayList.DayListActivity;
import com.elderex.days.emoji.emojiChooseActivity;

import java.util.Objects;

public final class EmojiLongClickListener implements View.OnLongClickListener {
    public final DayListActivity.DayAdapter adapter;
    public final DayListActivity.DayAdapter.EmojiViewHolder holder;
    public final day currentDay;

    public EmojiLongClickListener(DayListActivity.DayAdapter adapter, DayListActivity.DayAdapter.EmojiViewHolder emojiViewHolder, day day) {
        this.adapter = adapter;
        this.holder = emojiViewHolder;
        this.currentDay = day;
    }

    @Override
    public final boolean onLongClick(View view) {
        DayListActivity.DayAdapter adapter = this.adapter;
        DayListActivity.DayAdapter.EmojiViewHolder holder = this.holder;
        day currentDay = this.currentDay;
        Objects.requireNonNull(adapter);
        adapter.activity.resultLauncher.launch(new Intent(adapter.activity, emojiChooseActivity.class), new EmojiChooseResultListener(adapter, holder, currentDay));
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
