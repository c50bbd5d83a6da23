package app.aldenix;

import app.dispatch.DeferredUiTask;
import app.dispatch.UiResultTask;

import app.playback.ColorListHelper;
import app.upload.ViewFinder;

import com.elderex.days.database.record_;
import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity_shortcut;

import java.io.File;

import files.FileUtils;
import media.PictureItem;
import config.AppPaths;

import org.litepal.LitePal;

public class PictureImportThread2 extends Thread {
    public final AldeNixActivity_shortcut activity;

    public PictureImportThread2(AldeNixActivity_shortcut aldeNixActivity_shortcut) {
        this.activity = aldeNixActivity_shortcut;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        super.run();
        String driveFilePath = AppPaths.pictureDir + this.activity.album.getName() + "/";
        if (!app.util.Outlined.exists(driveFilePath)) {
            new File(driveFilePath).mkdirs();
        }
        for (PictureItem pictureItem : this.activity.picItems) {
            // Items with itemType 10000 are skipped entirely, so they add no path and no progress
            // post.
            if (pictureItem.itemType != 10000) {
                // The target keeps the source file name, so two sources sharing a name map to the
                // same album path.
                String targetPath = ColorListHelper.concat(driveFilePath, new File(pictureItem.path).getName());
                // A picture already inside the album folder is neither moved nor copied, but its
                // path is still recorded. The like patterns below match any record whose picture
                // string contains the path as a substring.
                if (!pictureItem.path.startsWith(driveFilePath)) {
                    // Moving needs moving enabled and the file outside the picture root, unused
                    // by records with another create time, or in the trash; otherwise it copies.
                    if (ViewFinder.shouldMoveFiles() && (!pictureItem.path.startsWith(AppPaths.pictureDir) || LitePal.where("createtime <> " + this.activity.record.getCreateTime() + " and picture like ?", "%" + pictureItem.path + "%").findFirst(record_.class) == null || pictureItem.path.startsWith(AppPaths.trashDir))) {
                        // The new record is not saved yet, so the move also needs that no
                        // record matches; otherwise it copies.
                        if (LitePal.where("picture like ?", "%" + pictureItem.path + "%").find(record_.class).isEmpty()) {
                            FileUtils.moveFile(pictureItem.path, driveFilePath);
                            FileUtils.scanFile(this.activity, pictureItem.path);
                            AldeNixActivity_shortcut aldeNixActivity_shortcut = this.activity;
                            FileUtils.scanFile(aldeNixActivity_shortcut, app.util.Outlined.builder(driveFilePath).append(new File(pictureItem.path).getName()).toString());
                        } else {
                            FileUtils.copyFile(pictureItem.path, driveFilePath);
                            FileUtils.scanFile(this.activity, pictureItem.path);
                            FileUtils.scanFile(this.activity, app.util.Outlined.builder(driveFilePath).append(new File(pictureItem.path).getName()).toString());
                        }
                    } else {
                        FileUtils.copyFile(pictureItem.path, driveFilePath);
                        FileUtils.scanFile(this.activity, pictureItem.path);
                        AldeNixActivity_shortcut aldeNixActivity_shortcut2 = this.activity;
                        FileUtils.scanFile(aldeNixActivity_shortcut2, app.util.Outlined.builder(driveFilePath).append(new File(pictureItem.path).getName()).toString());
                    }
                }
                // The target path is appended even when nothing was moved or copied, so uploadTag
                // lists every kept picture.
                this.activity.uploadTag += "分割线" + targetPath;
                AldeNixActivity_shortcut aldeNixActivity_shortcut3 = this.activity;
                aldeNixActivity_shortcut3.uploadIndex = aldeNixActivity_shortcut3.uploadIndex + 1;
                // The post happens once per picture, after uploadIndex has been raised.
                this.activity.handler.post(new DeferredUiTask(this, 22));
            }
        }
        // Each append puts the separator first, so a tag built from empty begins with it.
        // substring(3) drops that three-character separator, turning 分割线a分割线b into a分割线b.
        if (this.activity.uploadTag.startsWith("分割线")) {
            AldeNixActivity_shortcut aldeNixActivity_shortcut4 = this.activity;
            aldeNixActivity_shortcut4.uploadTag = aldeNixActivity_shortcut4.uploadTag.substring(3);
        }
        AldeNixActivity_shortcut aldeNixActivity_shortcut5 = this.activity;
        // Splitting on the separator yields the album paths, which are scanned together before
        // being stored on the record.
        FileUtils.scanFiles(aldeNixActivity_shortcut5, aldeNixActivity_shortcut5.uploadTag.split("分割线"));
        AldeNixActivity_shortcut aldeNixActivity_shortcut6 = this.activity;
        aldeNixActivity_shortcut6.record.setPicture(aldeNixActivity_shortcut6.uploadTag);
        AldeNixActivity_shortcut aldeNixActivity_shortcut7 = this.activity;
        aldeNixActivity_shortcut7.record.refreshPicPath();
        // Posted once, after every file is handled and the record's picture string is set.
        this.activity.handler.post(new UiResultTask(this, 17));
    }
}
