/*
 * Handles the answer to the upload confirmation: confirming replaces the open dialog with an
 * "uploading" progress dialog whose total is the upload queue's size, clears the pending count,
 * and starts on the first queued file; cancelling only closes the dialog.
 */
package com.elderex.days.sycn;

import common.ConfirmDialog;

public class UploadConfirmListener implements ConfirmDialog.DialogHandle {

    public final webdavActivity.WebdavUploadTask holder;

    public UploadConfirmListener(webdavActivity.WebdavUploadTask holder) {
        this.holder = holder;
    }

    @Override
    public void onConfirm() {
        holder.activity.loadingDialog.dialog.dismiss();

        // 开始上传
        holder.activity.newFileCount = 0;
        holder.activity.loadingDialog.show(holder.activity, "正在上传", "", holder.activity.uploadQueue.size());
        webdavActivity.uploadNextFile(holder.activity);
    }

    @Override
    public void cancel() {
        holder.activity.loadingDialog.dialog.dismiss();
    }

}
