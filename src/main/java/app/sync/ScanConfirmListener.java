/*
 * Confirms a photo and video scan from two stacked dialogs. Confirm closes both, shows a progress
 * dialog naming scanPath, runs activity.scanDirectory on a new thread, and then posts UiUpdateTask
 * 26 to the handler. Cancel only closes both dialogs.
 */
package app.sync;

import com.elderex.days.sycn.sycnActivity;

import java.io.File;

import common.ConfirmDialog;

// 扫描照片和视频确认监听者
public class ScanConfirmListener implements ConfirmDialog.DialogHandle {
    public final sycnActivity activity;
    public final ConfirmDialog firstDialog;
    public final ConfirmDialog secondDialog;
    public final String scanPath;

    public ScanConfirmListener(sycnActivity activity, ConfirmDialog firstDialog, ConfirmDialog secondDialog, String scanPath) {
        this.activity = activity;
        this.firstDialog = firstDialog;
        this.secondDialog = secondDialog;
        this.scanPath = scanPath;
    }

    @Override
    public void onConfirm() {
        firstDialog.dialog.dismiss();
        secondDialog.dialog.dismiss();
        // loadingDialog is the activity field whose progress dialog TaskRunner tasks 2 and 3
        // dismiss, so it now holds this scan's dialog.
        activity.loadingDialog = new ConfirmDialog();
        activity.loadingDialog.showProgress(activity, "扫描照片和视频", scanPath);
        new Thread() {
            @Override
            public void run() {
                super.run();
                File scanDir = new File(scanPath);
                activity.scanDirectory(scanDir);
                activity.handler.post(new app.dispatch.UiUpdateTask(ScanConfirmListener.this, 26));
            }
        }.start();
    }

    @Override
    public void cancel() {
        secondDialog.dialog.dismiss();
        firstDialog.dialog.dismiss();
    }
}
