package playback;

import android.view.View;
import android.widget.TextView;

import com.elderex.days.dayList.dayDetailsActivity;

import databinding.ActivityDayDetailsBinding;

/**
 * One tick of the day details clock: the day count digits go right-aligned into the five day
 * cells (unused leading cells hidden), the "hhmmss" digits into the six time cells.
 */
public class TimeUpdateRunnable implements Runnable {
    public final dayDetailsActivity.TimeThread thread;
    public final char[] days;
    public final char[] time;
    public final int kind;

    public TimeUpdateRunnable(dayDetailsActivity.TimeThread thread, char[] days, char[] time, int kind) {
        this.thread = thread;
        this.days = days;
        this.time = time;
        this.kind = kind;
    }

    @Override
    public void run() {
        ActivityDayDetailsBinding b = thread.activity.binding;
        TextView[] dayCells = {b.day0, b.day1, b.day2, b.day3, b.day4};
        View[] dayLayouts = {b.dayLayout0, b.dayLayout1, b.dayLayout2, b.dayLayout3, b.dayLayout4};
        int skip = dayCells.length - Math.min(days.length, dayCells.length);
        for (int i = 0; i < dayCells.length; i++) {
            dayLayouts[i].setVisibility(i < skip ? View.GONE : View.VISIBLE);
            if (i >= skip) {
                dayCells[i].setText(String.valueOf(days[i - skip]));
            }
        }
        TextView[] timeCells = {b.hour0, b.hour1, b.minute0, b.minute1, b.second0, b.second1};
        for (int i = 0; i < timeCells.length && i < time.length; i++) {
            timeCells[i].setText(String.valueOf(time[i]));
        }
    }
}
