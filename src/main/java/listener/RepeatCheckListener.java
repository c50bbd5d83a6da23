package listener;

import android.widget.CompoundButton;

import com.elderex.days.dayControll.addDayActivity;

/**
 * Repeat switch of the add/edit day screen: checked means the day repeats yearly (1).
 */
public class RepeatCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final addDayActivity activity;
    public final int kind;

    public RepeatCheckListener(addDayActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.day.setRepeat(isChecked ? 1 : 0);
    }
}
