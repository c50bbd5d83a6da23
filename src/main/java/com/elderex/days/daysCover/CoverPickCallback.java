package com.elderex.days.daysCover;

import android.annotation.SuppressLint;

import com.elderex.days.database.pic_cover;

import java.util.ArrayList;

import coverdownload.CoverDownloader;

import picker.ListCallback;

import media.PictureItem;

public class CoverPickCallback implements ListCallback<PictureItem> {
    public final CoverListFragment.CoverAdapter adapter;

    public CoverPickCallback(CoverListFragment.CoverAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onCancel() {

    }

    /**
     * data must hold at least one item; only the first is used. use_times -10 is the value the
     * adapter treats as the add tile.
     */
    @Override
    public void onResult(ArrayList<PictureItem> data) {
        String path = data.get(0).path;
        pic_cover pcover = new pic_cover();
        pcover.setLocalUrl(path);
        pcover.setUse_times(-10);

        ((CoverDownloader) adapter.fragment.listener).downloadCover(pcover);
    }
}
