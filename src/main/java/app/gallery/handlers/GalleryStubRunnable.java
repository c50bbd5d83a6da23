/*
 * Runs one of two main-thread UI steps for the gallery, reached through the holder's activity.
 * Mode 0 shows the empty state. Any other mode makes viewTypeLayout visible and, only when the
 * activity has a pending task, hides the empty stub.
 */
package app.gallery.handlers;

import android.view.View;
import android.view.ViewStub;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elderex.days.galleryCircle.galleryCircleActivity;

/**
 * 主线程上的界面操作：显示空状态，或显示视图类型布局并隐藏Stub视图
 */
public final class GalleryStubRunnable implements Runnable {
    public final int mode;
    public final galleryCircleActivity.GalleryAdapter holder;

    /**
     * 构造函数
     *
     * @param holder 加载线程
     * @param mode   操作模式 (0=显示空状态, 其他=显示视图类型布局)
     */
    public GalleryStubRunnable(galleryCircleActivity.GalleryAdapter holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // 显示空状态视图
                galleryCircleActivity.showEmptyState(this.holder.activity);
                return;
            default:
                // 显示ViewTypeLayout
                this.holder.activity.binding.viewTypeLayout.setVisibility(View.VISIBLE);

                // 如果有待处理的任务，隐藏Stub视图
                if (this.holder.activity.pendingTask != null) {
                    this.holder.activity.binding.emptyStub.setVisibility(View.INVISIBLE);
                }
        }
    }
}
