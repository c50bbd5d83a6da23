package pickerview;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.widget.Button;
import android.widget.DatePicker;

import java.util.Calendar;

import picker.PickerConfig;

/** A date picker dialog set up from a PickerConfig; the chosen day goes to its listener. */
public class DatePicker2 {
    public final PickerConfig config;
    public AlertDialog dialog;

    public DatePicker2(PickerConfig config) {
        this.config = config;
    }

    public void show() {
        final DatePicker picker = new DatePicker(config.context);
        Calendar date = config.date != null ? config.date : Calendar.getInstance();
        picker.init(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH), null);
        if (config.minDate != null) {
            picker.setMinDate(config.minDate.getTimeInMillis());
        }
        if (config.maxDate != null) {
            picker.setMaxDate(config.maxDate.getTimeInMillis());
        }
        dialog = new AlertDialog.Builder(config.context).setView(picker).setCancelable(config.cancelable)
                .setPositiveButton("确定", (d, which) -> {
                    Calendar picked = Calendar.getInstance();
                    picked.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                    if (config.listener != null) {
                        config.listener.onDatePicked(picked.getTime(), picker);
                    }
                })
                .setNegativeButton("取消", null).create();
        dialog.show();
        if (config.bgColorWheel != 0) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(config.bgColorWheel));
        }
        int buttonColor = config.buttonTextColor != 0 ? config.buttonTextColor : config.textColorCenter;
        if (buttonColor != 0) {
            for (int which : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
                Button button = dialog.getButton(which);
                if (button != null) {
                    button.setTextColor(buttonColor);
                }
            }
        }
    }
}
