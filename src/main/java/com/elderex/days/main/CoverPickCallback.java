package com.elderex.days.main;

import com.elderex.days.database.album;

import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

/**
 * Callback for album cover picker — updates cover index, sets the album's cut picture and applies it to the UI.
 */
public class CoverPickCallback implements OnResultCallbackListener<LocalMedia> {
    public final MainActivity.AlbumAdapter holder;
    public final int index;
    public final album album;

    public CoverPickCallback(MainActivity.AlbumAdapter holder, int index, album album) {
        this.holder = holder;
        this.index = index;
        this.album = album;
    }

    @Override
    public void onResult(ArrayList<LocalMedia> list) {
        // coverIndex is recorded before the cover is applied.
        holder.activity.coverIndex = index;
        // Only the first picked item is used. An empty list throws IndexOutOfBoundsException.
        album.setPicture_cut(list.get(0).getPath());
        // 更新封面显示
        MainActivity.applyCover(holder.activity, list.get(0).getPath());
    }

    @Override
    public void onCancel() {
    }
}
