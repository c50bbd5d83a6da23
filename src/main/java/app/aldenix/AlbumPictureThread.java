/*
 * Runs in the background to gather the activity's chosen pictures into the folder of its current
 * album and save the resulting path list on the record. Each picture outside that folder is copied
 * or moved in. Every final path is appended to activity.pendingPaths with 分割线 before it, and
 * savedCount plus a UiUpdateTask with code 11 report each picture. Afterwards the list is scanned,
 * stored through record.setPicture and refreshPicPath, and a DeferredUiTask with code 21 is posted
 * through activity.handler.
 */
package app.aldenix;

import app.dispatch.DeferredUiTask;

import app.upload.ViewFinder;

import com.elderex.days.database.record_;
import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity;

import java.io.File;

import org.litepal.LitePal;

public class AlbumPictureThread extends Thread {
    public final AldeNixActivity activity;

    public AlbumPictureThread(AldeNixActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        String imagePath = config.AppPaths.albumRoot + this.activity.currentAlbum.getName() + "/";
        if (!app.util.Outlined.exists(imagePath)) {
            //不存在
            File file = new File(imagePath);
            file.mkdirs();
        }
        for (media.PictureItem item : this.activity.mediaItems) {
            // Items of this type are skipped entirely: they are not copied, not listed in
            // pendingPaths and not counted.
            if (item.itemType == 10000) {
                continue;
            }
            String path = item.path;
            String finalName = new File(path).getName();
            String finalPath = imagePath + finalName;
            // Paths already inside the album folder are listed as they are.
            if (!path.startsWith(imagePath)) {
                // Copied, keeping the source, when ViewFinder.isSupported or when another record
                // uses the file.
                if (ViewFinder.isSupported()
                        || LitePal.where("createtime <> " + this.activity.record.getCreateTime() + " and picture like ?", "%" + path + "%").findFirst(record_.class) != null) {
                    files.FileUtils.copyFile(path, imagePath);
                    // 除当前记录外没有其他记录引用该图片
                    if (LitePal.where("picture like ?", "%" + path + "%").find(record_.class).size() <= 1) {
                        files.FileUtils.scanFile(this.activity, path);
                        files.FileUtils.scanFile(this.activity, imagePath + new File(path).getName());
                    }
                } else {
                    // Moving removes the source. It happens only when ViewFinder is unsupported
                    // and no other record uses the file.
                    files.FileUtils.moveFile(path, imagePath);
                    files.FileUtils.scanFile(this.activity, path);
                    files.FileUtils.scanFile(this.activity, imagePath + new File(path).getName());
                }

            }
            this.activity.pendingPaths += ("分割线" + finalPath);
            this.activity.savedCount++;
            this.activity.handler.post(new app.dispatch.UiUpdateTask(this, 11));
        }
        // The separator is three characters long, so substring(3) drops it: "分割线/a.jpg分割线/b.jpg"
        // becomes "/a.jpg分割线/b.jpg".
        if (this.activity.pendingPaths.startsWith("分割线")) {
            this.activity.pendingPaths = this.activity.pendingPaths.substring(3);
        }

        files.FileUtils.scanFiles(this.activity, this.activity.pendingPaths.split("分割线"));
        this.activity.record.setPicture(this.activity.pendingPaths);
        this.activity.record.refreshPicPath();

        this.activity.handler.post(new DeferredUiTask(this, 21));
    }
}
