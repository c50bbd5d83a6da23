package app.picker;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.elderex.days.dateCounter.dateCounterActivity;

/**
 * Start date of the date counter: stored and the result recomputed.
 */
public final class StartDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final dateCounterActivity activity;

    public StartDateSetListener(dateCounterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        activity.startCalendar.set(year, month, dayOfMonth);
        activity.refreshDateDisplay();
    }
}
