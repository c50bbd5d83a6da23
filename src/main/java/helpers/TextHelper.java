package helpers;

import text.StringUtil;

/**
 * Texts of the main list: StringUtil's string pieces plus the group header titles.
 */
public class TextHelper extends StringUtil {
    private static final String[] SORT_TITLES = {"今天", "明天", "一周内", "一个月内", "三个月内", "半年内", "一年内", "一年以后", "正数日", "已过期"};

    /**
     * Header title of a sort group of day.getSortType(): 0 today, 1 tomorrow, 2 within a week,
     * 3 within a month, 4 within three months, 5 within half a year, 6 within a year, 7 later,
     * 8 counting up since a passed date, 9 expired countdown.
     */
    public static String getSortTitle(int sortType) {
        return sortType >= 0 && sortType < SORT_TITLES.length ? SORT_TITLES[sortType] : "";
    }
}
