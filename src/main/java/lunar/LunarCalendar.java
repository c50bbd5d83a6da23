package lunar;

import com.nlf.calendar.I18n;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.nlf.calendar.util.LunarUtil;

import java.util.Arrays;
import java.util.Calendar;

/** The lunar date of a solar day, and lunar month and day names. */
public class LunarCalendar {
    static {
        // LunarUtil's names are placeholders until I18n's first use fills them in.
        I18n.init();
    }

    /** 正, 二, … 冬, 腊 (month 1 at index 0). */
    public static final String[] MONTH_NAMES = Arrays.copyOfRange(LunarUtil.MONTH, 1, 13);
    private final Lunar lunar;

    public LunarCalendar(Calendar calendar) {
        lunar = Lunar.fromDate(calendar.getTime());
    }

    /** 初一 … 三十 */
    public static String dayName(int day) {
        return LunarUtil.DAY[day];
    }

    /** {lunar year, lunar month (negative when leap), lunar day} of a solar date. */
    public static int[] toLunar(int year, int month, int day) {
        Lunar date = Solar.fromYmd(year, month, day).getLunar();
        return new int[]{date.getYear(), date.getMonth(), date.getDay()};
    }

    /** e.g. 甲辰年正月初一 */
    @Override
    public String toString() {
        return lunar.getYearInGanZhi() + "年" + lunar.getMonthInChinese() + "月" + lunar.getDayInChinese();
    }
}
