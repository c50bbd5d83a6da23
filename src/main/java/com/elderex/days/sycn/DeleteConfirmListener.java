/*
 * Handles the answer to the delete confirmation: confirming swaps the open dialog for a "deleting"
 * progress dialog sized by the activity's pending file count, then starts the chain of remote
 * deletions; cancelling only closes the dialog.
 */
package com.elderex.days.sycn;

import common.ConfirmDialog;

public class DeleteConfirmListener implements ConfirmDialog.DialogHandle {

    public final webdavActivity.WebdavDeleteTask holder;

    public DeleteConfirmListener(webdavActivity.WebdavDeleteTask holder) {
        this.holder = holder;
    }

    @Override
    public void onConfirm() {
        holder.activity.loadingDialog.dialog.dismiss();
        holder.activity.loadingDialog.show(holder.activity, "正在删除", "", holder.activity.newFileCount);
        // The count is handed to the progress dialog before it is reset, so these two lines must
        // stay in this order.
        holder.activity.newFileCount = 0;

        // 开始下一个删除
        webdavActivity.deleteNextRemoteFile(holder.activity);
    }

    @Override
    public void cancel() {
        holder.activity.loadingDialog.dialog.dismiss();
    }

}
