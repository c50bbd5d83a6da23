package helper;

import com.elderex.days.festivals.festival;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The festivals and the 24 solar terms of a year: stored as festival rows once per year, with a
 * colour, a lunar date line (content) and a date introduction per name.
 */
public class FestivalHelper {
    /** Festival or solar term name → colour ("#RRGGBB"). */
    public static final Map<String, String> festivalMap = new HashMap<>();
    private static final Map<String, String> contents = new HashMap<>();
    private static final Map<String, String> introductions = new HashMap<>();
    private static final String FESTIVAL_COLOR = "#E0534A";
    /** Solar terms by season: winter, spring, summer, autumn. */
    private static final String[] SEASON_COLORS = {"#4A90D9", "#5DB56A", "#E39B33", "#C9743A"};
    private static int seededYear;

    static {
        seed(Calendar.getInstance().get(Calendar.YEAR));
    }

    /** Stores the year's rows unless they are there (also after the database was cleared), and fills the lookups. */
    private static synchronized void seed(int year) {
        boolean stored = LitePal.where("year = ?", String.valueOf(year)).count(festival.class) > 0;
        if (seededYear == year && stored) {
            return;
        }
        seededYear = year;
        List<festival> rows = new ArrayList<>();
        for (Solar solar = Solar.fromYmd(year, 1, 1); solar.getYear() == year; solar = solar.next(1)) {
            Lunar lunar = solar.getLunar();
            List<String> names = new ArrayList<>(solar.getFestivals());
            names.addAll(lunar.getFestivals());
            for (String name : names) {
                rows.add(add(solar, lunar, name, true, FESTIVAL_COLOR));
            }
            if (!lunar.getJieQi().isEmpty()) {
                rows.add(add(solar, lunar, lunar.getJieQi(), false, SEASON_COLORS[solar.getMonth() % 12 / 3]));
            }
        }
        if (!stored) {
            for (festival row : rows) {
                row.save();
            }
        }
    }

    private static festival add(Solar solar, Lunar lunar, String name, boolean isFestival, String color) {
        String lunarDate = "农历" + lunar.getMonthInChinese() + "月" + lunar.getDayInChinese();
        festivalMap.put(name, color);
        contents.put(name, lunarDate);
        introductions.put(name, name + "：" + solar.getYear() + "年" + solar.getMonth() + "月" + solar.getDay() + "日，星期"
                + solar.getWeekInChinese() + "，" + lunarDate + "。");
        // The month is passed as the real month (isLunar true keeps it unshifted).
        return new festival(solar.getYear(), solar.getMonth(), solar.getDay(), name, isFestival, true);
    }

    /** The festival of today or the next one this year; 新的一年 (1 January next year) after the last. */
    public static festival getCurrentFestival() {
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        seed(year);
        today.set(year, today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        festival next = LitePal.where("name is not null and year = ? and weigh >= ?", String.valueOf(year),
                String.valueOf(today.getTimeInMillis())).order("weigh").findFirst(festival.class);
        return next != null ? next : new festival(year + 1, 1, 1, "新的一年", true, true);
    }

    public static festival getNextFestival() {
        return getCurrentFestival();
    }

    public static String getColor(String name) {
        String color = festivalMap.get(name);
        return color != null ? color : FESTIVAL_COLOR;
    }

    public static String getColorByName(String name) {
        return getColor(name);
    }

    public static String getContent(String name) {
        String content = contents.get(name);
        return content != null ? content : "";
    }

    public static String getIntroduction(String name) {
        String text = introductions.get(name);
        return text != null ? text : name;
    }
}
