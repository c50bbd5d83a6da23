/*
 * Applies an hour and minute chosen in a TimePickerDialog to the record of an AldeNixActivity and
 * refuses any time after the current moment.
 */
package app.aldenix;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.google.android.material.snackbar.Snackbar;
import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity;

import java.util.Calendar;
import java.util.Objects;

public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final AldeNixActivity activity;
    public final Calendar calendar;

    @Override
    public final void onTimeSet(TimePicker timePicker, int i, int i2) {
        AldeNixActivity aldeNixActivity = this.activity;
        Calendar calendar = this.calendar;
        int i3 = AldeNixActivity.DEFAULT_VALUE;
        Objects.requireNonNull(aldeNixActivity);
        // Fields 11 and 12 are Calendar.HOUR_OF_DAY and Calendar.MINUTE. The date and seconds keep
        // their earlier values, so at 14:00, picking 15:30 on today's date is rejected.
        calendar.set(11, i);
        calendar.set(12, i2);
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            aldeNixActivity.record.setTime_record(calendar.getTimeInMillis());
            aldeNixActivity.updateTimeViews();
            // Only in edit mode is the button enabled, and only when the time differs from
            // originalTime; otherwise its state is left as it was.
            if (aldeNixActivity.isEditMode && aldeNixActivity.record.getTime_record() != aldeNixActivity.originalTime) {
                aldeNixActivity.binding.postButton.setEnabled(true);
                return;
            }
            return;
        }
        // A future time leaves the record unchanged.
        Snackbar.make(aldeNixActivity.binding.contentEdit, "请不要设置到未来的时光", Snackbar.LENGTH_SHORT).show();
    }

    public TimeSetListener(AldeNixActivity activity, Calendar calendar) {
        this.activity = activity;
        this.calendar = calendar;
    }
}
