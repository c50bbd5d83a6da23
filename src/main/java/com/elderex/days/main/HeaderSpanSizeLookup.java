/*
 * Tells the grid how many columns each adapter position covers, reading the item type from the
 * activity's displayItems. With spanCount 4, a type-3 item spans 4 columns and a type-1 item spans
 * 1.
 */
package com.elderex.days.main;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * GridLayoutManager span size lookup: item types 2, 3 and 5 take the full row, all others one cell.
 */
public class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final MainActivity.ItemListOwner holder;

    public HeaderSpanSizeLookup(MainActivity.ItemListOwner holder) {
        this.holder = holder;
    }

    @Override
    public int getSpanSize(int position) {
        // An empty list returns 1 without calling get; otherwise position must be a valid index
        // into displayItems.
        if (!holder.activity.displayItems.isEmpty() && holder.activity.displayItems.get(position).getItemType() == 2) {
            return holder.activity.spanCount;
        } else if (!holder.activity.displayItems.isEmpty() && holder.activity.displayItems.get(position).getItemType() == 3) {
            return holder.activity.spanCount;
        } else if (!holder.activity.displayItems.isEmpty() && holder.activity.displayItems.get(position).getItemType() == 5) {
            return holder.activity.spanCount;
        }
        return 1;
    }
}
