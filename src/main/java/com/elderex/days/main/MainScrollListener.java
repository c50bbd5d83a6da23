/*
 * Tracks the list's total vertical scroll in MainActivity and drives two effects from it. The FAB
 * is hidden or shown by scroll direction, and, when collapseEnabled is set, the header slides up
 * and the tab bar fades as scrollY grows, with headerShown switched at collapseThreshold.
 */
package com.elderex.days.main;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

/**
 * Header collapse and FAB visibility scroll listener for MainActivity.
 */
public class MainScrollListener extends RecyclerView.OnScrollListener {
    public final MainActivity activity;

    public MainScrollListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // 计算滚动的总距离
        this.activity.scrollY += dy;
        this.activity.scrollOffset = this.activity.scrollDistance = this.activity.scrollY;

        // 使用回调接口处理FAB显示隐藏
        Objects.requireNonNull(this.activity.scrollCallback);

        // Moves of 8 pixels or less leave the FAB alone, and dy of 0 falls to the else branch but
        // fails the same check; scrollCallback must be a FabVisibilityController or the cast
        // throws.
        int absDy = Math.abs(dy);
        if (dy > 0) {
            // 向上滚动，隐藏FAB
            if (absDy > 8) {
                ((FabVisibilityController) this.activity.scrollCallback).hideFab();
            }
        } else {
            // 向下滚动，显示FAB
            if (absDy > 8) {
                ((FabVisibilityController) this.activity.scrollCallback).showFab();
            }
        }

        if (this.activity.collapseEnabled) {
            int scrollY = this.activity.scrollY;

            if (scrollY >= this.activity.headerHeight) {
                if (!this.activity.headerShown) {
                    MainActivity.setHeaderShown(this.activity, true);
                }
                this.activity.binding.tabLayout.setAlpha(0);
                this.activity.binding.header.setY(-this.activity.headerHeight);
            } else {
                // Below headerHeight the header moves up one-for-one and the tabs fade linearly,
                // e.g. collapseThreshold 200 and scrollY 50 give alpha 0.75 and header y -50.
                float alpha = 1.0f - ((float) scrollY / this.activity.collapseThreshold);
                this.activity.binding.tabLayout.setAlpha(alpha);

                this.activity.binding.header.setY(-this.activity.scrollY);

                if (this.activity.scrollY >= this.activity.collapseThreshold) {
                    if (!this.activity.headerShown) {
                        MainActivity.setHeaderShown(this.activity, true);
                    }
                } else {
                    if (this.activity.headerShown) {
                        MainActivity.setHeaderShown(this.activity, false);
                    }
                }
            }
        }
    }
}
