/*
 * Serves the gallery activity in two roles. As a launch callback it reloads the gallery when the
 * returned Intent has a true delete extra. As a spring-back listener it turns the layout's
 * overscroll into a spring offset stored on the activity.
 */
package app.gallery.handlers;

import android.content.Intent;

import com.elderex.days.galleryCircle.galleryCircleActivity;
import com.elderex.days.myViews.springbackLaytout.SpringBackLayout;

import app.activityresult.LaunchCallback;

/**
 * 删除操作结果回调监听器，并实现SpringBack效果回调
 */
public final class GalleryDeleteResultListener implements SpringBackLayout.SpringBackListener, LaunchCallback {
    public final galleryCircleActivity activity;

    /**
     * 构造函数
     *
     * @param activity 活动实例
     */
    public GalleryDeleteResultListener(galleryCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object code, Object result) {
        Intent data = (Intent) result;
        // 检查是否删除了项目
        if (data != null && data.getBooleanExtra("delete", false)) {
            activity.refreshGallery();
        }
    }

    @Override
    public void onAnimationProgress(double scrollY, float velocity) {
        // 处理弹性效果位移
        if (velocity != 0 && activity.scrollY <= 50) {
            activity.springOffset = (float) (scrollY * 5.0);
        }
    }
}
