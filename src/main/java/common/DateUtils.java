package common;

import java.text.SimpleDateFormat;

/**
 * TimeUtil's formats plus the date form of a day's end time, e.g. 2024-3-5 (as the add-day
 * screen writes it).
 */
public class DateUtils extends TimeUtil {
    public static final SimpleDateFormat datePattern = new SimpleDateFormat("yyyy-M-d");
}
