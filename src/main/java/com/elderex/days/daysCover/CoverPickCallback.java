/*
 * Turns the first image returned by the picture picker into a new cover and passes it to the
 * fragment's listener as a chosen cover.
 */
package com.elderex.days.daysCover;

import android.annotation.SuppressLint;

import com.elderex.days.database.pic_cover;

import java.util.ArrayList;

import app.seek.ListenerDispatcher;

import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import com.luck.picture.lib.entity.LocalMedia;

public class CoverPickCallback implements OnResultCallbackListener<LocalMedia> {
    public final CoverListFragment.CoverAdapter adapter;

    public CoverPickCallback(CoverListFragment.CoverAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onCancel() {

    }

    @Override
    public void onResult(ArrayList<LocalMedia> data) {
        // Only the first entry is used, so the result must hold at least one item.
        String path = data.get(0).getPath();
        pic_cover pcover = new pic_cover();
        pcover.setLocalUrl(path);
        // -10 is the same use_times value the adapter treats as the add tile.
        pcover.setUse_times(-10);

        ((ListenerDispatcher) adapter.fragment.listener).downloadCover(pcover);
    }
}
