/*
 * Listens to one cover download and keeps the progress dialog of a ConfirmDialog up to date. If
 * the download fails, the dialog is closed and a toast is shown. If it succeeds, the file is
 * recorded as a local pic_cover and added to KeyboardUtils.coverList. Its path is then returned to
 * the activity as result code 10, and the activity is closed.
 */
package app.cover;

import android.content.Intent;
import android.widget.Toast;

import com.elderex.days.database.pic_cover;
import com.elderex.days.daysCover.CoverDownloadActivity;

import common.ConfirmDialog;

import ui.KeyboardUtils;

public class CoverDownloadCallback extends com.ixuea.android.downloader.callback.AbsDownloadListener {
    @Override
    public void onDownloadFailed(com.ixuea.android.downloader.exception.DownloadException error) {
        // The activity stays open after a failure, so the user can start the download again.
        dialog.progressDialog.dismiss();
        Toast.makeText(activity, "下载封面失败，请重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDownloading(long downloadLength, long totalLength) {
        // Progress is shown as a whole percent; for example, 512 of 2048 bytes gives 0.25 × 100,
        // which is 25.
        dialog.progressDialog.setProgress((int) (downloadLength / (float) totalLength * 100));
    }

    @Override
    public void onDownloadSuccess() {
        // Saves the downloaded file as a local cover, adds it to KeyboardUtils.coverList and hands its path back to
        // the caller.
        pic_cover pic_cover = new pic_cover();
        pic_cover.setUrl(url);
        pic_cover.setCreatetime(System.currentTimeMillis());
        // The local path is the file path held by the DownloadInfo that was passed in, and the
        // "path" extra below reads it back from this record.
        pic_cover.setLocalUrl(downloader.getPath());
        pic_cover.setLocal(true);
        pic_cover.save();

        KeyboardUtils.coverList.add(pic_cover);
        dialog.progressDialog.dismiss();
        //将选中项返回
        Intent intent = new Intent();
        intent.putExtra("path", pic_cover.getLocalUrl());
        // The caller tells this outcome apart by result code 10, and reads the saved file location
        // from the "path" extra.
        activity.setResult(10, intent);
        activity.FinishActivity(null);

    }

    @Override
    public void onStart() {}

    @Override
    public void onWaited() {}

    @Override
    public void onPaused() {}

    @Override
    public void onRemoved() {}

    public final CoverDownloadActivity activity;
    public final ConfirmDialog dialog;
    public final String url;
    /**
     * This is the download whose file path is stored as the cover's local path once the download
     * succeeds.
     */
    public final com.ixuea.android.downloader.domain.DownloadInfo downloader;

    public CoverDownloadCallback(CoverDownloadActivity activity, ConfirmDialog dialog, String url, com.ixuea.android.downloader.domain.DownloadInfo downloader) {
        this.activity = activity;
        this.dialog = dialog;
        this.url = url;
        this.downloader = downloader;
    }
}
