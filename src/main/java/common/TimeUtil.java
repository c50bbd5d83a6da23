package common;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** Date formats and day/second arithmetic. */
public class TimeUtil {
    /** Number form, e.g. 2024.03.05. */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
    /** Date form, e.g. 2024年03月05日. */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy年MM月dd日");
    public static final SimpleDateFormat formatter = new SimpleDateFormat("MM月dd日");
    private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static final long DAY = 86400000L;

    public static String format(long millis, SimpleDateFormat format) {
        return format.format(millis);
    }

    public static String formatTime(long millis) {
        return TIME_FORMAT.format(millis);
    }

    public static String formatDay(long millis) {
        return DATE_FORMAT.format(millis);
    }

    /** Whole days in a span of milliseconds. */
    public static int toDays(long millis) {
        return (int) (millis / DAY);
    }

    public static int getHours(long millis) {
        return (int) (millis / 3600000L % 24);
    }

    public static int getMinutes(long millis) {
        return (int) (millis / 60000L % 60);
    }

    public static int getSeconds(long millis) {
        return (int) (millis / 1000L % 60);
    }

    /** e.g. 星期二 */
    public static String getWeekday(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return "星期" + "日一二三四五六".charAt(calendar.get(Calendar.DAY_OF_WEEK) - 1);
    }

    /** Distance from today in days, e.g. 3天后 or 3天前; 0 for today. */
    public static String describeDate(long millis) {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long diff = millis - today.getTimeInMillis();
        return Math.abs(Math.floorDiv(diff, DAY)) + "天" + (diff < 0 ? "前" : "后");
    }

    /** The same hour buckets as the timeline: 凌晨, 早上, 上午, 中午, 下午, 傍晚, 晚上, 深夜. */
    public static String periodOfDay(int hour) {
        if (hour < 7) {
            return "凌晨";
        } else if (hour < 9) {
            return "早上";
        } else if (hour < 11) {
            return "上午";
        } else if (hour < 13) {
            return "中午";
        } else if (hour < 18) {
            return "下午";
        } else if (hour < 19) {
            return "傍晚";
        } else if (hour < 23) {
            return "晚上";
        }
        return "深夜";
    }

    /** English short month name of a zero-based month. */
    public static String monthName(int month) {
        return new DateFormatSymbols(Locale.ENGLISH).getShortMonths()[month];
    }

    public static String toNumberString(int number) {
        return String.valueOf(number);
    }

    /** Seconds from a "yyyy-MM-dd HH:mm:ss" time until now. */
    public static int toSeconds(String time) {
        try {
            return (int) ((System.currentTimeMillis() - TIME_FORMAT.parse(time).getTime()) / 1000L);
        } catch (ParseException e) {
            return 0;
        }
    }

    /** Seconds between two "yyyy-MM-dd" dates. */
    public static long secondsBetween(String start, String end) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            return (format.parse(end).getTime() - format.parse(start).getTime()) / 1000L;
        } catch (ParseException e) {
            return 0L;
        }
    }
}
