package com.elderex.days.database;

import java.io.Serializable;
import java.util.List;

import org.litepal.LitePal;
import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

import config.AppPaths;

/**
 * An album of records: its folder is AppPaths.albumsDir + name; createtime 0 is "随心记录".
 * linkDay is the createTime of the day it is linked to.
 */
public class album extends LitePalSupport implements Serializable {
    private int id;
    private String name;
    private long createtime;
    private String info;
    private String cover_album;
    private String picture_cut;
    private String cut_name;
    private int top;
    private int need_sycn;
    private long linkDay;
    @Column(ignore = true)
    private int itemType;

    public String getAlbumsPath() {
        return AppPaths.albumsDir + name + "/";
    }

    public String getnomediaPath() {
        return getAlbumsPath() + ".nomedia";
    }

    public boolean hasCover() {
        return picture_cut != null && !picture_cut.isEmpty() && !picture_cut.equals("NULL");
    }

    /**
     * The cover is the chosen cut picture, else the newest picture of the album's records; info
     * counts the pictures and videos.
     */
    public void refreshCoverAndPicNum() {
        cover_album = hasCover() ? picture_cut : "";
        int pics = 0;
        int videos = 0;
        List<record_> records = LitePal.where("day=? and picture <> ''", String.valueOf(createtime))
                .order("time_record desc").find(record_.class);
        for (record_ record : records) {
            record.refreshPicPath();
            pics += record.getPic_num();
            videos += record.getVideo_num();
            if (cover_album.isEmpty() && record.getPic() != null) {
                for (String path : record.getPic()) {
                    if (!path.isEmpty()) {
                        cover_album = path;
                        break;
                    }
                }
            }
        }
        if (pics + videos == 0) {
            info = "空空如也";
        } else {
            info = (pics > 0 ? pics + "张照片" : "") + (pics > 0 && videos > 0 ? " " : "") + (videos > 0 ? videos + "个视频" : "");
        }
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getCover_album() {
        return cover_album == null ? "" : cover_album;
    }

    public void setCover_album(String cover_album) {
        this.cover_album = cover_album;
    }

    public String getPicture_cut() {
        return picture_cut == null ? "" : picture_cut;
    }

    public void setPicture_cut(String picture_cut) {
        this.picture_cut = picture_cut;
    }

    public String getCut_name() {
        return cut_name;
    }

    public void setCut_name(String cut_name) {
        this.cut_name = cut_name;
    }

    public boolean isTop() {
        return top == 1;
    }

    public void setTop(int top) {
        this.top = top;
        if (top == 0) {
            // update() leaves default values out: unpinning is written only when marked
            setToDefault("top");
        }
    }

    public int getNeed_sycn() {
        return need_sycn;
    }

    public void setNeed_sycn(int need_sycn) {
        this.need_sycn = need_sycn;
    }

    public long getLinkDay() {
        return linkDay;
    }

    /** update() skips default values, so unlinking (0) marks the column to be written. */
    public void setLinkDay(long linkDay) {
        this.linkDay = linkDay;
        if (linkDay == 0) setToDefault("linkDay");
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
