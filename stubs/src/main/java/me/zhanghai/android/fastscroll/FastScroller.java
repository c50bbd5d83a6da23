// Stand-in for AndroidFastScroll's me.zhanghai.android.fastscroll.FastScroller (its members are private in
// the real library): the drag state and helpers that the app's touch handler uses. Nothing in the app
// creates one.
package me.zhanghai.android.fastscroll;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public class FastScroller {
    public ViewGroup mView;
    public View mTrackView;
    public View mThumbView;
    public int mTouchSlop;
    public boolean mScrollbarEnabled = true;
    public int mThumbHeight;
    public int mThumbOffset;
    public float mDownX;
    public float mDownY;
    public float mLastY;
    public float mDragStartY;
    public int mDragStartThumbOffset;
    public boolean mDragging;

    public Rect getPadding() {
        return new Rect(mView.getPaddingLeft(), mView.getPaddingTop(), mView.getPaddingRight(), mView.getPaddingBottom());
    }

    public boolean isInViewTouchTarget(View view, float x, float y) {
        int scrollX = mView.getScrollX();
        int scrollY = mView.getScrollY();
        return x >= view.getLeft() - scrollX && x < view.getRight() - scrollX
                && y >= view.getTop() - scrollY && y < view.getBottom() - scrollY;
    }

    public void setDragging(boolean dragging) {
        if (mDragging == dragging) {
            return;
        }
        mDragging = dragging;
        mView.getParent().requestDisallowInterceptTouchEvent(dragging);
        mTrackView.setPressed(dragging);
        mThumbView.setPressed(dragging);
    }

    /** Moves the thumb to the offset (kept on the track) and scrolls the content to match. */
    public void scrollToThumbOffset(int thumbOffset) {
        Rect padding = getPadding();
        int range = mView.getHeight() - padding.top - padding.bottom - mThumbHeight;
        mThumbOffset = Math.max(0, Math.min(range, thumbOffset));
        mThumbView.setTranslationY(mThumbOffset);
        View content = mView.getChildCount() > 0 ? mView.getChildAt(0) : null;
        if (content != null && range > 0) {
            int scrollRange = Math.max(0, content.getHeight() - mView.getHeight());
            mView.scrollTo(mView.getScrollX(), (int) ((long) scrollRange * mThumbOffset / range));
        }
    }
}
