package playback;

import android.view.View;
import android.widget.TextView;

import com.elderex.days.dayList.dayDetailsActivity;

import databinding.ActivityDayDetailsBinding;

/**
 * One tick of the day details clock. days holds getDayForDetails(): five day digits then "hhmmss";
 * the day digits go into the five day cells with leading zero cells hidden (one always stays), the
 * rest into the six time cells. time holds getTextForDetails() ("还有"/"已经"), one character a line.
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
        int skip = 0;
        while (skip < dayCells.length - 1 && days[skip] == '0') {
            skip++;
        }
        for (int i = 0; i < dayCells.length; i++) {
            dayLayouts[i].setVisibility(i < skip ? View.GONE : View.VISIBLE);
            dayCells[i].setText(String.valueOf(days[i]));
        }
        TextView[] timeCells = {b.hour0, b.hour1, b.minute0, b.minute1, b.second0, b.second1};
        for (int i = 0; i < timeCells.length; i++) {
            timeCells[i].setText(String.valueOf(days[dayCells.length + i]));
        }
        TextView[] textCells = {b.textView17, b.textView18};
        for (int i = 0; i < textCells.length && i < time.length; i++) {
            textCells[i].setText(String.valueOf(time[i]));
        }
    }
}
