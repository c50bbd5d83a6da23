/*
 * Runs off the main thread after a picture is deleted. It builds the export folder from the base
 * path and the current album name, or from a fixed default folder when there is no album, and
 * makes sure both that folder and the cache folder exist. If the selected picture lies inside that
 * folder and no other record still references it, the file is moved to the cache folder and both
 * paths are rescanned.
 */
package app.gallery;

import com.elderex.days.database.album;
import com.elderex.days.database.record_;
import com.elderex.days.galleryCircle.browse.galleryPicturesBrowseActivity;

import java.io.File;

import org.litepal.LitePal;

import files.FileUtils;
import config.AppPaths;

public class CopyPictureThread extends Thread {
    public final galleryPicturesBrowseActivity activity;

    public CopyPictureThread(galleryPicturesBrowseActivity galleryPicturesBrowseActivity) {
        this.activity = galleryPicturesBrowseActivity;
    }

    @Override
    public void run() {
        super.run();
        album currentAlbum = activity.currentAlbum;
        String moveToPath = AppPaths.basePath + ((currentAlbum == null) ? "随心记录" : currentAlbum.getName()) + "/";
        if (!app.util.Outlined.exists(moveToPath)) {
            new File(moveToPath).mkdirs();
        }

        String cache_path = AppPaths.cachePath;
        if (!app.util.Outlined.exists(cache_path)) {
            new File(cache_path).mkdirs();
        }
        String picPath = activity.selectedRecord.getPicture();
        if (picPath.startsWith(moveToPath)) {
            // 仅当没有其他记录引用该图片时才处理
            String where = "createtime <> " + activity.currentRecord.getCreateTime() + " and picture like ?";
            if (LitePal.where(where, "%" + picPath + "%").findFirst(record_.class) == null) {
                String finalCache_path = cache_path;
                FileUtils.moveFile(picPath, finalCache_path);
                FileUtils.scanFiles(activity, new String[]{picPath, finalCache_path + new File(picPath).getName()});
            }
        }
    }
}
