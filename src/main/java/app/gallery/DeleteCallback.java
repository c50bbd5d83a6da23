/*
 * Confirm handler for deleting the picture currently shown in the gallery browser. It deletes that
 * entry from the database and from the browsing list, then strips its path from the parent
 * record's picture text. It saves the record and triggers sync. Finally it either finishes the
 * browser when nothing is left or re-selects the pager's current page.
 */
package app.gallery;

import app.upload.ViewFinder;
import app.sync.SyncUtils;
import common.ConfirmDialog;

import com.elderex.days.database.record_;
import com.elderex.days.galleryCircle.browse.galleryPicturesBrowseActivity;
import com.elderex.days.myViews.NoScrollViewPager;

/**
 * 删除回调
 */
public class DeleteCallback implements ConfirmDialog.DialogHandle {
    public final galleryPicturesBrowseActivity activity;
    public final ConfirmDialog dialog;

    public DeleteCallback(galleryPicturesBrowseActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        dialog.alertDialog.dismiss();
        activity.records.get(activity.currentIndex).delete();
        // createtime is read before the remove below, which drops this same element from the list.
        SyncUtils.markChanged(String.valueOf(activity.records.get(activity.currentIndex).getCreateTime()));
        activity.records.remove(activity.currentIndex);
        activity.deleted = true;
        // 从记录的图片路径中移除被删除的图片
        record_ currentRecord = activity.currentRecord;
        // The path is removed first together with its trailing separator and then bare, so a path
        // that was last in the text, with no separator after it, is also removed.
        currentRecord.setPicture(currentRecord.getPicture().replace(activity.selectedRecord.getPicture() + "分割线", ""));
        record_ record = activity.currentRecord;
        record.setPicture(record.getPicture().replace(activity.selectedRecord.getPicture(), ""));
        activity.currentRecord.refreshPicPath();
        if (ViewFinder.canExport()) {
            new CopyPictureThread(activity).start();
        }
        // LitePal's update skips fields holding default values, so a zero count must be flagged
        // with setToDefault to be written.
        if (activity.currentRecord.getPic_num() == 0) {
            activity.currentRecord.setToDefault("pic_num");
        }
        if (activity.currentRecord.getVideo_num() == 0) {
            activity.currentRecord.setToDefault("video_num");
        }
        record_ updatedRecord = activity.currentRecord;
        updatedRecord.update(updatedRecord.getId());
        SyncUtils.markChanged(String.valueOf(activity.currentRecord.getCreateTime()));
        SyncUtils.sync();
        SyncUtils.refresh();
        if (activity.records.size() == 0) {
            // 已删除全部图片
            activity.currentRecord.setStatus(0);
            record_ emptyRecord = activity.currentRecord;
            emptyRecord.update(emptyRecord.getId());
            SyncUtils.refresh();
            activity.resultIntent.putExtra("delete", true);
            activity.finishBrowse();
        } else {
            activity.adapter.notifyDataSetChanged();
            // After the list shrinks the pager may already show another item, so the index is
            // taken from the pager and that page is selected again.
            activity.currentIndex = activity.binding.viewPager.getCurrentItem();
            activity.onPageSelected(activity.currentIndex);
        }
        if (activity.refreshOnDelete) {
            activity.refreshGallery();
        }
    }

    @Override
    public void cancel() {
        dialog.alertDialog.dismiss();
    }
}
