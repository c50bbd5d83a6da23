/*
 * Runs in the background to save an edited record's pictures into its album folder. First it backs
 * up to the temp folder each picture from activity.picPaths that is no longer in the record, lies
 * in the album folder and no other record uses. Then it brings every current picture into the
 * album folder and joins the final paths with 分割线 in activity.pendingPaths. Finally it scans them,
 * stores them via setPicture and refreshPicPath, and posts a UiResultTask with code 16 through
 * activity.handler.
 */
package app.aldenix;

import app.upload.ViewFinder;

import com.elderex.days.database.record_;
import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity;

import java.io.File;

import org.litepal.LitePal;

public class PictureImportThread extends Thread {
    public final AldeNixActivity activity;

    public PictureImportThread(AldeNixActivity activity) {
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
        {
            String camreaPath = config.AppPaths.tempDir;
            if (!app.util.Outlined.exists(camreaPath)) {
                //不存在
                File file = new File(camreaPath);
                file.mkdirs();
            }
            for (String path : this.activity.picPaths) {
                if (path.isEmpty()) continue;
                String finalName = new File(path).getName();
                // Each kept picture's file name is compared in full with this one.
                if (!hasPicture(this.activity.record.getPicture(), finalName)) {
                    // Removed pictures outside the album folder are left alone.
                    if (!path.startsWith(imagePath)) {
                        continue;
                    }
                    // 其他记录仍引用该图片时跳过
                    record_ recordSearch = LitePal.where("createtime <> " + this.activity.record.getCreateTime() + " and picture like ?", "%" + path + "%").findFirst(record_.class);
                    if (recordSearch != null)
                        continue;
                    // The copy lands in the temp folder as tempDir plus the file name, which is
                    // the second path scanned.
                    files.FileUtils.copyFile(path, camreaPath);
                    files.FileUtils.scanFiles(this.activity, new String[]{path, camreaPath + new File(path).getName()});

                }
            }

            this.activity.record.refreshPictures();
            for (String path : this.activity.record.getPic()) {
                String finalName = new File(path).getName();
                String finalPath = imagePath + finalName;
                if (!path.startsWith(imagePath)) {
                    // The file is copied, keeping its source, when ViewFinder.isSupported or when
                    // another record uses it. Otherwise it is moved.
                    if (ViewFinder.isSupported()
                            || LitePal.where("createtime <> " + this.activity.record.getCreateTime() + " and picture like ?", "%" + path + "%").findFirst(record_.class) != null) {
                        // This repeats the query in the condition above. A null result means
                        // ViewFinder.isSupported alone chose copying, and then the source is
                        // scanned as well; a file another record uses only has its new copy
                        // scanned.
                        record_ recordSearch = LitePal.where("createtime <> " + this.activity.record.getCreateTime() + " and picture like ?", "%" + path + "%").findFirst(record_.class);
                        if (recordSearch == null) {
                            files.FileUtils.copyFile(path, imagePath);
                            files.FileUtils.scanFile(this.activity, path);
                            files.FileUtils.scanFile(this.activity, imagePath + new File(path).getName());
                        } else {
                            files.FileUtils.copyFile(path, imagePath);
                            files.FileUtils.scanFile(this.activity, imagePath + new File(path).getName());
                        }
                    } else {
                        files.FileUtils.moveFile(path, imagePath);
                        files.FileUtils.scanFile(this.activity, path);
                        files.FileUtils.scanFile(this.activity, imagePath + new File(path).getName());
                    }
                }
                // The leading separator is not stripped here. When pendingPaths starts empty, the
                // stored string therefore begins with 分割线 and splits into an empty first part,
                // which hasPicture skips.
                this.activity.pendingPaths += ("分割线" + finalPath);
            }
            files.FileUtils.scanFiles(this.activity, this.activity.pendingPaths.split("分割线"));
            this.activity.record.setPicture(this.activity.pendingPaths);
            this.activity.record.refreshPicPath();
            this.activity.handler.post(new app.dispatch.UiResultTask(this, 16));

        }

    }

    /** Whether one of the pictures (joined by 分割线) has exactly this file name. */
    static boolean hasPicture(String pictures, String name) {
        // For example, pictures "/x/a.jpg分割线/y/b.jpg" with name "b.jpg" give true, while "b" gives
        // false. A string without any separator is checked as a single path.
        for (String p : pictures.split("分割线")) {
            if (!p.isEmpty() && new File(p).getName().equals(name)) return true;
        }
        return false;
    }
}
