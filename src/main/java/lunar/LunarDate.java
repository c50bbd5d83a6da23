package lunar;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

/**
 * A lunar date (year, month and day as stored in day.lunnerDate "yyyyMMdd") and the solar date it
 * falls on. A day 30 that the lunar month lacks becomes its last day, 29.
 */
public class LunarDate {
    public int lunarYear;
    public int lunarMonth;
    public int lunarDay;
    public int solarYear;
    public int solarMonth;
    public int solarDay;
    private final Lunar lunar;

    public LunarDate(int year, int month, int day) {
        Lunar date;
        try {
            date = Lunar.fromYmd(year, month, day);
        } catch (IllegalArgumentException e) {
            date = Lunar.fromYmd(year, month, 29);
        }
        lunar = date;
        lunarYear = date.getYear();
        lunarMonth = date.getMonth();
        lunarDay = date.getDay();
        Solar solar = date.getSolar();
        solarYear = solar.getYear();
        solarMonth = solar.getMonth();
        solarDay = solar.getDay();
    }

    /** e.g. "甲辰" */
    public String getGanzhiYear() {
        return lunar.getYearInGanZhi();
    }

    /** e.g. "正月"; leap puts "闰" before it. */
    public String getLunarMonth(boolean leap) {
        return (leap ? "闰" : "") + lunar.getMonthInChinese() + "月";
    }

    /** e.g. "初一" */
    public String getLunarDay() {
        return lunar.getDayInChinese();
    }
}
