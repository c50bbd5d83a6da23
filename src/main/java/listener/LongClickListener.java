package listener;

import android.view.View;

import com.elderex.days.dayControll.addDayActivity;

/**
 * Long press on the emoji row picks a random emoji.
 */
public class LongClickListener implements View.OnLongClickListener {
    public final addDayActivity activity;

    public LongClickListener(addDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        if (activity.emojiList == null || activity.emojiList.size() < 2) {
            return false;
        }
        addDayActivity.pickRandomEmoji(activity);
        return true;
    }
}
