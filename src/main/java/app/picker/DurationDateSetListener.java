package app.picker;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.elderex.days.dateCounter.dateCounterActivity;

/**
 * Ends of the date counter's interval: kind 0 the end date, 1 the start date.
 */
public final class DurationDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final dateCounterActivity activity;
    public final int kind;

    public DurationDateSetListener(dateCounterActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        (kind == 0 ? activity.durationEndCalendar : activity.durationStartCalendar).set(year, month, dayOfMonth);
        activity.refreshDurationDisplay();
    }
}
