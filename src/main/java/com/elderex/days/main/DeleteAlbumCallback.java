/*
 * Deletes an album after the user confirms. If ViewFinder.isSmartEnabled() is true and no other
 * album shares the name, one thread hands each file in the album folder to FileUtils.moveFile with
 * AppPaths.trashDir. It rewrites record picture paths that named those files, posts a list refresh
 * and passes the folder to FileUtils.deleteDir. A separate Worker thread deletes the album row and
 * its records, posts tasks to the activity handler and clears any day link to the album. Nothing
 * orders the two threads relative to each other.
 */
package com.elderex.days.main;

import player.codec.DispatchRunnable;

import com.elderex.days.database.album;
import com.elderex.days.database.day;
import com.elderex.days.database.record_;
import com.tencent.mmkv.MMKV;

import common.ConfirmDialog;
import files.FileUtils;
import app.gallery.handlers.GalleryTaskRunnable;
import config.AppPaths;
import app.sync.SyncUtils;
import app.upload.ViewFinder;

import java.io.File;
import java.util.List;

import org.litepal.LitePal;

/**
 * Delete album confirmation callback.
 */
public class DeleteAlbumCallback implements ConfirmDialog.DialogHandle {
    public final MainActivity.AlbumAdapter holder;
    public final album album;
    public final ConfirmDialog dialog;

    public DeleteAlbumCallback(MainActivity.AlbumAdapter holder, album album, ConfirmDialog dialog) {
        this.holder = holder;
        this.album = album;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {

        // A name also used by another album row, with a different createtime, leaves the folder
        // and its files untouched.
        if (ViewFinder.isSmartEnabled() && LitePal.where("createtime<>" + album.getCreatetime() + " and name=?", album.getName()).findFirst(album.class) == null) {
            // 属于唯一，清空内容
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    // 清空相册内文件
                    String oldPath = album.getAlbumsPath();
                    String newPath = AppPaths.trashDir;
                    // 获取文件夹下的所有文件
                    File folder = new File(oldPath);
                    File[] files = folder.listFiles();
                    if (files != null) {
                        for (File file : files) {
                            String oldFilePath = file.getPath();
                            // Records get trashDir plus the file name, e.g. a path ending in
                            // Trip/a.jpg becomes trashDir + a.jpg; the query skips records whose
                            // createtime equals the album's createtime.
                            String newFilePath = AppPaths.trashDir + file.getName();
                            FileUtils.moveFile(oldFilePath, newPath);
                            FileUtils.scanFiles(holder.activity, new String[]{newFilePath, oldFilePath});


                            List<record_> records = LitePal.where("createtime <> " + album.getCreatetime() + " and " + "picture like ?", "%" + oldFilePath + "%").find(record_.class);
                            for (record_ record : records) {

                                record.setPicture(record.getPicture().replace(oldFilePath, newFilePath));
                                record.refreshPicPath();
                                record.setNeedSycn(1);
                                record.update(record.getId());
                            }


                        }
                    }
                    // Posted before deleteDir runs, so the refresh may happen while the folder
                    // still exists.
                    holder.activity.handler.post(GalleryTaskRunnable.TASK_REFRESH_LIST);
                    // 删除相册
                    FileUtils.deleteDir(new File(oldPath));
                }
            }.start();
        }
        // An album with createtime 0 also sets the rootAlbum flag in the default MMKV store to
        // false.
        if (album.getCreatetime() == 0) {
            MMKV.defaultMMKV().encode("rootAlbum", false);
        }

        new Worker() {
            @Override
            public void run() {
                super.run();
                album.delete();
                holder.activity.handler.post(new app.dispatch.UiResultTask(DeleteAlbumCallback.this, 20));


                // 删除所有这个属于这个相册的记录
                List<record_> records = LitePal.where("day=" + album.getCreatetime()).find(record_.class);
                for (record_ record : records) {
                    // 数据删除
                    record.delete();
                    SyncUtils.removeDeletedRecord(String.valueOf(record.getCreateTime()));
                }
                // Here this is the Worker, whose activity field holds holder.activity; it is
                // posted with the dialog and code 12 only after the record loop ends.
                holder.activity.handler.post(new DispatchRunnable(this, dialog, 12));

                // 如果之前是关联的日历，那么去掉
                if (album.getLinkDay() > 0) {
                    day linkedDay = LitePal.where("createtime=" + album.getLinkDay()).findFirst(day.class);
                    if (linkedDay != null) {
                        linkedDay.setLinkAlbum(0);
                        linkedDay.setNeed_sycn(1);
                        linkedDay.update(linkedDay.getId());
                    }

                    // 刷新日历列表

                    for (day day_ : holder.activity.days) {
                        if (day_.getCreateTime() == album.getLinkDay()) {
                            day_.setLinkAlbum(0);
                            day_.update(day_.getId());
                        }
                    }
                    holder.activity.handler.post(GalleryTaskRunnable.TASK_SYNC);
                }

            }
        }.start();
    }

    @Override
    public void cancel() {
        dialog.dialog.dismiss();
    }

    /** Deletes the album's records; its last step reaches the activity through it. */
    public class Worker extends Thread {
        public static final int DEFAULT_CODE = 0;
        public final MainActivity activity = holder.activity;
    }

}
