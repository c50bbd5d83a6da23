/*
 * Handles the Intent that comes back from a launched page or a dialog. A true isChangeAlbum extra
 * only sets the activity's albumChanged flag, while a true isDateChange or changeItem extra
 * reloads the gallery at once. Missing extras read as false, and a null result does nothing.
 */
package app.gallery.handlers;

import android.content.Intent;

import com.elderex.days.galleryCircle.galleryCircleActivity;

import app.activityresult.LaunchCallback;
import app.monthpicker.DialogBuilder;

/**
 * 页面返回结果回调监听器
 * 根据返回的Intent中的标志处理相册或记录的变化
 */
public final class GalleryAlbumResultListener implements DialogBuilder.ResultCallback, LaunchCallback {
    public final galleryCircleActivity activity;

    /**
     * 构造函数
     *
     * @param activity 活动实例
     */
    public GalleryAlbumResultListener(galleryCircleActivity activity) {
        this.activity = activity;
    }

    /**
     * 结果回调处理
     * 根据返回的Intent中的标志进行处理
     * - isChangeAlbum: 相册发生了改变
     * - isDateChange: 日期发生了改变
     * - changeItem: 记录项目发生了改变
     *
     * @param code   结果代码
     * @param result 返回的数据 Intent
     */
    @Override
    public void onResult(Object code, Object result) {
        // The cast expects an Intent, so any other non-null result type throws ClassCastException.
        Intent data = (Intent) result;
        if (data != null) {
            // 检查是否更改了相册
            if (data.getBooleanExtra("isChangeAlbum", false)) {
                activity.albumChanged = true;
            }

            // 检查日期是否发生了改变或记录项目是否发生了改变
            if (data.getBooleanExtra("isDateChange", false) || data.getBooleanExtra("changeItem", false)) {
                // A single reload covers both flags, so when both are true the gallery is
                // refreshed once, not twice.
                activity.refreshGallery();
            }
        }
    }
}
