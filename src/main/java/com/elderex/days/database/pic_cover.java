package com.elderex.days.database;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

/**
 * A cover picture offered for days: its web url, the downloaded or picked local file, and how
 * often it was used (use_times -10 marks the "add" tile).
 */
public class pic_cover extends LitePalSupport implements Serializable {
    private int id;
    private String url;
    private String localUrl;
    private long createtime;
    private int use_times;
    private boolean local;

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public int getUse_times() {
        return use_times;
    }

    public void setUse_times(int use_times) {
        this.use_times = use_times;
    }

    public boolean isLocal() {
        return local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }
}
