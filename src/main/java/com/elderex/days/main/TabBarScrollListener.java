/*
 * Fades the tab container's title and subtitle as the list scrolls, keeping its own running total
 * in tabScrollY, and hides or shows the FAB by scroll direction.
 */
package com.elderex.days.main;

import androidx.recyclerview.widget.RecyclerView;

public class TabBarScrollListener extends RecyclerView.OnScrollListener {
    public final MainActivity activity;

    public TabBarScrollListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        // Handle TabBar scroll collapse
        this.activity.tabScrollY += dy;

        int absDy = Math.abs(dy);
        // Only moves over 8 pixels change the FAB, and scrollCallback must be a
        // FabVisibilityController for the cast.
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

        if (this.activity.tabScrollY >= this.activity.tabThreshold) {
            this.activity.binding.tabContainer.tabTitle.setAlpha(0);
            this.activity.binding.tabContainer.tabSubtitle.setAlpha(0);
        } else {
            // The factor 5 fades the text out over a fifth of tabDistance, e.g. tabDistance 500
            // gives alpha 0.5 at tabScrollY 50 and 0 at 100.
            this.activity.binding.tabContainer.tabTitle.setAlpha(1.0f - ((float) this.activity.tabScrollY / this.activity.tabDistance * 5f));
            this.activity.binding.tabContainer.tabSubtitle.setAlpha(1.0f - ((float) this.activity.tabScrollY / this.activity.tabDistance * 5f));
        }
    }
}
