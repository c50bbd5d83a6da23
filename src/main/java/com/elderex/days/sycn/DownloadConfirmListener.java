/*
 * Handles the answer to the download confirmation. Confirming swaps in a "downloading" progress
 * dialog sized by the pending file count, then makes sure the download folder and an empty
 * .nomedia marker exist, and only then starts the sync. Cancelling only closes the dialog.
 */
package com.elderex.days.sycn;

import java.io.File;
import java.io.IOException;

import config.AppPaths;
import common.ConfirmDialog;

public class DownloadConfirmListener implements ConfirmDialog.DialogHandle {

    public final webdavActivity.WebdavDownloadTask holder;

    public DownloadConfirmListener(webdavActivity.WebdavDownloadTask holder) {
        this.holder = holder;
    }

    @Override
    public void onConfirm() {
        holder.activity.loadingDialog.dialog.dismiss();
        holder.activity.loadingDialog.show(holder.activity, "正在下载", "", holder.activity.newFileCount);
        holder.activity.newFileCount = 0;

        File file1 = new File(AppPaths.downloadDir);
        if (!file1.exists()) {
            file1.mkdirs();
        }

        // The marker path is built by plain concatenation, so downloadDir must end with a
        // separator for the file to land inside the folder. A failed create is only logged, and
        // the download still goes ahead.
        File file = new File( AppPaths.downloadDir + ".nomedia" );
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        holder.activity.startSync();

    }

    @Override
    public void cancel() {
        holder.activity.loadingDialog.dialog.dismiss();
    }

}
