package w2;

import android.view.View;

import java.util.Date;

/**
 * Receives the date chosen in the wheel date picker (DatePicker2).
 */
public interface DatePickListener {
    void onDatePicked(Date date, View view);
}
