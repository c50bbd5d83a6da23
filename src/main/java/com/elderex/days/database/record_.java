package com.elderex.days.database;

import java.io.Serializable;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

/**
 * One record of an album (table "record"): picture holds the paths joined by "分割线", day is the
 * album's createtime (0 or less: "随心记录"). The ignored fields serve the timeline rows.
 */
public class record_ extends LitePalSupport implements Serializable {
    public static final String SPLIT = "分割线";

    private int id;
    private String picture;
    private String text;
    private long day;
    private long time_record;
    private long createTime;
    private int year;
    private int month;
    private int pic_num;
    private int video_num;
    private int hasLocation_db;
    private String location;
    private double longitude;
    private double latitude;
    private String address;
    private String cityName;
    private int needSycn;
    private int status;

    @Column(ignore = true)
    private String[] pic;
    @Column(ignore = true)
    private int type;
    @Column(ignore = true)
    private int time_icon;
    @Column(ignore = true)
    private String date_str;
    @Column(ignore = true)
    private String date;
    @Column(ignore = true)
    private boolean hideDay;
    @Column(ignore = true)
    private boolean hasText;
    @Column(ignore = true)
    private int hideTop;
    @Column(ignore = true)
    private boolean showBottomText;
    @Column(ignore = true)
    private String text_bottom;
    @Column(ignore = true)
    private boolean vide01;
    @Column(ignore = true)
    private boolean vide02;
    @Column(ignore = true)
    private boolean vide03;
    @Column(ignore = true)
    private boolean vide04;

    /**
     * Splits picture into pic (null when there is no path; empty entries are kept) and sets the
     * timeline type: 0 to 3 for one to four or more pictures, 4 for a single video, 5 for text only.
     */
    public void refreshPictures() {
        pic = picture == null || picture.isEmpty() ? null : picture.split(SPLIT);
        int count = 0;
        boolean[] videos = new boolean[4];
        if (pic != null) {
            for (String path : pic) {
                if (!path.isEmpty()) {
                    if (count < 4) {
                        videos[count] = isVideo(path);
                    }
                    count++;
                }
            }
        }
        vide01 = videos[0];
        vide02 = videos[1];
        vide03 = videos[2];
        vide04 = videos[3];
        type = count == 0 ? 5 : count == 1 && vide01 ? 4 : Math.min(count, 4) - 1;
        showBottomText = isHasLocation() && location != null && !location.isEmpty();
        text_bottom = showBottomText ? location : "";
    }

    /** refreshPictures, then counts the pictures and videos among the paths. */
    public void refreshPicPath() {
        refreshPictures();
        pic_num = 0;
        video_num = 0;
        if (pic != null) {
            for (String path : pic) {
                if (path.isEmpty()) {
                    continue;
                }
                if (isVideo(path)) {
                    video_num++;
                } else {
                    pic_num++;
                }
            }
        }
    }

    private static boolean isVideo(String path) {
        String name = path.toLowerCase();
        return name.endsWith(".mp4") || name.endsWith(".3gp") || name.endsWith(".mkv")
                || name.endsWith(".mov") || name.endsWith(".avi") || name.endsWith(".webm");
    }

    /** Number of non-empty paths in pic as split by refreshPictures; 0 for rows without pictures. */
    public int getNumber() {
        int count = 0;
        if (pic != null) {
            for (String path : pic) {
                if (!path.isEmpty()) {
                    count++;
                }
            }
        }
        return count;
    }

    public boolean isEmpty() {
        return pic == null && !isHasText();
    }

    public boolean isHasText() {
        return hasText || text != null && !text.isEmpty() && !text.equals("NULL");
    }

    public void setHasText(boolean hasText) {
        this.hasText = hasText;
    }

    public boolean isHasLocation() {
        return hasLocation_db == 1;
    }

    public String[] getPic() {
        return pic;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public long getDay() {
        return day;
    }

    public void setDay(long day) {
        this.day = day;
        if (day == 0) setToDefault("day");
    }

    public long getTime_record() {
        return time_record;
    }

    public void setTime_record(long time_record) {
        this.time_record = time_record;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getPic_num() {
        return pic_num;
    }

    public int getVideo_num() {
        return video_num;
    }

    public int getHasLocation_db() {
        return hasLocation_db;
    }

    public void setHasLocation_db(int hasLocation_db) {
        this.hasLocation_db = hasLocation_db;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getNeedSycn() {
        return needSycn;
    }

    public void setNeedSycn(int needSycn) {
        this.needSycn = needSycn;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    /** The row type under the name the span lookups use. */
    public int getItemType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTime_icon() {
        return time_icon;
    }

    public void setTime_icon(int time_icon) {
        this.time_icon = time_icon;
    }

    public String getDate_str() {
        return date_str;
    }

    public void setDate_str(String date_str) {
        this.date_str = date_str;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isHideDay() {
        return hideDay;
    }

    public void setHideDay(boolean hideDay) {
        this.hideDay = hideDay;
    }

    public int getHideTop() {
        return hideTop;
    }

    public void setHideTop(int hideTop) {
        this.hideTop = hideTop;
    }

    public boolean isShowBottomText() {
        return showBottomText;
    }

    public String getText_bottom() {
        return text_bottom;
    }

    public boolean isVide01() {
        return vide01;
    }

    public boolean isVide02() {
        return vide02;
    }

    public boolean isVide03() {
        return vide03;
    }

    public boolean isVide04() {
        return vide04;
    }
}
