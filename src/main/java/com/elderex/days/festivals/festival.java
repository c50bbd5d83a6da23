/*
 * A LitePal-stored festival row that also serves as an item in the festivals list. Fields marked
 * ignore have no table column; init fills most of them from weigh, its timestamp, measured against
 * the current time. The constructor stores the month, sets weigh to that date in milliseconds plus
 * 1000, and init takes the 1000 off again. Viewtype tells rows apart: 0 is set by default, and the
 * loader uses 1 for its placeholder and 3 for month headers.
 */
package com.elderex.days.festivals;

import common.TimeUtil;

import helper.FestivalHelper;

import java.io.Serializable;
import java.util.Calendar;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class festival extends LitePalSupport implements Serializable {
    /**
     * Ignored fields have no column, so their values come from init or the setters rather than
     * from the table.
     */
    @Column(ignore = true)
    public String icon_url;
    @Column(ignore = true)
    private String time;
    @Column(ignore = true)
    private String time_details;
    //年
    private int year;
    //月（这里是正常，需要转换为实际）
    private int month;
    //日
    private int day;
    //名称
    private String name;
    /**
     * Stored as a column, and init overwrites it on each call.
     */
    private String name_show;
    //是否过去
    @Column(ignore = true)
    private boolean hasPass;
    //日期
    @Column(ignore = true)
    private String date;
    @Column(ignore = true)
    private String endDay;
    //权重
    private long weigh;
    /**
     * The loader also sets this on rows it builds: the placeholder gets 99999, and a month header
     * gets the count of festivals placed before it.
     */
    public int id;
    //颜色
    @Column(ignore = true)
    private int color;
    //介绍
    @Column(ignore = true)
    private String content;
    //分割线
    @Column(ignore = true)
    private boolean showTopDivider;
    @Column(ignore = true)
    private boolean showBottomDivider;
    //今日
    @Column(ignore = true)
    private boolean isToday = false;
    @Column(ignore = true)
    private int viewtype = 0;
    /**
     * The int form is the stored column the loader filters on (1 or 0); the boolean copy is set
     * only by the constructor and its setter.
     */
    private int isFestival;
    @Column(ignore = true)
    private boolean isFestival_boolean;
    /**
     * Defaults to -1; isTemp is true only for the value 1.
     */
    private int isTempDay = -1;


    public festival(int year, int month, int day, String name, boolean isFestival, boolean isLunar) {
        this.year = year;
        // A solar month is stored one lower, e.g. month 5 becomes 4, while a lunar month is kept
        // as passed.
        this.month = isLunar ? month : month - 1;
        this.day = day;
        this.name = name;
        this.isFestival_boolean = isFestival;
        this.showTopDivider = true;
        this.showBottomDivider = true;
        this.isFestival = -1;
        if (isFestival) {
            this.isFestival = 1;
        } else {
            this.isFestival = 0;
        }
        isToday = false;
        viewtype = 0;
        Calendar calendar = Calendar.getInstance();
        // Calendar months count from zero, so the stored month is lowered once more here. This set
        // call does not reset MILLISECOND, so weigh also carries the current sub-second
        // milliseconds.
        calendar.set(year, this.month - 1, day, 0, 0, 0);
        // The extra 1000 ms is taken off by init, so weigh is correct only after exactly one init
        // call.
        this.weigh = calendar.getTimeInMillis() + 1000;
    }

    public int getColor() {
        return color;
    }

    public String getContent() {
        return content;
    }

    public boolean isShowTopDivider() {
        return showTopDivider;
    }

    public void setShowTopDivider(boolean showTopDivider) {
        this.showTopDivider = showTopDivider;
    }

    public boolean isShowBottomDivider() {
        return showBottomDivider;
    }

    public void setShowBottomDivider(boolean showBottomDivider) {
        this.showBottomDivider = showBottomDivider;
    }

    public boolean isFestival_boolean() {
        return isFestival_boolean;
    }

    public void setFestival_boolean(boolean festival_boolean) {
        isFestival_boolean = festival_boolean;
    }

    public String getTime() {
        return time;
    }

    public String getEndDay() {
        return endDay;
    }

    public String getDate() {
        return date;
    }

    public long getWeigh() {
        return weigh;
    }

    public boolean isToday() {
        return isToday;
    }

    public void setToday(boolean today) {
        isToday = today;
    }

    public int getViewtype() {
        return viewtype;
    }

    public void setViewtype(int viewtype) {
        this.viewtype = viewtype;
    }

    public String getCoverUrl() {
        // This one name gets a fixed icon; every other name becomes the file name under the
        // festival folder.
        if (name.equals("新的一年")) {
            return "https://static.example/app/days/festival_icon/除夕.png";
        }
        return "https://static.example/app/days/festival/" + getName() + ".png";
    }

    public String getTime_details() {
        return time_details;
    }

    public int getId() {
        return id;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public String getName() {
        return name;
    }

    public String getName_show() {
        return name_show;
    }

    public void setName_show(String name_show) {
        this.name_show = name_show;
    }

    public boolean isHasPass() {
        return hasPass;
    }

    public int getIsFestival() {
        return isFestival;
    }

    public void setTime_details(String time_details) {
        this.time_details = time_details;
    }

    public void setIsFestival(int isFestival) {
        this.isFestival = isFestival;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setWeigh(long weigh) {
        this.weigh = weigh;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEndDay(String endDay) {
        this.endDay = endDay;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setHasPass(boolean hasPass) {
        this.hasPass = hasPass;
    }

    /**
     * Same rule as getCoverUrl, except that other names are looked up in the festival_icon folder.
     */
    public String getIconUrl() {
        if (name.equals("新的一年")) {
            return "https://static.example/app/days/festival_icon/除夕.png";
        }
        return "https://static.example/app/days/festival_icon/" + getName() + ".png";
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public boolean isTemp() {
        return isTempDay == 1;
    }

    public int getIsTempDay() {
        return isTempDay;
    }

    public void setIsTempDay(int isTempDay) {
        this.isTempDay = isTempDay;
    }

    /**
     * Each call takes another 1000 ms off weigh, so calling init twice moves the date back by one
     * second.
     */
    public void init() {
        weigh -= 1000;
        icon_url = getIconUrl();
        // The gap is absolute, so past and future dates share the same day, hour, minute and
        // second values, and the sign is checked in each branch below.
        long diff = Math.abs(weigh - System.currentTimeMillis());
        int day = TimeUtil.toDays(diff);
        int minute = TimeUtil.getMinutes(diff);
        int hour = TimeUtil.getHours(diff);
        int second = TimeUtil.getSeconds(diff);
        // Uses the stored month as it is, without adding one back.
        endDay = year + "年" + month + "月" + this.day + "日";
        content = FestivalHelper.getContent(getName());
        date = TimeUtil.format(getWeigh(), TimeUtil.dateFormat);
        // With dot-separated, zero-padded parts, e.g. "2024.05.01" becomes "2024.5.1";
        // time_details below formats the date again and keeps the padding.
        date = date.replace(".0", ".");
        String str;
        // A zero day count for a start already passed counts as today, e.g. 09:00 on the day
        // itself. A future date under a day away falls through to the countdown branch.
        if (day == 0 && weigh - System.currentTimeMillis() < 0) {
            time = "今天";
            name_show = "今天是" + getName();
            isToday = true;
            hasPass = true;
            time_details = "( " + TimeUtil.format(getWeigh(), TimeUtil.dateFormat) + " · " + "今天 )";
            str = "";
        } else if (weigh - System.currentTimeMillis() < 0) {
            hasPass = true;
            name_show = name;
            if (day != 0) {
                time = day + "天";
            } else if (hour != 0) {
                time = hour + "小时";
            } else {
                // Seconds are shown only when the minute count is zero.
                if (minute == 0) {
                    time = second + "秒";
                } else {
                    time = minute + "分钟";
                }
            }
            time_details = "( " + TimeUtil.format(getWeigh(), TimeUtil.dateFormat) + " · " + time + "前 )";
            str = "前";
        } else {
            hasPass = false;
            name_show = name;
            if (day != 0) {
                time = day + "天";
            } else if (hour != 0) {
                time = hour + "小时";
            } else {
                if (minute == 0) {
                    time = second + "秒";
                } else {
                    time = minute + "分钟";
                }
            }
            time_details = "( " + TimeUtil.format(getWeigh(), TimeUtil.dateFormat) + " · " + time + "后 )";
            str = "后";
        }
        // In the today branch the suffix is empty, so time stays "今天".
        time += str;
    }

}
