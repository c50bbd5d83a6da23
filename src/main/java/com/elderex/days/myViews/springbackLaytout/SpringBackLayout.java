package com.elderex.days.myViews.springbackLaytout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.NestedScrollingParent3;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ViewCompat;

/**
 * Holds one scrolling child (NestedScrollView / RecyclerView). A pull past the child's top or
 * bottom moves the content by half the finger distance; on release it springs back to rest.
 * The listener gets the pull as a share of this layout's height, with springState non-zero
 * while the content is pulled or moving back.
 */
public class SpringBackLayout extends FrameLayout implements NestedScrollingParent3 {

    public interface SpringBackListener {
        void onAnimationProgress(double progress, float velocity);
    }

    public float springState;
    private boolean springBackEnable = true;
    private float offset;
    private SpringBackListener listener;
    private ValueAnimator backAnimator;
    private final NestedScrollingParentHelper helper = new NestedScrollingParentHelper(this);

    public SpringBackLayout(Context context) {
        super(context);
    }

    public SpringBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Turns the pull-and-spring-back on or off (the rebound animation setting). */
    public void setSpringBackEnable(boolean enable) {
        this.springBackEnable = enable;
    }

    public void setSpringListener(SpringBackListener listener) {
        this.listener = listener;
    }

    private void moveTo(float value) {
        offset = value;
        scrollTo(0, (int) -value);
        if (listener != null) {
            int range = getHeight() > 0 ? getHeight() : 1;
            listener.onAnimationProgress(Math.abs(value) / range, springState);
        }
    }

    private void springBack() {
        if (offset == 0) {
            springState = 0;
            return;
        }
        backAnimator = ValueAnimator.ofFloat(offset, 0);
        backAnimator.setDuration(300);
        backAnimator.addUpdateListener(a -> {
            moveTo((float) a.getAnimatedValue());
            // Cleared after the last frame is passed on, since listeners skip a zero state.
            if (a.getAnimatedFraction() >= 1f) {
                springState = 0;
            }
        });
        backAnimator.start();
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes, int type) {
        return springBackEnable && isEnabled() && (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes, int type) {
        helper.onNestedScrollAccepted(child, target, axes, type);
        if (type == ViewCompat.TYPE_TOUCH && backAnimator != null) {
            backAnimator.cancel();
        }
    }

    @Override
    public void onStopNestedScroll(View target, int type) {
        helper.onStopNestedScroll(target, type);
        if (type == ViewCompat.TYPE_TOUCH) {
            springBack();
        }
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, int[] consumed) {
        if (type == ViewCompat.TYPE_TOUCH && dyUnconsumed != 0) {
            springState = 1;
            moveTo(offset - dyUnconsumed / 2f);
            consumed[1] += dyUnconsumed;
        }
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, new int[2]);
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type) {
        // While pulled, a scroll back towards rest first undoes the pull.
        if (type == ViewCompat.TYPE_TOUCH && offset != 0 && (offset > 0) == (dy > 0)) {
            float rest = offset - dy / 2f;
            if ((offset > 0 && rest < 0) || (offset < 0 && rest > 0)) {
                rest = 0;
            }
            consumed[1] = (int) ((offset - rest) * 2);
            moveTo(rest);
        }
    }

    @Override
    public int getNestedScrollAxes() {
        return helper.getNestedScrollAxes();
    }
}
