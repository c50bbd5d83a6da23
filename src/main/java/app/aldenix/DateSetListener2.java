package app.aldenix;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.google.android.material.snackbar.Snackbar;
import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity_shortcut;

import java.util.Calendar;

public final class DateSetListener2 implements DatePickerDialog.OnDateSetListener {
    public final AldeNixActivity_shortcut activity;
    public final Calendar calendar;

    public DateSetListener2(AldeNixActivity_shortcut activity, Calendar calendar) {
        this.activity = activity;
        this.calendar = calendar;
    }

    @Override // android.app.DatePickerDialog.OnDateSetListener
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        AldeNixActivity_shortcut activity = this.activity;
        Calendar calendar = this.calendar;
        // DatePicker reports a zero-based month, as Calendar.set expects. The hour and minute
        // already in the calendar are kept, so picking today can still land in the future and be
        // refused.
        calendar.set(year, month, dayOfMonth);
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
