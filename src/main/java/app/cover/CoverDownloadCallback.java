package app.cover;

import android.content.Intent;
import android.widget.Toast;

import com.elderex.days.database.pic_cover;
import com.elderex.days.daysCover.CoverDownloadActivity;

import dialogs.ConfirmDialog;

import y6.e_2;

public class CoverDownloadCallback extends android.support.v4.media.a_2 {
    @Override
    public void c(d8.a_2 error) {
        dialog.progressDialog.dismiss();
        Toast.makeText(activity, "下载封面失败，请重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void h(long downloadLength, long totalLength) {
        // Percent of bytes received, e.g. 512 of 2048 gives 25.
        dialog.progressDialog.setProgress((int) (downloadLength / (float) totalLength * 100));
    }

    @Override
    public void f() {
        // Saves the downloaded file as a local cover, adds it to e_2.g and hands its path back to
        // the caller.
        pic_cover pic_cover = new pic_cover();
        pic_cover.setUrl(url);
        pic_cover.setCreatetime(System.currentTimeMillis());
        pic_cover.setLocalUrl(downloader.i);
        pic_cover.setLocal(true);
        pic_cover.save();

        e_2.g.add(pic_cover);
        dialog.progressDialog.dismiss();
        //将选中项返回
        Intent intent = new Intent();
        intent.putExtra("path", pic_cover.getLocalUrl());
        // The caller must check result code 10 and read the "path" extra.
        activity.setResult(10, intent);
        activity.FinishActivity(null);

    }

    @Override
    public void a() {}

    @Override
    public void b() {}

    @Override
    public void d() {}

    @Override
    public void e() {}

    public final CoverDownloadActivity activity;
    public final ConfirmDialog dialog;
    public final String url;
    public final c8.a_2 downloader;

    public CoverDownloadCallback(CoverDownloadActivity activity, ConfirmDialog dialog, String url, c8.a_2 downloader) {
        this.activity = activity;
        this.dialog = dialog;
        this.url = url;
        this.downloader = downloader;
    }
}
