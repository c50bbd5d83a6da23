package picker;

import android.content.Context;

import java.util.Calendar;

import w2.DatePickListener;

/** Settings of the date picker dialog (DatePicker2). */
public class PickerConfig {
    public final int type;
    public Context context;
    public DatePickListener listener;
    public boolean cancelable = true;
    public boolean isDialog;
    public boolean isLunar;
    public int textColorCenter;
    public int textColorOut;
    public int dividerColor;
    public int buttonTextColor;
    public int bgColorWheel;
    public int bgColorTitle;
    public Calendar date;
    public Calendar minDate;
    public Calendar maxDate;

    public PickerConfig(int type) {
        this.type = type;
    }
}
