package app.aldenix;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.google.android.material.snackbar.Snackbar;
import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity_shortcut;

import java.util.Calendar;

public final class TimeSetListener2 implements TimePickerDialog.OnTimeSetListener {
    public final AldeNixActivity_shortcut activity;
    public final Calendar calendar;

    public TimeSetListener2(AldeNixActivity_shortcut activity, Calendar calendar) {
        this.activity = activity;
        this.calendar = calendar;
    }

    @Override // android.app.TimePickerDialog.OnTimeSetListener
    public final void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        AldeNixActivity_shortcut activity = this.activity;
        Calendar calendar = this.calendar;
        // Fields 11 and 12 are Calendar.HOUR_OF_DAY and Calendar.MINUTE, so the date already in
        // the calendar is kept.
        calendar.set(11, hourOfDay);
        calendar.set(12, minute);
        if (calendar.getTimeInMillis() > System.currentTimeMillis()) {
            Snackbar.make(activity.binding.editContent, "请不要设置到未来的时光", -1).show();
            return;
        }
        activity.record.setTime_record(calendar.getTimeInMillis());
        activity.updateTimeView();
        // This only ever enables the send button and never disables it.
        if (activity.isEditMode && activity.record.getTime_record() != activity.originalTime) {
            activity.binding.buttonSend.setEnabled(true);
        }
    }
}
