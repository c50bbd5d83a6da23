package com.elderex.days.share;

import android.annotation.SuppressLint;

import java.util.ArrayList;

import media.PictureItem;

import picker.ListCallback;

public class ShareListener implements ListCallback<PictureItem> {
    public final GlassPosterFragment fragment;

    public ShareListener(GlassPosterFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onDataChanged() {

    }

    @Override
    public void onShareTarget(ArrayList<PictureItem> target) {
        // Only the first picked item is used. An empty list throws, and the cast fails unless the
        // host implements ShareActivityCallback.
        String url = target.get(0).path;
        com.elderex.days.share.ShareActivityCallback callback = (com.elderex.days.share.ShareActivityCallback) fragment.host;
        callback.onImageSelected(url);
    }
}
