package com.elderex.days.database;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

import com.nlf.calendar.Lunar;

import lunar.LunarDate;

/**
 * One day (countdown "0", birthday "1", anniversary "2"), stored by LitePal. Fields marked ignore
 * are not persisted: initTimes() and initTimeDetails() fill them from the stored dates.
 * createMethod: 0 user, 1 festival, 3 today, 4 weekend, 5 month end, 6 new year.
 * repeat: 0 none, 1 yearly, 2 monthly, 3 weekly, 4 daily.
 * Sort groups of getSortType(): 0 today, 1 tomorrow, 2 within a week, 3 within a month,
 * 4 within three months, 5 within half a year, 6 within a year, 7 later, 8 counting up since a
 * passed date (birthday/anniversary without repeat), 9 expired countdown.
 */
public class day extends LitePalSupport implements Serializable {
    public static final long DAY_MILLIS = 86400000L;

    private int id;
    private String title;
    private String type;
    private long createTime;
    private long startTime;
    private long endTime;
    private String endTimeStr;
    private boolean isLunnerDate;
    private String lunnerDate;
    private int repeat;
    private long label;
    private String label_str;
    private String emoji;
    private String picture = "";
    private String picture_cut = "";
    private String pic_name;
    private String pic_cut_name;
    private String path_cover_details = "";
    private boolean showCut = true;
    private int color = -1;
    private int color_dark = -1;
    private long linkAlbum;
    private int top;
    private String status = "normal";
    private int need_sycn;
    private int createMethod;
    private String text;

    @Column(ignore = true)
    public int itemType;
    @Column(ignore = true)
    private boolean showPressed;
    @Column(ignore = true)
    private long targetDay_long;
    @Column(ignore = true)
    private long endTimeX;
    @Column(ignore = true)
    private long weight;
    @Column(ignore = true)
    private int days;
    @Column(ignore = true)
    private boolean isToday;
    @Column(ignore = true)
    private boolean isPass;
    @Column(ignore = true)
    private int progress;
    @Column(ignore = true)
    private int sortType;
    @Column(ignore = true)
    private String date_str = "";
    @Column(ignore = true)
    private String day_str = "";
    @Column(ignore = true)
    private String date_target = "";
    @Column(ignore = true)
    private String top_date = "";
    @Column(ignore = true)
    private String dayD = "0";
    @Column(ignore = true)
    private String hours = "0";
    @Column(ignore = true)
    private String mins = "0";
    @Column(ignore = true)
    private String seconds = "0";

    /**
     * Fills the target date (next occurrence under the repeat rule), the day count, the group and
     * the texts of the list rows.
     */
    public void initTimes() {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long todayStart = today.getTimeInMillis();
        Calendar base = Calendar.getInstance();
        base.setTimeInMillis(endTime);
        if (isLunnerDate && !isLunnerDateEmpty()) {
            LunarDate lunar = lunarDate(Integer.parseInt(lunnerDate.substring(0, 4)));
            base.set(lunar.solarYear, lunar.solarMonth - 1, lunar.solarDay);
        }
        base.set(Calendar.HOUR_OF_DAY, 0);
        base.set(Calendar.MINUTE, 0);
        base.set(Calendar.SECOND, 0);
        base.set(Calendar.MILLISECOND, 0);
        endTimeX = base.getTimeInMillis();
        Calendar target = (Calendar) base.clone();
        if (repeat == 1 && isLunnerDate && !isLunnerDateEmpty()) {
            int lunarYear = Lunar.fromDate(today.getTime()).getYear();
            for (int y = lunarYear - 1; y <= lunarYear + 1; y++) {
                LunarDate lunar = lunarDate(y);
                target.set(lunar.solarYear, lunar.solarMonth - 1, lunar.solarDay);
                if (target.getTimeInMillis() >= todayStart) break;
            }
        } else if (repeat >= 1 && repeat <= 4) {
            int field = repeat == 1 ? Calendar.YEAR : repeat == 2 ? Calendar.MONTH
                    : repeat == 3 ? Calendar.WEEK_OF_YEAR : Calendar.DAY_OF_MONTH;
            for (int n = 1; target.getTimeInMillis() < todayStart; n++) {
                target = (Calendar) base.clone();
                target.add(field, n);
            }
        }
        targetDay_long = target.getTimeInMillis();
        weight = targetDay_long - System.currentTimeMillis();
        days = Math.round(Math.abs(targetDay_long - todayStart) / (float) DAY_MILLIS);
        isToday = targetDay_long == todayStart;
        isPass = targetDay_long < todayStart;
        long span = targetDay_long - startTime;
        progress = span <= 0 ? 100 : (int) Math.min(100, (System.currentTimeMillis() - startTime) * 100 / span);
        if (isToday) {
            sortType = 0;
        } else if (isPass) {
            sortType = isCountdown() ? 9 : 8;
        } else {
            int[] limits = {1, 7, 31, 92, 183, 366};
            sortType = 7;
            for (int i = 0; i < limits.length; i++) {
                if (days <= limits[i]) {
                    sortType = i + 1;
                    break;
                }
            }
        }
        date_str = String.valueOf(days);
        day_str = isToday ? "就是今天" : isPass ? (isCountdown() ? "已过" : "已经") : "还有";
        String week = "日一二三四五六".charAt(target.get(Calendar.DAY_OF_WEEK) - 1) + "";
        date_target = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(targetDay_long) + " 周" + week;
        top_date = new SimpleDateFormat("yyyy年M月d日", Locale.CHINA).format(targetDay_long) + " 星期" + week;
    }

