package app.addday;

import com.elderex.days.database.day;

/**
 * Owner of an add-day step: tells its listener which day was picked.
 */
public class AddDayHost {
    public DayListener dayListener;

    public interface DayListener {
        void onDaySelected(day item);
    }
}
