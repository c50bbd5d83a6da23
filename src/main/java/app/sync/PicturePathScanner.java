/*
 * Repairs the picture paths of records. For each record with text whose picture string contains
 * "/", every listed file that does not exist is replaced by the path that activity.fileNameToPath
 * holds for the same file name. Each replacement is counted in activity.mediaCount. A record is
 * written back with needSycn 1 only when its count rose, and the end is posted as TaskRunner task
 * 0.
 */
package app.sync;

import com.elderex.days.database.record_;
import com.elderex.days.sycn.sycnActivity;

import app.util.Outlined;

import java.io.File;

import org.litepal.LitePal;

public class PicturePathScanner extends Thread {
    public final sycnActivity activity;

    public PicturePathScanner(sycnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        for (record_ recordEntity : LitePal.where("text is not null").find(record_.class)) {
            if (recordEntity.getPicture().contains("/")) {
                recordEntity.refreshPicPath();
                int before = activity.mediaCount;
                String newPicString = "";
                for (String pic : recordEntity.getPic()) {
                    // Example: a missing "/old/a.jpg" becomes the mapped path for "a.jpg"; an
                    // existing file, or a name absent from the map, keeps its path.
                    if (!Outlined.exists(pic) && activity.fileNameToPath.containsKey(new File(pic).getName())) {
                        newPicString = Outlined.join(newPicString, "分割线", activity.fileNameToPath.get(new File(pic).getName()));
                        activity.mediaCount++;
                    } else {
                        newPicString = Outlined.join(newPicString, "分割线", pic);
                    }
                }
                if (before != activity.mediaCount) {
                    if (newPicString.startsWith("分割线")) {
                        // The separator is three characters long, so this removes the one in front
                        // of the first path.
                        newPicString = newPicString.substring(3);
                    }
                    recordEntity.setPicture(newPicString);
                    recordEntity.setNeedSycn(1);
                    recordEntity.update(recordEntity.getId());
                }
            }
        }
        activity.handler.post(new TaskRunner(this, 0));
        if (activity.isScanningMedia) {
            activity.handler.post(new app.dispatch.UiResultTask(this, 28));
        }
    }
}
