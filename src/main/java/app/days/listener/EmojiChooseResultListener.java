/*
 * Applies the emoji picked in emojiChooseActivity to one day in the pager, as the callback
 * EmojiLongClickListener passes to resultLauncher. It updates the emoji view in the holder and the
 * held day, then broadcasts the change to "MainActivity".
 */
package app.days.listener;

import android.content.Intent;

import app.activityresult.LaunchCallback;
import app.playback.ColorListHelper;

import com.elderex.days.database.day;
import com.elderex.days.dayList.DayListActivity;

import java.util.Objects;

public final class EmojiChooseResultListener implements LaunchCallback {
    public final DayListActivity.DayAdapter adapter;
    public final DayListActivity.DayAdapter.EmojiViewHolder holder;
    public final day currentDay;

    public EmojiChooseResultListener(DayListActivity.DayAdapter adapter, DayListActivity.DayAdapter.EmojiViewHolder emojiViewHolder, day day) {
        this.adapter = adapter;
        this.holder = emojiViewHolder;
        this.currentDay = day;
    }

    @Override
    public final void onResult(Object code, Object resultData) {
        DayListActivity.DayAdapter adapter = this.adapter;
        DayListActivity.DayAdapter.EmojiViewHolder holder = this.holder;
        day currentDay = this.currentDay;
        Integer resultCode = (Integer) code;
        Intent intent = (Intent) resultData;
        Objects.requireNonNull(adapter);
        // A null Intent leaves both the view and the day unchanged.
        if (intent != null) {
            String emoji = intent.getStringExtra("emoji");
            holder.binding.emojiView.setText(emoji);
            currentDay.setEmoji(emoji);
            // The broadcast intent comes from ColorListHelper.updateForBroadcast for this day and
            // id, then gets boxInfo and action 4 like the other day-list updates.
            Intent intent2 = ColorListHelper.updateForBroadcast(currentDay, currentDay.getId());
            intent2.putExtra("box", adapter.activity.boxInfo);
            intent2.putExtra("action", 4);
            intent2.setAction("MainActivity");
            adapter.activity.sendBroadcast(intent2);
        }
    }
}
