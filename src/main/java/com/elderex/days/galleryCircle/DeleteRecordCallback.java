/*
 * Handles the answer to a delete confirmation for one record in the photo grid. On confirm it
 * deletes the record locally, queues its remote deletion keyed by creation time and refreshes the
 * grid. Then, when export is allowed, a background thread copies each of the record's pictures
 * into the backup folder, but only pictures that sit under the album's upload folder and that no
 * other record still references.
 */
package com.elderex.days.galleryCircle;

import app.util.Outlined;

import com.elderex.days.database.record_;

import common.ConfirmDialog;

import config.AppPaths;

import files.FileUtils;

import app.upload.ViewFinder;

import java.io.File;

import org.litepal.LitePal;

import app.sync.SyncUtils;

import text.PathUtil;

public class DeleteRecordCallback implements ConfirmDialog.DialogHandle {
    public final com.elderex.days.galleryCircle.galleryCircleActivity.PhotoGridAdapter owner;
    public final ConfirmDialog dialog;
    /**
     * The record to delete; its in-memory picture list is still read by the export thread after
     * the database row is gone.
     */
    public final record_ record;

    public DeleteRecordCallback(com.elderex.days.galleryCircle.galleryCircleActivity.PhotoGridAdapter owner, ConfirmDialog dialog, record_ record) {
        this.owner = owner;
        this.dialog = dialog;
        this.record = record;
    }

    @Override
    public void onConfirm() {
        dialog.dialog.dismiss();
        record.delete();
        SyncUtils.queueDeleteRecord(String.valueOf(record.getCreateTime()));

        owner.activity.refresh();

        if (ViewFinder.canExport()) {
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    // Folder for the current album, or the fixed free-record folder when
                    // freeRecord is set; only pictures whose path starts with it are exported.
                    String path = PathUtil.concat(new StringBuilder().append(AppPaths.uploadPath),
                            owner.activity.freeRecord ? "随心记录" : owner.activity.currentAlbum.getName(),
                            "/");
                    if (!Outlined.exists(path)) {
                        new File(path).mkdirs();
                    }

                    String exportPath = AppPaths.backupPath;
                    if (!Outlined.exists(exportPath)) {
                        new File(exportPath).mkdirs();
                    }

                    for (String picture : record.getPic()) {
                        if (picture.isEmpty() || !picture.startsWith(path)) {
                            continue;
                        }
                        // The LIKE pattern matches any other record whose picture column contains
                        // this path, and the createtime filter excludes the deleted record itself,
                        // so files still used elsewhere are not copied.
                        boolean hasOtherReference = LitePal
                                .where("createtime <> ? and picture like ?",
                                        String.valueOf(record.getCreateTime()),
                                        "%" + picture + "%")
                                .findFirst(record_.class) != null;
                        if (!hasOtherReference) {
                            FileUtils.copyFile(picture, exportPath);
                            FileUtils.scanFiles(owner.activity, new String[]{
                                    picture,
                                    Outlined.builder(exportPath).append(new File(picture).getName()).toString()
                            });
                        }
                    }
                }
            }.start();
        }
    }

    @Override
    public void cancel() {
        dialog.dialog.dismiss();
    }
}
