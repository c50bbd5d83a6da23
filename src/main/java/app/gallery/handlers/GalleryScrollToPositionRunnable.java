/*
 * Smoothly scrolls the gallery list, on the main thread, to the activity's scrollTarget that
 * GalleryYearJumpThread has just set. The smooth flag is true in linear mode and picks
 * linearManager; otherwise gridManager is used.
 */
package app.gallery.handlers;

import androidx.recyclerview.widget.RecyclerView;

import widget.PositionSmoothScroller;

/**
 * 滚动到指定位置的运行任务
 */
public final class GalleryScrollToPositionRunnable implements Runnable {
    public final GalleryYearJumpThread owner;
    public final boolean smooth;

    public GalleryScrollToPositionRunnable(GalleryYearJumpThread owner, boolean smooth) {
        this.owner = owner;
        this.smooth = smooth;
    }

    @Override
    public final void run() {
        RecyclerView.SmoothScroller smoothScroller = new PositionSmoothScroller(this.owner.activity);
        smoothScroller.setTargetPosition(this.owner.activity.scrollTarget);
        // Whichever manager is chosen must already have been assigned by GalleryLayoutRunnable for
        // the current view type.
        if (this.smooth) {
            this.owner.activity.linearManager.startSmoothScroll(smoothScroller);
        } else {
            this.owner.activity.gridManager.startSmoothScroll(smoothScroller);
        }
    }
}
