/*
 * Sets up the gallery list on the main thread, reaching the activity through the holder's activity
 * field. Mode 0 only shows the floating button. Any other mode picks a layout manager, an adapter
 * and side margins from the activity's viewType, and stores the manager in the fields that later
 * scroll code reads. It then applies the view type, hides the loading view, restores a pending
 * scroll offset, and shows the empty state when there is at most one item.
 */
package app.gallery.handlers;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elderex.days.galleryCircle.GallerySpanSizeLookup;
import com.elderex.days.galleryCircle.galleryCircleActivity;
import com.elderex.days.myViews.RecyclerViewAtViewPager2;
import com.elderex.days.myViews.springbackLaytout.SpringBackLayout;

import display.DisplayUtil;

/**
 * 主线程上的界面操作：显示FAB，或按当前查看类型配置列表布局
 */
public final class GalleryLayoutRunnable implements Runnable {
    public final int mode;
    public final galleryCircleActivity.GalleryAdapter holder;

    /**
     * 构造函数
     *
     * @param holder 加载线程
     * @param mode   操作模式 (0=显示FAB, 其他=配置列表布局)
     */
    public GalleryLayoutRunnable(galleryCircleActivity.GalleryAdapter holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // 显示FAB
                this.holder.activity.binding.fab.show();
                return;
            default:
                // 根据当前查看类型配置布局
                switch (this.holder.activity.viewType) {
                    case 0:
                        // 线性视图：单列显示，无边距
                        galleryCircleActivity.resetLayout(this.holder.activity, false);
                        // The cast assumes springBackLayout sits in a ConstraintLayout. Both
                        // margins are cleared so the single-column list runs edge to edge.
                        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.holder.activity.binding.springBackLayout.getLayoutParams();
                        layoutParams.leftMargin = 0;
                        layoutParams.rightMargin = 0;
                        this.holder.activity.binding.springBackLayout.setLayoutParams(layoutParams);

                        // 创建线性适配器和布局管理器
                        this.holder.activity.photoAdapter = this.holder.activity.new PhotoGridAdapter();
                        this.holder.activity.linearLayoutManager = new LinearLayoutManager(this.holder.activity);
                        // linearManager points to the same instance;
                        // GalleryScrollToPositionRunnable uses it for jumps in linear mode.
                        this.holder.activity.linearManager = this.holder.activity.linearLayoutManager;
                        this.holder.activity.binding.recyclerView.setLayoutManager(this.holder.activity.linearLayoutManager);
                        this.holder.activity.binding.recyclerView.setAdapter(this.holder.activity.photoAdapter);
                        break;
                    case 1:
                        // 网格视图：根据屏幕大小调整列数，有边距
                        int spanCount = 3;
                        if (!DisplayUtil.isPortrait(this.holder.activity)) {
                            spanCount = 6;
                        } else if (DisplayUtil.isLargeScreen(this.holder.activity)) {
                            spanCount = 5;
                        }

                        galleryCircleActivity.resetLayout(this.holder.activity, false);
                        this.holder.activity.gridLayoutManager = new GridLayoutManager(this.holder.activity, spanCount);
                        // gridManager points to the same manager so
                        // GalleryScrollToPositionRunnable can scroll the grid, and the activity
                        // also keeps the chosen spanCount.
                        this.holder.activity.gridManager = this.holder.activity.gridLayoutManager;
                        this.holder.activity.spanCount = spanCount;
                        // 设置网格项目跨度查找器
                        this.holder.activity.gridLayoutManager.setSpanSizeLookup(new GallerySpanSizeLookup(this.holder, spanCount));

                        ViewGroup.MarginLayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) this.holder.activity.binding.springBackLayout.getLayoutParams();
                        // 16 dp on each side, converted to pixels for the current screen density.
                        layoutParams2.leftMargin = DisplayUtil.dp2px(this.holder.activity, 16.0f);
                        layoutParams2.rightMargin = DisplayUtil.dp2px(this.holder.activity, 16.0f);
                        this.holder.activity.binding.springBackLayout.setLayoutParams(layoutParams2);

                        this.holder.activity.circleAdapter = this.holder.activity.new CircleCallback();
                        this.holder.activity.binding.recyclerView.setLayoutManager(this.holder.activity.gridLayoutManager);
                        this.holder.activity.binding.recyclerView.setAdapter(this.holder.activity.circleAdapter);
                        break;
                    // Every viewType other than 0 or 1 reaches this branch, but only 3 changes
                    // anything. Other values leave the earlier manager and adapter in place.
                    default:
                        // 查看类型为3时：固定3列网格显示
                        if (this.holder.activity.viewType == 3) {
                            galleryCircleActivity.resetLayout(this.holder.activity, false);
                            ViewGroup.MarginLayoutParams layoutParams3 = (ConstraintLayout.LayoutParams) this.holder.activity.binding.springBackLayout.getLayoutParams();
                            layoutParams3.leftMargin = DisplayUtil.dp2px(this.holder.activity, 16.0f);
                            layoutParams3.rightMargin = DisplayUtil.dp2px(this.holder.activity, 16.0f);
                            this.holder.activity.binding.springBackLayout.setLayoutParams(layoutParams3);

                            // A fixed 3 columns, whatever the orientation, matching the full-row
                            // span of 3 that GalleryGridSpanLookup returns.
                            GridLayoutManager gridManager = new GridLayoutManager(this.holder.activity, 3);
                            // 设置网格跨度查找器
                            gridManager.setSpanSizeLookup(new GalleryGridSpanLookup(this.holder.activity));
                            // Only gridManager is assigned here; gridLayoutManager and
                            // linearLayoutManager keep their earlier values.
                            this.holder.activity.gridManager = gridManager;
                            this.holder.activity.binding.recyclerView.setLayoutManager(gridManager);
                            this.holder.activity.binding.recyclerView.setAdapter(this.holder.activity.new TimelineAdapter());
                        }
                        break;
                }

                // 应用查看类型更改并隐藏加载视图
                this.holder.activity.applyViewType();
                this.holder.activity.binding.loadingView.setVisibility(View.INVISIBLE);

                // 如果有待处理的偏移量，滚动到指定位置
                if (this.holder.activity.pendingOffset != 0) {
                    this.holder.activity.binding.recyclerView.scrollBy(0, this.holder.activity.pendingOffset);
                    this.holder.activity.scrollOffset = this.holder.activity.pendingOffset;
                }

                // 如果列表项不超过1个，显示空状态
                if (this.holder.activity.items.size() > 1) {
                    return;
                }
                galleryCircleActivity.showEmptyState(this.holder.activity);
        }
    }
}
