package app.aldenix;

import app.util.Outlined;

import app.dispatch.UiUpdateTask;

import app.upload.ViewFinder;

import com.elderex.days.database.record_;
import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity_shortcut;

import java.io.File;

import files.FileUtils;
import config.AppPaths;

import org.litepal.LitePal;

public class PictureSyncThread extends Thread {
    public final AldeNixActivity_shortcut activity;

    public PictureSyncThread(AldeNixActivity_shortcut aldeNixActivity_shortcut) {
        this.activity = aldeNixActivity_shortcut;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        super.run();
        String driveFilePath = AppPaths.pictureDir + this.activity.album.getName() + "/";
        if (!Outlined.exists(driveFilePath)) {
            new File(driveFilePath).mkdirs();
        }
        // The trash folder is created up front because the removal pass moves files into it.
        String trashDir = AppPaths.trashDir;
        if (!Outlined.exists(trashDir)) {
            new File(trashDir).mkdirs();
        }
        // pictures removed from the record go to the trash folder unless another record still uses them
        for (String oldPath : this.activity.picPaths) {
            // Trashed only when non-empty, no kept picture has its file name, it lies in this
            // album's folder, and no record with another create time mentions it.
            if (!oldPath.isEmpty() && !PictureImportThread.hasPicture(this.activity.record.getPicture(), new File(oldPath).getName()) && oldPath.startsWith(driveFilePath) && LitePal.where("createtime <> " + this.activity.record.getCreateTime() + " and picture like ?", "%" + oldPath + "%").findFirst(record_.class) == null) {
                FileUtils.moveFile(oldPath, trashDir);
                // The file's old location and its new place in the trash are scanned together.
                FileUtils.scanFiles(this.activity, new String[]{oldPath, Outlined.builder(trashDir).append(new File(oldPath).getName()).toString()});
            }
        }
        // The trash pass reads record.getPicture() directly. refreshPictures is called before the
        // loop below reads getPic().
        this.activity.record.refreshPictures();
        for (String path : this.activity.record.getPic()) {
            // The album path reuses the source file name and is the path recorded, whether or not
            // the file was moved or copied.
            String newPath = Outlined.builder(driveFilePath).append(new File(path).getName()).toString();
            if (!path.startsWith(driveFilePath)) {
                // Moving is also allowed when activity.albumCreateTime no longer equals the
                // album's create time. Each like pattern matches any record whose picture string
                // contains the path.
                if (ViewFinder.shouldMoveFiles() && (!path.startsWith(AppPaths.pictureDir) || LitePal.where("createtime <> " + this.activity.record.getCreateTime() + " and picture like ?", "%" + path + "%").findFirst(record_.class) == null || this.activity.albumCreateTime != this.activity.album.getCreatetime() || path.startsWith(AppPaths.trashDir))) {
                    // The move still requires that no record with another create time refers to
                    // this path; otherwise it copies.
                    if (LitePal.where("createtime <> " + this.activity.record.getCreateTime() + " and picture like ?", "%" + path + "%").findFirst(record_.class) == null) {
                        FileUtils.moveFile(path, driveFilePath);
                        FileUtils.scanFile(this.activity, path);
                        AldeNixActivity_shortcut aldeNixActivity_shortcut = this.activity;
                        FileUtils.scanFile(aldeNixActivity_shortcut, Outlined.builder(driveFilePath).append(new File(path).getName()).toString());
                    } else {
                        // This copy branch scans only the new album path, while the other two
                        // branches also scan the source.
                        FileUtils.copyFile(path, driveFilePath);
                        FileUtils.scanFile(this.activity, Outlined.builder(driveFilePath).append(new File(path).getName()).toString());
                    }
                } else {
                    FileUtils.copyFile(path, driveFilePath);
                    FileUtils.scanFile(this.activity, path);
                    AldeNixActivity_shortcut aldeNixActivity_shortcut2 = this.activity;
                    FileUtils.scanFile(aldeNixActivity_shortcut2, Outlined.builder(driveFilePath).append(new File(path).getName()).toString());
                }
            }
            AldeNixActivity_shortcut aldeNixActivity_shortcut3 = this.activity;
            // The separator and album path are added through Outlined.appendText for every
            // picture, including ones already in the album folder.
            aldeNixActivity_shortcut3.uploadTag = Outlined.appendText(new StringBuilder(), this.activity.uploadTag, "分割线", newPath);
        }
        AldeNixActivity_shortcut aldeNixActivity_shortcut4 = this.activity;
        FileUtils.scanFiles(aldeNixActivity_shortcut4, aldeNixActivity_shortcut4.uploadTag.split("分割线"));
        AldeNixActivity_shortcut aldeNixActivity_shortcut5 = this.activity;
        aldeNixActivity_shortcut5.record.setPicture(aldeNixActivity_shortcut5.uploadTag);
        AldeNixActivity_shortcut aldeNixActivity_shortcut6 = this.activity;
        aldeNixActivity_shortcut6.record.refreshPicPath();
        // Posted once, after the record's picture string has been replaced.
        this.activity.handler.post(new UiUpdateTask(this, 12));
    }
}
