/*
 * Linear layout manager based on MyLinearLayoutManager whose k1 override returns a fixed 1000 for
 * every RecyclerView state.
 */
package com.elderex.days.main;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.days.main.list.MyLinearLayoutManager;

public class PreloadLayoutManager extends MyLinearLayoutManager {
    public PreloadLayoutManager(MainActivity.LayoutOwner owner, Context context) {
        super(context);
    }

    @Override
    public int k1(RecyclerView.State state) {
        return 1000;
    }
}
