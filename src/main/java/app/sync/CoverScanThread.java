/*
 * Repairs album covers on a background thread. It loads every album whose name is not null and
 * posts a per-record UI update to the activity's handler for each one. When a record's stored
 * cover path names a file that no longer exists, it looks up the record's cut name in the
 * activity's fileNameToPath map. If the name is found, it copies that file into the cover
 * directory, repoints the record, marks it for sync and bumps the activity's mediaCount. After the
 * loop it posts one final UI task.
 */
package app.sync;

import com.elderex.days.database.album;
import com.elderex.days.sycn.sycnActivity;

import java.util.List;

import org.litepal.LitePal;

public class CoverScanThread extends Thread {
    public final sycnActivity activity;


    public CoverScanThread(sycnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        List<album> records = LitePal.where("name is not null").find(album.class);
        for (album record : records) {
            activity.handler.post(new app.playback.DispatchRunnable(this, record, 14));
            // Only stored paths longer than 10 characters are treated as real cover paths; shorter
            // values are skipped without a file check.
            if (record.getPicture_cut().length() > 10) {
                String oldCutPath = record.getPicture_cut();
                // 封面文件不存在时执行恢复
                if (!(new java.io.File(oldCutPath).exists())) {
                    // 检查 fileNameToPath 映射中是否包含对应的封面文件名
                    if (activity.fileNameToPath.containsKey(record.getCut_name())) {
                        String fileNameToPath = activity.fileNameToPath.get(record.getCut_name());
                        //复制
                        String cutPath = config.AppPaths.coverDir + record.getCut_name();
                        // The record is repointed to the cover directory plus the cut name, which
                        // is the same name the source file was found under.
                        files.FileUtils.copyFile(fileNameToPath, config.AppPaths.coverDir);
                        record.setPicture_cut(cutPath);
                        // Setting need_sycn to 1 and updating by id saves the new path and flags
                        // the record for a later upload.
                        record.setNeed_sycn(1);
                        record.update(record.getId());
                        activity.mediaCount++;
                    }
                }
            }
        }
        // Action 25 is posted only after every record has been handled.
        activity.handler.post(new app.dispatch.UiUpdateTask(this, 25));
    }
}
