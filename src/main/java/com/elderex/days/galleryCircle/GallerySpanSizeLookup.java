/*
 * Tells the gallery grid how many columns each item spans, with a header at position 0 and each
 * later position mapped to displayItems one index lower.
 */
package com.elderex.days.galleryCircle;

import androidx.recyclerview.widget.GridLayoutManager;

public class GallerySpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final int spanCount;
    public final galleryCircleActivity.GalleryAdapter adapter;

    public GallerySpanSizeLookup(galleryCircleActivity.GalleryAdapter adapter, int spanCount) {
        this.adapter = adapter;
        this.spanCount = spanCount;
    }

    @Override
    public int getSpanSize(int position) {
        // 第 0 项按类型 8 处理；类型 8 和 7 占满整行
        int type = (position == 0) ? 8 : adapter.activity.displayItems.get(position - 1).getType();
        // Types 8 and 7 fill the row; e.g. with spanCount 3 they return 3, and any other type
        // returns 1.
        return type == 8 || type == 7 ? spanCount : 1;
    }
}
