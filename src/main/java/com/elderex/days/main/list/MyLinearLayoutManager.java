package com.elderex.days.main.list;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical list manager whose extra layout space comes from {@link #k1} and which prefetches
 * {@link #C} items of a nested list.
 */
public class MyLinearLayoutManager extends LinearLayoutManager {
    /** Items prefetched when this list is nested in another one. */
    public int C = 2;

    public MyLinearLayoutManager(Context context) {
        super(context);
    }

    /** Extra pixels laid out beyond the visible area. */
    public int k1(RecyclerView.State state) {
        return super.getExtraLayoutSpace(state);
    }

    @Override
    protected int getExtraLayoutSpace(RecyclerView.State state) {
        return k1(state);
    }

    public void G0(boolean enabled) {
        setItemPrefetchEnabled(enabled);
    }

    @Override
    public void collectInitialPrefetchPositions(int adapterItemCount, LayoutPrefetchRegistry registry) {
        setInitialPrefetchItemCount(C);
        super.collectInitialPrefetchPositions(adapterItemCount, registry);
    }
}
