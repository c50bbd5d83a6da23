package com.elderex.days.database;

import java.io.Serializable;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

/**
 * A box (label) that days are filed under. createtime 0 所有, 1 倒数日, 2 生日 and 3 纪念日 are the
 * built-in boxes; a user box's createtime is stored in day.label.
 */
public class box extends LitePalSupport implements Serializable {
    private int id;
    private String title;
    private long createtime;
    private int checked;
    @Column(ignore = true)
    private int num;

    public box() {
    }

    public box(String title, long createtime) {
        this.title = title;
        this.createtime = createtime;
    }

    public boolean isDefault() {
        return createtime >= 0 && createtime <= 3;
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

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public int getChecked() {
        return checked;
    }

    public void setChecked(int checked) {
        this.checked = checked;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
