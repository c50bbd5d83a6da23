/*
 * Click handler for one row of bottomItemChooseDialog's list: it dismisses the owning dialog, then
 * reports the row's position and title to that dialog's chooseCallback.
 */
package com.elderex.days.dialog;

import android.view.View;

import model.ChooseItem;

/**
 * 用于监听列表项的点击事件
 */
public class ItemClickListener implements View.OnClickListener {
    public final com.elderex.days.dialog.bottomItemChooseDialog.ItemListAdapter owner;
    public final ChooseItem item;
    public final int position;

    public ItemClickListener(com.elderex.days.dialog.bottomItemChooseDialog.ItemListAdapter owner, int position, ChooseItem item) {
        this.owner = owner;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        owner.dialog.dismiss();
        owner.dialog.chooseCallback.onItemChosen(position, item.title);
    }
}
