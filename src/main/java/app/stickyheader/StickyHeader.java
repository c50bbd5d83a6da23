package app.stickyheader;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Scroll thumb with a section label beside a list: stickyView is the track, pinnedView the thumb
 * and labelView the section text of holder (a HeaderViewHolder); all are laid out in parent.
 */
public class StickyHeader {
    public ViewGroup parent;
    public View stickyView;
    public View pinnedView;
    public TextView labelView;
    public Object holder;
    public boolean visible;
    public int leftWidth;
    public int rightWidth;
    public int rightHeight;
    public int rightTopOffset;

    /** Shown only while the list is longer than its view. */
    public void refresh() {
        HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
        visible = headerHolder.recyclerView.computeVerticalScrollRange() > headerHolder.recyclerView.getHeight();
    }

    public Rect getInsets() {
        return new Rect(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getPaddingRight(), parent.getPaddingBottom());
    }

    public void layoutChild(View child, int left, int top, int right, int bottom) {
        child.layout(left, top, right, bottom);
    }
}
