/*
 * Handles the confirm dialog for deleting one local cover. Cancelling only closes the dialog.
 * Confirming removes the cover from the list, then deletes its image file and its database row,
 * and drops it from the shared coverList.
 */
package com.elderex.days.daysCover;

import common.ConfirmDialog;

import com.elderex.days.database.pic_cover;

import java.io.File;

import ui.KeyboardUtils;

public class DeleteCoverCallback implements ConfirmDialog.DialogHandle {
    public final CoverListFragment.CoverAdapter adapter;
    public final ConfirmDialog dialog;
    public final int position;
    public final pic_cover pcover;

    /**
     * position must be the cover's current index in fragment.covers, since it drives both the list
     * removal and the adapter notifications.
     */
    public DeleteCoverCallback(CoverListFragment.CoverAdapter adapter, ConfirmDialog dialog, int position, pic_cover pcover) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.position = position;
        this.pcover = pcover;
    }

    @Override
    public void cancel() {
        this.dialog.alertDialog.dismiss();
    }

    @Override
    public void onConfirm() {
        //关闭对话框
        dialog.alertDialog.dismiss();
        //从数据Array中删除
        adapter.fragment.covers.remove(position);
        //界面上删除相应条目
        adapter.notifyItemRemoved(position);
        //刷新
        adapter.notifyItemRangeChanged(position, adapter.fragment.covers.size());
        //删除原图
        new File(pcover.getLocalUrl()).delete();
        //本地数据库中删除
        pcover.delete();
        // remove(Object) matches by equals. covers holds the same references that CoverItemsLoader
        // copied from coverList, so this finds the entry removed above.
        KeyboardUtils.coverList.remove(pcover);
    }
}
