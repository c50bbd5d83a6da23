/*
 * Handles the confirmed rename from the album name dialog. If ViewFinder.isSmartEnabled() is true
 * and no other album shares the old name, a background thread passes the old and new folders under
 * AppPaths.albumsDir to FileUtils.move. That thread then rewrites each record picture path that
 * contained an old file path, and posts TASK_REFRESH_LIST to the activity handler. Without waiting
 * for that thread, the calling thread dismisses the dialog, saves the new name with the sync flag
 * set, calls SyncUtils.startAlbumUpload and redraws the row at position.
 */
package com.elderex.days.main;

import com.elderex.days.database.album;
import com.elderex.days.database.record_;

import common.ConfirmDialog;
import app.gallery.handlers.GalleryTaskRunnable;
import files.FileUtils;
import config.AppPaths;
import app.sync.SyncUtils;
import app.upload.ViewFinder;

import java.io.File;
import java.util.List;

import org.litepal.LitePal;

/**
 * Rename callback for the album name dialog.
 */
public class AlbumRenameCallback implements ConfirmDialog.InputCallback {
    public final MainActivity.AlbumAdapter holder;
    public final album album;
    public final ConfirmDialog dialog;
    public final int position;

    public AlbumRenameCallback(MainActivity.AlbumAdapter holder, album album, ConfirmDialog dialog, int position) {
        this.holder = holder;
        this.album = album;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onConfirm(String newName) {
        // The query excludes this album by createtime, so files are handled only when no other
        // album row has the same name; a name shared with another album leaves the folder as it
        // is.
        if (ViewFinder.isSmartEnabled() && LitePal.where("createtime<>" + album.getCreatetime() + " and name=?", album.getName()).findFirst(album.class) == null) {
            // 在改名之前记下旧相册名
            String oldName = album.getName();
            new Thread() {
                @Override
                public void run() {
                    super.run();

                    // Built from the captured oldName, because the calling thread sets the new
                    // name on album right after start(), so reading album here could already see
                    // it.
                    String oldPath = AppPaths.albumsDir + oldName + "/";
                    String newPath = AppPaths.albumsDir + newName + "/";
                    // 获取文件夹下的所有文件
                    File folder = new File(oldPath);
                    // Listed before the move, so each entry still carries its old path.
                    File[] files = folder.listFiles();

                    // 重命名文件夹
                    FileUtils.move(oldPath, newPath);

                    if (files != null) {
                        for (File file : files) {
                            String oldFilePath = file.getPath();
                            String newFilePath = newPath + file.getName();

                            FileUtils.scanFiles(holder.activity, new String[]{newFilePath, oldFilePath});
                            // 查询引用该文件的记录
                            List<record_> records = LitePal.where("picture like ?", "%" + oldFilePath + "%").find(record_.class);
                            for (record_ record : records) {

                                // replace swaps each occurrence of the old path inside the picture
                                // string and keeps any other paths in it unchanged.
                                record.setPicture(record.getPicture().replace(oldFilePath, newFilePath));
                                record.refreshPicPath();
                                record.setNeedSycn(1);
                                record.update(record.getId());
                            }


                        }
                    }

                    holder.activity.handler.post(GalleryTaskRunnable.TASK_REFRESH_LIST);

                }
            }.start();

        }
        dialog.dialog.dismiss();
        album.setName(newName);
        album.setNeed_sycn(1);
        album.update(album.getId());
        SyncUtils.startAlbumUpload();

        // 更新这一项
        holder.notifyItemChanged(position);
    }

    @Override
    public void cancel() {
        dialog.dialog.dismiss();
    }
}
