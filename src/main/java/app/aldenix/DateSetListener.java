/*
 * Applies a date chosen in a DatePickerDialog to the record of an AldeNixActivity and refuses any
 * date after the current moment.
 */
package app.aldenix;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.google.android.material.snackbar.Snackbar;
import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity;

import java.util.Calendar;
import java.util.Objects;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final AldeNixActivity activity;
    public final Calendar calendar;

    @Override
    public final void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
        AldeNixActivity aldeNixActivity = this.activity;
        Calendar calendar = this.calendar;
        int i4 = AldeNixActivity.DEFAULT_VALUE;
        Objects.requireNonNull(aldeNixActivity);
        // Only year, month and day change and the calendar's time of day stays. The calendar keeps
        // the new date even when the check below rejects it, so picking tomorrow leaves the record
        // as it was and shows the snackbar.
        calendar.set(i, i2, i3);
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            aldeNixActivity.record.setTime_record(calendar.getTimeInMillis());
            aldeNixActivity.updateTimeViews();
            // Outside edit mode, or when the time equals originalTime, the button state is left as
            // it was.
            if (aldeNixActivity.isEditMode && aldeNixActivity.record.getTime_record() != aldeNixActivity.originalTime) {
                aldeNixActivity.binding.postButton.setEnabled(true);
                return;
            }
            return;
        }
        // A future date leaves the record unchanged.
        Snackbar.make(aldeNixActivity.binding.contentEdit, "请不要设置到未来的时光", Snackbar.LENGTH_SHORT).show();
    }

    public DateSetListener(AldeNixActivity activity, Calendar calendar) {
        this.activity = activity;
        this.calendar = calendar;
    }
}
