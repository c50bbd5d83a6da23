/*
 * Advances a one-axis spring animation by one frame per update() call, on either a horizontal or a
 * vertical axis. Each step measures the time since the previous step, asks springModel for a new
 * velocity toward that axis's target, and integrates the position from the last stored position.
 * isAtTarget decides when the motion has crossed the target or come within one unit of it, and the
 * following update() then marks the animator stopped. Vertical steps also report the position as a
 * fraction of range to the listener.
 */
package com.elderex.days.myViews.springbackLaytout;

import android.view.animation.AnimationUtils;

import app.aldenix.DaySelectionHandler;

import app.upload.SpringPhysics;

public class SpringBackAnimator {
    public long currentTime;
    public double flingVelocity;
    public double horizontalBound;
    public double horizontalTarget;
    public double lastHorizontalPosition;
    public double lastVerticalPosition;
    public long lastTime;
    /**
     * A non-zero value is consumed by the next update() as a jump: it becomes both the current and
     * the last position on the axis, and no spring step runs that frame.
     */
    public int pendingOffset;
    public int range;
    public boolean reachedTarget;
    public SpringCallback springListener;
    public SpringPhysics springModel;
    public double verticalBound;
    public double verticalTarget;
    public double velocity;
    public double horizontalPosition;
    public double verticalPosition;
    public int orientation;
    /**
     * Starts true, so update() returns false until other code clears it.
     */
    public boolean stopped = true;

    public interface SpringCallback {
    }

    public SpringBackAnimator(int range, int i) {
        this.range = range;
    }

    public final void reset() {
        this.stopped = true;
        this.pendingOffset = 0;
    }

    /**
     * True when position lies past target on the side away from bound, or within 1.0 of target.
     * Example: bound 0 and target 100 give true for 100.4 (overshoot) and 99.2 (close enough), and
     * false for 98. When bound equals target, a fling velocity whose sign differs from the
     * position's sign also counts as arrival.
     */
    public boolean isAtTarget(double position, double bound, double target) {
        if (bound < target && position > target) {
            return true;
        }
        int comparison = bound > target ? 1 : bound == target ? 0 : -1;
        if (comparison > 0 && position < target) {
            return true;
        }
        return (comparison == 0 && Math.signum(this.flingVelocity) != Math.signum(position))
                || !(Math.abs(position - target) >= 1.0d);
    }

    public boolean update() {
        SpringPhysics springPhysics;
        if (this.stopped || (springPhysics = this.springModel) == null) {
            return false;
        }
        int offset = this.pendingOffset;
        if (offset != 0) {
            // In this jump branch, orientation 1 writes the horizontal axis and any other value
            // writes the vertical one.
            if (this.orientation == 1) {
                double position = offset;
                this.horizontalPosition = position;
                this.lastHorizontalPosition = position;
            } else {
                double position = offset;
                this.verticalPosition = position;
                this.lastVerticalPosition = position;
            }
            this.pendingOffset = 0;
            return true;
        } else if (this.reachedTarget) {
            this.stopped = true;
            return true;
        } else {
            this.currentTime = AnimationUtils.currentAnimationTimeMillis();
            // Frame step in seconds, capped at 0.016 so a long pause, or lastTime still 0 on the
            // first frame, cannot make one step jump far: 40 ms gives 0.016 and 10 ms gives 0.010.
            float min = Math.min((this.currentTime - this.lastTime) / 1000.0f, 0.016f);
            // Two calls within the same millisecond give 0, which falls back to 0.016 so the
            // spring still moves.
            if (min == 0.0f) {
                min = 0.016f;
            }
            this.lastTime = this.currentTime;
            if (this.orientation == 2) {
                double newVelocity = springPhysics.computeVelocity(this.velocity, min, this.verticalTarget, this.lastVerticalPosition);
                this.verticalPosition = this.lastVerticalPosition + (min * newVelocity);
                this.velocity = newVelocity;
                // On arrival the position is pinned exactly to the target and lastVerticalPosition
                // is left alone; otherwise the new position becomes the base for the next step.
                if (isAtTarget(this.verticalPosition, this.verticalBound, this.verticalTarget)) {
                    this.reachedTarget = true;
                    this.verticalPosition = this.verticalTarget;
                } else {
                    this.lastVerticalPosition = this.verticalPosition;
                }
                SpringCallback springCallback = this.springListener;
                if (springCallback != null) {
                    // The listener gets the vertical position as a fraction of range, for example
                    // 50 over a range of 200 gives 0.25; horizontal steps report nothing. The
                    // callback must be a DaySelectionHandler whose owner is a SpringBackLayout, or
                    // these casts throw ClassCastException.
                    double ratio = this.verticalPosition / this.range;
                    DaySelectionHandler daySelectionHandler = (DaySelectionHandler) springCallback;
                    SpringBackLayout layout = (SpringBackLayout) daySelectionHandler.owner;
                    ((SpringBackLayout.SpringBackListener) daySelectionHandler.payload).onAnimationProgress(ratio, layout.springState);
                }
            } else {
                double newVelocity = springPhysics.computeVelocity(this.velocity, min, this.horizontalTarget, this.lastHorizontalPosition);
                this.horizontalPosition = this.lastHorizontalPosition + (min * newVelocity);
                this.velocity = newVelocity;
                if (isAtTarget(this.horizontalPosition, this.horizontalBound, this.horizontalTarget)) {
                    this.reachedTarget = true;
                    this.horizontalPosition = this.horizontalTarget;
                } else {
                    this.lastHorizontalPosition = this.horizontalPosition;
                }
            }
            return true;
        }
    }
}