    /**
     * The live difference between now and the target: days, hours, minutes and seconds.
     */
    public void initTimeDetails() {
        if (targetDay_long == 0) {
            initTimes();
        }
        long diff = Math.abs(targetDay_long - System.currentTimeMillis()) / 1000;
        dayD = String.valueOf(diff / 86400);
        hours = String.valueOf(diff / 3600 % 24);
        mins = String.valueOf(diff / 60 % 60);
        seconds = String.valueOf(diff % 60);
    }

    /**
     * The widgets show the same live figures as the day pages.
     */
    public void initTimeWidget() {
        initTimeDetails();
    }

    /** The solar date of this day's lunar month and day in the given lunar year. */
    private LunarDate lunarDate(int lunarYear) {
        return new LunarDate(lunarYear, Integer.parseInt(lunnerDate.substring(4, 6)),
                Integer.parseInt(lunnerDate.substring(6, 8)));
    }

    /** "还有"/"已经" of the full-screen page. */
    public String getTextForDetails() {
        return targetDay_long >= System.currentTimeMillis() ? "还有" : "已经";
    }

    /** Five digits of days, then two each of hours, minutes and seconds. */
    public String getDayForDetails() {
        return String.format(Locale.CHINA, "%05d%02d%02d%02d", Long.parseLong(dayD), Long.parseLong(hours),
                Long.parseLong(mins), Long.parseLong(seconds));
    }

