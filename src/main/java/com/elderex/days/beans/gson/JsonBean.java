package com.elderex.days.beans.gson;

import java.util.Calendar;

/**
 * One "today in history" entry as the server sends it (JSON), or a section header (viewType 3)
 * or the list's placeholder (viewType 1). init() fills the shown texts.
 */
public class JsonBean {
    public static int year_current;

    public long id;
    public int viewType;
    public String year;
    public String title;
    public String desc;
    public String type;
    public String type_str;
    public String years;
    public String link;
    public String pic_index;
    public boolean cover;
    public String title_edited;

    /**
     * The title without its markup, the distance in years, and the picture row type for entries
     * with a cover.
     */
    public void init() {
        if (year_current == 0) {
            year_current = Calendar.getInstance().get(Calendar.YEAR);
        }
        title_edited = title == null ? "" : title.replaceAll("<[^>]*>", "");
        if (type_str == null) {
            type_str = type == null ? "" : type;
        }
        try {
            years = "距今" + (year_current - Integer.parseInt(getYear().replace("年", "").trim())) + "年";
        } catch (NumberFormatException e) {
            years = "";
        }
        if (viewType == 0 && cover) {
            viewType = 2;
        }
    }

    public String getYear() {
        return year == null ? "" : year;
    }

    public String getTitle_edited() {
        return title_edited;
    }

    public boolean getCover() {
        return cover;
    }

    public boolean isCover() {
        return cover;
    }

    public String getPic_index() {
        return pic_index;
    }

    public String getType_str() {
        return type_str;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
