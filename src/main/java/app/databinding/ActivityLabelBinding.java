package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding of activity_label (labActivity). Its constructor was variant 0 of the shared
 * ItemDayBinding; variant keeps that number.
 */
public final class ActivityLabelBinding {

    public final int variant;

    public final ConstraintLayout rootLayout;

    public final ImageView iconImage;

    public final ImageView progressRing;

    public final ImageView titleText;

    public final ConstraintLayout containerLayout;

    public final TextView dateText;

    public final TextView dayText;

    public final TextView emojiText;

    public final TextView hasText;

    public final View cricleView;

    public final View dividerView;

    public ActivityLabelBinding(ConstraintLayout rootLayout, ImageView iconImage, ImageView progressRing,
            ImageView titleText, ConstraintLayout containerLayout, TextView dateText, TextView dayText,
            TextView emojiText, TextView hasText, View cricleView, View dividerView) {
        // Variant 0: progressRing and titleText are ImageViews, and cricleView and dividerView are
        // plain Views.
        this.variant = 0;
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.progressRing = progressRing;
        this.titleText = titleText;
        this.containerLayout = containerLayout;
        this.dateText = dateText;
        this.dayText = dayText;
        this.emojiText = emojiText;
        this.hasText = hasText;
        this.cricleView = cricleView;
        this.dividerView = dividerView;
    }

    public ConstraintLayout getRootView() {
        return rootLayout;
    }
}
