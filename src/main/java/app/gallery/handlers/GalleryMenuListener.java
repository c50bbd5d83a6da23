/*
 * Handles the toolbar menu for the gallery activity and also acts as a launch callback that
 * reloads the gallery whenever a non-null result Intent returns. The view-type item toggles
 * viewType between 0 and 1, applies it, saves it in MMKV under a fixed key, and reloads.
 */
package app.gallery.handlers;

import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elderex.days.R;
import com.elderex.days.galleryCircle.galleryCircleActivity;
import com.tencent.mmkv.MMKV;

import app.activityresult.LaunchCallback;

/**
 * 菜单点击监听器 - 处理记录、跳过、切换视图等菜单项点击
 * 同时作为页面返回结果的回调，有返回数据时刷新列表
 */
public final class GalleryMenuListener implements Toolbar.OnMenuItemClickListener, LaunchCallback {
    public final galleryCircleActivity activity;

    /**
     * 构造函数
     *
     * @param activity 活动实例
     */
    public GalleryMenuListener(galleryCircleActivity activity) {
        this.activity = activity;
    }

    /**
     * 页面返回结果的回调
     * 如果有结果数据返回，则刷新Gallery
     *
     * @param code   结果代码
     * @param result 返回的数据 Intent
     */
    @Override
    public void onResult(Object code, Object result) {
        // No extras are read here; any non-null result triggers a reload.
        Intent data = (Intent) result;
        if (data != null) {
            activity.refreshGallery();
        }
    }

    /**
     * 菜单项点击事件处理
     *
     * @param item 被点击的菜单项
     * @return 是否已处理该点击事件
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.record:
                // 添加记录
                activity.onAddClick();
                break;
            case R.id.skip:
                // 跳过
                activity.onSkipClick();
                break;
            case R.id.viewType:
                // 切换显示类型
                if (activity.binding.viewTypeLayout.getAlpha() < 0.5f) {
                    return false;
                }

                // Set before any switch, so it is true even when viewType is neither 0 nor 1.
                activity.viewTypeChanged = true;

                // Only 0 and 1 swap. Any other value, such as 3, stays as it is but is still
                // applied, saved and reloaded.
                switch (activity.viewType) {
                    case 0:
                        activity.viewType = 1;
                        break;
                    case 1:
                        activity.viewType = 0;
                        break;
                }

                activity.applyViewType();
                // 持久化保存更改后的视图类型
                MMKV.defaultMMKV().encode("viewtype_cricle", activity.viewType);
                // 刷新当前的显示内容
                activity.refreshGallery();
                break;
        }
        // Returns false in every case, including after handling a known item.
        return false;
    }
}
