/*
 * Handles the confirm dialog for removing one picture from a record. On confirm it loads the
 * stored record by id, strips this picture's path from its picture string, refreshes the paths,
 * resets zero counts to their defaults, and saves. It then starts a record-and-delete sync and
 * reloads the gallery. When export is allowed, a new thread copies the file to the export folder
 * if no other record still lists it. Cancel only closes the dialog.
 */
package app.gallery.handlers;

import app.util.Outlined;

import app.sync.SyncUtils;
import app.upload.ViewFinder;

import com.elderex.days.database.record_;
import com.elderex.days.galleryCircle.galleryCircleActivity;

import java.io.File;

import org.litepal.LitePal;

import config.AppPaths;
import files.FileUtils;
import text.PathUtil;
import common.ConfirmDialog;

public class RecordDeleteConfirmListener implements ConfirmDialog.DialogHandle {
    public final galleryCircleActivity activity;
    public final ConfirmDialog dialog;
    public final record_ record;

    public RecordDeleteConfirmListener(galleryCircleActivity activity, ConfirmDialog dialog, record_ record) {
        this.activity = activity;
        this.dialog = dialog;
        this.record = record;
    }

    @Override
    public void onConfirm() {

        // 确认删除逻辑
        dialog.alertDialog.dismiss();
        // 删除数据
        // 先从litepal中查询该条记录
        record_ find = LitePal.find(record_.class, record.getId());
        // 进行删除操作
        find.setPicture(find.getPicture().replace(record.getPicture() + "分割线", ""));
        find.setPicture(find.getPicture().replace(record.getPicture(), ""));
        find.refreshPicPath();
        // LitePal's update skips fields that hold Java default values such as 0, so setToDefault
        // is what actually writes a zero count.
        if (find.getPic_num() == 0) {
            find.setToDefault("pic_num");
        }
        if (find.getVideo_num() == 0) {
            find.setToDefault("video_num");
        }

        // The UI reload is requested only after the row has been saved with its own id and the
        // sync has been started.
        find.update(find.getId());
        //上传数据
        SyncUtils.startRecordAndDeleteSync();

        activity.refreshGallery();

        if (ViewFinder.canExport()) {
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    // The album folder is the root path plus either a fixed folder name for free
                    // records or the album's name, ending in a slash; it is created if it is
                    // missing.
                    String savePath = PathUtil.concat(new StringBuilder().append(AppPaths.ROOT_PATH), (activity.isFreeRecord ? "随心记录" : activity.album.getName()), "/");
                    if (!Outlined.exists(savePath)) {
                        File f = new File(savePath);
                        f.mkdirs();
                    }

                    String exportPath = AppPaths.EXPORT_PATH;
                    if (!Outlined.exists(exportPath)) {
                        File f = new File(exportPath);
                        f.mkdirs();
                    }

                    // 没有其他记录引用该图片时，复制到导出目录并扫描文件
                    String picture = record.getPicture();
                    // Only pictures inside that album folder are considered. The query looks for
                    // another record, with a different createtime, whose picture string still
                    // contains the path, and finding one skips the copy.
                    if (picture.startsWith(savePath)) {
                        record_ repeat = LitePal.where("createtime <> ? and picture like ?", String.valueOf(find.getCreateTime()), "%" + picture + "%").findFirst(record_.class);
                        if (repeat == null) {
                            FileUtils.copyFile(picture, exportPath);//复制到导出目录
                            // Both the original file and its copy in the export folder are passed
                            // to the media scan.
                            FileUtils.scanFiles(activity, new String[]{picture, Outlined.builder(exportPath).append(new File(picture).getName()).toString()});
                        }
                    }
                }
            }.start();
        }

    }

    @Override
    public void cancel() {
        // Only closes the dialog; the record is not touched.
        dialog.alertDialog.dismiss();
    }
}
