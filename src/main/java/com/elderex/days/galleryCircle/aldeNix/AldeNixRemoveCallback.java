/*
 * Removes a picked item for AldeNixActivity: the given position is shifted by one past the add
 * tile, the grid refreshes, and the post button stays enabled only while real media remain, except
 * in edit mode where it always stays enabled. canRemove returns false for every item.
 */
package com.elderex.days.galleryCircle.aldeNix;

import media.PictureItem;
import picker.ItemRemoveCallback;

/**
 * Item的移除回调
 */
public class AldeNixRemoveCallback implements ItemRemoveCallback {
    public final AldeNixActivity.PictureAdapter adapter;

    public AldeNixRemoveCallback(AldeNixActivity.PictureAdapter adapter) {

        this.adapter = adapter;
    }

    @Override
    public void onRemove(int position) {
        adapter.activity.mediaItems.remove(position + 1);
        adapter.activity.adapter.notifyDataSetChanged();
        adapter.activity.binding.postButton.setEnabled(adapter.activity.mediaItems.size() != 1);
        if (adapter.activity.isEditMode) {
            adapter.activity.binding.postButton.setEnabled(true);
        }
    }

    @Override
    public boolean canRemove(PictureItem item) {

        return false;
    }
}
