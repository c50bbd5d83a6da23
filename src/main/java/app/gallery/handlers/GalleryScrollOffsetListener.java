/*
 * Adds each vertical scroll delta to the activity's scrollOffset. This gives a running pixel total
 * that GalleryLayoutRunnable sets from pendingOffset after a relayout.
 */
package app.gallery.handlers;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.days.galleryCircle.galleryCircleActivity;

/**
 * 滚动偏移量统计监听器
 */
public class GalleryScrollOffsetListener extends RecyclerView.OnScrollListener {
    public final galleryCircleActivity activity;

    public GalleryScrollOffsetListener(galleryCircleActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // 统计滚动距离
        activity.scrollOffset += dy;
    }
}
