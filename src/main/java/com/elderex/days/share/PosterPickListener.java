/*
 * Passes the first image of a picture-picker result to the share activity through the poster
 * fragment's callback, read when the result arrives. Cancelling changes nothing.
 */
package com.elderex.days.share;

import android.annotation.SuppressLint;

import java.util.ArrayList;

public class PosterPickListener implements com.luck.picture.lib.interfaces.OnResultCallbackListener<com.luck.picture.lib.entity.LocalMedia> {

    public final PosterFragment fragment;

    // 构造函数，接收Fragment实例作为参数
    public PosterPickListener(PosterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(ArrayList<com.luck.picture.lib.entity.LocalMedia> pictures) {

        // get(0) throws IndexOutOfBoundsException on an empty list. The cast throws
        // ClassCastException unless callback implements ShareActivityCallback.
        String uri = pictures.get(0).getPath();
        ((com.elderex.days.share.ShareActivityCallback) fragment.callback).onImageSelected(uri);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onCancel() {

    }
}
