/*
 * Takes the picker result and passes the first item's path to the fragment's ShareActivityCallback
 * as the selected image; cancelling does nothing.
 */
package com.elderex.days.share;

import android.annotation.SuppressLint;

import java.util.ArrayList;

import com.luck.picture.lib.entity.LocalMedia;

import com.luck.picture.lib.interfaces.OnResultCallbackListener;

public class ShareListener implements OnResultCallbackListener<LocalMedia> {
    public final GlassPosterFragment fragment;

    public ShareListener(GlassPosterFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onCancel() {

    }

    @Override
    public void onResult(ArrayList<LocalMedia> target) {
        // An empty list throws IndexOutOfBoundsException, and a callback that is not a
        // ShareActivityCallback makes the cast throw.
        String url = target.get(0).getPath();
        com.elderex.days.share.ShareActivityCallback callback = (com.elderex.days.share.ShareActivityCallback) fragment.callback;
        callback.onImageSelected(url);
    }
}