    /** Whole years from the birth date to today. */
    public String getAge() {
        Calendar birth = Calendar.getInstance();
        birth.setTimeInMillis(endTimeX);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH) || now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH)) {
            age--;
        }
        return Math.max(age, 0) + "岁";
    }

    public String getAnimal() {
        Calendar birth = Calendar.getInstance();
        birth.setTimeInMillis(endTimeX);
        int year = isLunnerDate && !isLunnerDateEmpty() ? Integer.parseInt(lunnerDate.substring(0, 4))
                : birth.get(Calendar.YEAR);
        return "属" + "鼠牛虎兔龙蛇马羊猴鸡狗猪".charAt(((year - 4) % 12 + 12) % 12);
    }

    public String getConstellation() {
        Calendar birth = Calendar.getInstance();
        birth.setTimeInMillis(endTimeX);
        int month = birth.get(Calendar.MONTH);
        int dayOfMonth = birth.get(Calendar.DAY_OF_MONTH);
        String[] names = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
        int[] firstDays = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
        return dayOfMonth < firstDays[month] ? names[month] : names[month + 1];
    }

    public boolean isNull(String s) {
        return s == null || s.isEmpty() || s.equals("NULL");
    }

    public boolean hasCover() {
        return !isNull(picture_cut);
    }

    public boolean hasEmoji() {
        return !isNull(emoji);
    }

    public boolean isHasEmoji_boolean() {
        return !hasCover();
    }

    public boolean isCountdown() {
        return "0".equals(type);
    }

    public boolean isCreateBySystem() {
        return createMethod == 1;
    }

    public boolean needSycn() {
        return need_sycn == 1;
    }

    public boolean isLunnerDateEmpty() {
        return lunnerDate == null || lunnerDate.length() < 8;
    }

    public String getPic_name() {
        return pic_name;
    }

    public String getPic_cut_name() {
        return pic_cut_name;
    }

    public int getViewtype() {
        return hasCover() ? 0 : 1;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getEndTimeStr() {
        return endTimeStr;
    }

    public void setEndTimeStr(String endTimeStr) {
        this.endTimeStr = endTimeStr;
    }

    public boolean isLunnerDate() {
        return isLunnerDate;
    }

    public void setLunnerDate(boolean lunnerDate) {
        isLunnerDate = lunnerDate;
    }

    public String getLunnerDate() {
        return lunnerDate;
    }

    public void setLunnerDate(String lunnerDate) {
        this.lunnerDate = lunnerDate;
    }

    public int getRepeat() {
        return repeat;
    }

    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    public long getLabel() {
        return label;
    }

    public void setLabel(long label) {
        this.label = label;
    }

    public String getLabel_str() {
        return label_str;
    }

    public void setLabel_str(String label_str) {
        this.label_str = label_str;
    }

    public String getEmoji() {
        return emoji;
    }

    public void setEmoji(String emoji) {
        this.emoji = emoji;
    }

    public String getPicture() {
        return picture;
    }

    /** Also keeps the file name, which the WebDAV backup matches files by. */
    public void setPicture(String picture) {
        this.picture = picture;
        pic_name = picture == null ? null : new File(picture).getName();
    }

    public String getPicture_cut() {
        return picture_cut;
    }

    public void setPicture_cut(String picture_cut) {
        this.picture_cut = picture_cut;
        pic_cut_name = picture_cut == null ? null : new File(picture_cut).getName();
    }

    /** "" while the detail page has no cover of its own: the page tests new File(path).exists(). */
    public String getPath_cover_details() {
        return path_cover_details == null ? "" : path_cover_details;
    }

    public void setPath_cover_details(String path_cover_details) {
        this.path_cover_details = path_cover_details;
    }

    public boolean isShowCut() {
        return showCut;
    }

    public void setShowCut(boolean showCut) {
        this.showCut = showCut;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor_dark() {
        return color_dark;
    }

    public void setColor_dark(int color_dark) {
        this.color_dark = color_dark;
    }

    public long getLinkAlbum() {
        return linkAlbum;
    }

    /** update() skips default values, so unlinking (0) marks the column to be written. */
    public void setLinkAlbum(long linkAlbum) {
        this.linkAlbum = linkAlbum;
        if (linkAlbum == 0) setToDefault("linkAlbum");
    }

    public boolean isTop() {
        return top == 1;
    }

    /** Unpinning (0) is marked to be written, as update() skips default values. */
    public void setTop(int top) {
        this.top = top;
        if (top == 0) setToDefault("top");
    }

    public void setTop(boolean top) {
        setTop(top ? 1 : 0);
    }

    public String getStatus() {
        return status;
    }

    /** Back to "normal" (the default) is marked to be written, as update() skips default values. */
    public void setStatus(String status) {
        this.status = status;
        if ("normal".equals(status)) setToDefault("status");
    }

    public int getNeed_sycn() {
        return need_sycn;
    }

    public void setNeed_sycn(int need_sycn) {
        this.need_sycn = need_sycn;
    }

    public int getCreateMethod() {
        return createMethod;
    }

    public void setCreateMethod(int createMethod) {
        this.createMethod = createMethod;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public boolean isShowPressed() {
        return showPressed;
    }

    public void setShowPressed(boolean showPressed) {
        this.showPressed = showPressed;
    }

    public long getTargetDay_long() {
        return targetDay_long;
    }

    public long getEndTimeX() {
        return endTimeX;
    }

    public long getWeight() {
        return weight;
    }

    public boolean isToday() {
        return isToday;
    }

    public boolean isPass() {
        return isPass;
    }

    public int getProgress() {
        return progress;
    }

    public int getSortType() {
        return sortType;
    }

    public String getDate_str() {
        return date_str;
    }

    public String getDay_str() {
        return day_str;
    }

    public String getDate_target() {
        return date_target;
    }

    public String getTop_date() {
        return top_date;
    }

    public String getDay() {
        return dayD;
    }

    public String getHours() {
        return hours;
    }

    public String getMins() {
        return mins;
    }

    public String getSeconds() {
        return seconds;
    }
}
