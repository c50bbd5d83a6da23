package widget;

import androidx.recyclerview.widget.LinearSmoothScroller;

import com.elderex.days.galleryCircle.galleryCircleActivity;

/**
 * Smooth scroll of the gallery list that stops with the target item at the top.
 */
public class PositionSmoothScroller extends LinearSmoothScroller {

    public PositionSmoothScroller(galleryCircleActivity activity) {
        super(activity);
    }

    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }
}
