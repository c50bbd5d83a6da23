/*
 * Runs one of two main-thread actions chosen by mode. Mode 0 registers the view named fab as the
 * shared element and closes the activity with its exit transition. Any other mode shows the
 * floating button.
 */
package app.gallery.handlers;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elderex.days.galleryCircle.galleryCircleActivity;

import java.util.ArrayList;

import app.util.SharedElementHelper;

/**
 * 结束页面，或显示浮动操作按钮
 */
public final class GalleryFabRunnable implements Runnable {
    public final int mode;
    public final galleryCircleActivity activity;

    /**
     * 构造函数
     *
     * @param activity 活动实例
     * @param mode     操作模式 (0=结束页面, 其他=显示FAB)
     */
    public GalleryFabRunnable(galleryCircleActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ArrayList<String> listString = new ArrayList<>();
                listString.add("fab");
                // The shared element list is set before finishAfterTransition, so it is already in
                // place when the exit transition starts.
                SharedElementHelper.setSharedElements(this.activity, listString);
                this.activity.finishAfterTransition();
                return;
            default:
                this.activity.binding.fab.show();
        }
    }
}
