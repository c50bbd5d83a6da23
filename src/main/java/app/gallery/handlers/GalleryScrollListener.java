/*
 * Follows vertical scrolling of the gallery list. It switches between the full toolbar and the
 * collapsed bar and hides or shows the floating button. Because scrollY is built only by adding
 * every dy, it is correct only if this listener sees every scroll from the top.
 */
package app.gallery.handlers;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elderex.days.galleryCircle.galleryCircleActivity;

/**
 * RecyclerView滚动事件监听器
 * 处理滚动时标题栏与折叠栏的切换和FAB显示/隐藏
 */
public class GalleryScrollListener extends RecyclerView.OnScrollListener {
    public final galleryCircleActivity activity;

    /**
     * 构造函数
     *
     * @param activity 活动实例
     */
    public GalleryScrollListener(galleryCircleActivity activity) {
        this.activity = activity;
    }

    /**
     * 滚动事件处理
     *
     * @param recyclerView 滚动的RecyclerView
     * @param dx           水平滚动距离
     * @param dy           垂直滚动距离
     */
    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // 更新滚动Y坐标标记
        activity.scrollY += dy;

        // A value above 1 means the list has scrolled past scrollRange; for example, scrollY 300
        // with a range of 200 gives 1.5 and shows the collapsed bar.
        float progress01 = (float) activity.scrollY / activity.scrollRange;

        // 处理头部折叠/展开状态
        if (progress01 > 1) {
            // 头部完全折叠，显示折叠后的栏目
            activity.binding.toolbar.setVisibility(View.INVISIBLE);
            activity.binding.collapsedBar.setVisibility(View.VISIBLE);
        } else {
            // 头部展开，隐藏折叠后的栏目
            activity.binding.toolbar.setVisibility(View.VISIBLE);
            activity.binding.collapsedBar.setVisibility(View.INVISIBLE);

            float springOffsetProgress = activity.springOffset;
        }

        // 根据滚动方向隐藏/显示FAB按钮
        final int absDistance = Math.abs(dy);
        // A move of 8 or less in either direction is ignored so small jitters leave the button
        // alone: dy 9 hides it, dy 8 does nothing.
        if (dy > 0 && absDistance > 8) {
            // 向下滚动且滚动距离大于8
            // 如果FAB当前显示，则隐藏它
            if (activity.binding.fab.isShown()) {
                activity.binding.fab.hide();
            }
        } else if (dy < 0 && absDistance > 8) {
            // 向上滚动且滚动距离大于8
            // 如果FAB当前隐藏，则显示它
            if (!activity.binding.fab.isShown()) {
                activity.binding.fab.show();
            }
        }
    }
}
