package listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.elderex.days.dayControll.addDayActivity;

/**
 * Keeps the day's title in step with the title box.
 */
public class TitleWatcher implements TextWatcher {
    public final addDayActivity activity;

    public TitleWatcher(addDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.day.setTitle(s.toString());
    }
}
