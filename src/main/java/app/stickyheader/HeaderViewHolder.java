package app.stickyheader;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The list a StickyHeader follows, and where its section names come from (the adapter when no
 * provider is set).
 */
public class HeaderViewHolder {
    public RecyclerView recyclerView;
    public HeaderTextProvider provider;

    /** Adapter position of the first visible row, or NO_POSITION. */
    public int findPosition() {
        if (recyclerView.getChildCount() == 0) {
            return RecyclerView.NO_POSITION;
        }
        return recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0));
    }
}
