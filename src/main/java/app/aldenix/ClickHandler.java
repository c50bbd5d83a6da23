/*
 * Handles clicks on two kinds of adapter rows, chosen by kind: AldeNixActivity picture cells
 * (remove or preview) and popup list entries. The position is fixed when the handler is built, so
 * it only stays correct if rows are rebound after the list changes, as kind 0 does with
 * notifyDataSetChanged.
 */
package app.aldenix;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.DayTitleHolder;

import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity;
import com.elderex.days.galleryCircle.aldeNix.AldeNixRemoveCallback;

import java.util.ArrayList;
import java.util.Objects;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final int position;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                AldeNixActivity.PictureAdapter pictureAdapter = (AldeNixActivity.PictureAdapter) this.target;
                int i = this.position;

                // Kind 0 removes the item at the stored position. The post button then stays
                // enabled unless only one item is left and the content text is empty.
                pictureAdapter.activity.mediaItems.remove(i);
                AldeNixActivity aldeNixActivity = pictureAdapter.activity;
                aldeNixActivity.binding.postButton.setEnabled(aldeNixActivity.mediaItems.size() != 1 || !pictureAdapter.activity.binding.contentEdit.getText().toString().isEmpty());
                pictureAdapter.notifyDataSetChanged();
                return;
            }
            case 1: {
                AldeNixActivity.PictureAdapter pictureAdapter2 = (AldeNixActivity.PictureAdapter) this.target;
                int i2 = this.position;
                Objects.requireNonNull(pictureAdapter2);
                // The preview works on a copy, so dropping entry 0 here leaves mediaItems intact.
                ArrayList arrayList = new ArrayList(pictureAdapter2.activity.mediaItems);
                // 第一项不是图片，预览时去掉
                arrayList.remove(0);
                AldeNixActivity activity = pictureAdapter2.activity;
                com.luck.picture.lib.basic.PictureSelector wrapper = com.luck.picture.lib.basic.PictureSelector.create(activity);
                com.luck.picture.lib.basic.PictureSelectionPreviewModel dayTitleHolder = wrapper.openPreview();
                dayTitleHolder.setImageEngine(display.DisplayUtil.createImageEngine(pictureAdapter2.activity));
                dayTitleHolder.setSelectorUIStyle(new com.luck.picture.lib.style.PictureSelectorStyle());
                dayTitleHolder.setExternalPreviewEventListener(new AldeNixRemoveCallback(pictureAdapter2));
                // Because entry 0 was dropped, preview indices are one less than adapter
                // positions: tapping position 3 opens the preview at index 2.
                dayTitleHolder.startActivityPreview(i2 - 1, true, arrayList);
                return;
            }
            default: {
                popup.PopupAdapter popupAdapter = (popup.PopupAdapter) this.target;
                int i3 = this.position;
                // The popup adapter's callback must be a CallbackDispatcher2 whose owner is the
                // PopupHolder. The popup is dismissed before the chosen item's action is invoked.
                popup.PopupController.PopupHolder popupHolder = (popup.PopupController.PopupHolder) ((app.activityresult.CallbackDispatcher2) popupAdapter.callback).owner;
                popupHolder.dismiss();
                popup.PopupController popupController = popupHolder.controller;
                popupController.items.get(i3).invoke();
                return;
            }
        }
    }

    /**
     * Note the argument order: position comes before kind.
     */
    public ClickHandler(RecyclerView.Adapter adapter, int i, int i2) {
        this.kind = i2;
        this.target = adapter;
        this.position = i;
    }
}
