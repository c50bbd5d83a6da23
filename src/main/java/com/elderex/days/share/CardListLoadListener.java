/*
 * Receives the picture selector's result and passes the path of the first picked item to the
 * owning GlassCardFragment's callback as the new cover; cancelling changes nothing.
 */
package com.elderex.days.share;

import android.annotation.SuppressLint;

import java.util.ArrayList;

import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import com.luck.picture.lib.entity.LocalMedia;

public class CardListLoadListener implements OnResultCallbackListener<LocalMedia> {
    public final GlassCardFragment owner;

    public CardListLoadListener(GlassCardFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(ArrayList<LocalMedia> totalItems) {
        // Only the first entry is read, so the result must hold at least one item. owner.callback
        // must be a ShareActivityCallback for the cast to succeed.
        String url = totalItems.get(0).getPath();
        ((com.elderex.days.share.ShareActivityCallback) owner.callback).onCoverSelected(url);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onCancel() {
    }
}
