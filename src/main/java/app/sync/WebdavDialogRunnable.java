/*
 * Runs on the handler after a WebDAV check and closes the progress dialog in both of its flows.
 * Action 0 serves the cleanup of redundant remote files, and every other action serves the
 * download to the device. When confirmed is true, it asks the user through a confirm dialog whose
 * text includes the activity's newFileCount. When confirmed is false, it only shows a toast saying
 * there is nothing to act on.
 */
package app.sync;

import com.elderex.days.sycn.webdavActivity;
import com.elderex.days.sycn.webdavActivity.WebdavDeleteTask;
import com.elderex.days.sycn.webdavActivity.WebdavDownloadTask;

public final class WebdavDialogRunnable implements Runnable {
    public final int action;
    public final Object target;
    public final boolean confirmed;

    public WebdavDialogRunnable(Object target, boolean confirmed, int action) {
        this.action = action;
        this.target = target;
        this.confirmed = confirmed;
    }

    @Override
    public void run() {
        switch (action) {
            case 0: {
                WebdavDeleteTask task = (WebdavDeleteTask) target;
                boolean showConfirm = confirmed;
                // The progress dialog is dismissed before the confirm dialog is shown, because the
                // same loadingDialog object is used for both.
                task.activity.loadingDialog.progressDialog.dismiss();
                if (showConfirm) {
                    webdavActivity activity = task.activity;
                    // The count is read when this runs; with newFileCount = 3 the message says 3
                    // redundant files. DeleteConfirmListener receives the task so that the
                    // deletion can continue from it.
                    activity.loadingDialog.show(activity, ui.ColorProvider.getThemeColor(), "提示", "共有" + task.activity.newFileCount + "个冗余文件，是否从WebDav中删除？", "删除", "取消", new com.elderex.days.sycn.DeleteConfirmListener(task));
                } else {
                    android.widget.Toast.makeText(task.activity, "WebDav中没有冗余文件哦", android.widget.Toast.LENGTH_SHORT).show();
                }
                break;
            }
            // Every action other than 0 is treated as the download flow, with its target cast to
            // WebdavDownloadTask.
            default: {
                WebdavDownloadTask task = (WebdavDownloadTask) target;
                boolean showConfirm = confirmed;
                task.activity.loadingDialog.progressDialog.dismiss();
                if (showConfirm) {
                    webdavActivity activity = task.activity;
                    // DownloadConfirmListener receives the task, and the message shows
                    // newFileCount as the number of files that would be synced to the device.
                    activity.loadingDialog.show(activity, ui.ColorProvider.getThemeColor(), "提示", "共有" + task.activity.newFileCount + "个文件，是否同步到本地？", "同步", "取消", new com.elderex.days.sycn.DownloadConfirmListener(task));
                } else {
                    android.widget.Toast.makeText(task.activity, "WebDav中没有文件哦，赶紧上传吧", android.widget.Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }
}
