package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding of fragment_paper_calender. Its constructor was variant 2 of the shared ItemDayBinding;
 * titleText is the title TextView and emojiText the content image. hasText is the root, which the
 * card scales and captures. The other names are the ones the card's listeners use.
 */
public final class FragmentPaperCalenderBinding {

    public final int variant;

    public final ConstraintLayout rootLayout;

    public final ConstraintLayout containerLayout;

    public final TextView dateText;

    public final TextView dayText;

    public final ImageView iconImage;

    public final ImageView progressRing;

    public final ImageView emojiText;

    public final ConstraintLayout hasText;

    public final TextView titleText;

    public final ImageView dividerView;

    public final View cricleView;

    public final TextView dayTitle;

    public final TextView contentView;

    public final TextView descriptionView;

    public final TextView titleView;

    public FragmentPaperCalenderBinding(ConstraintLayout rootLayout, ConstraintLayout containerLayout, TextView dateText,
            TextView dayText, ImageView iconImage, ImageView progressRing, ImageView emojiText,
            ConstraintLayout hasText, TextView titleText, ImageView dividerView, View cricleView) {
        // As variant 2 of the shared ItemDayBinding, with titleText and emojiText named the other way
        // round:
        // Variant 2: titleText and dividerView are ImageViews, and hasText is a ConstraintLayout.
        this.variant = 2;
        this.rootLayout = rootLayout;
        this.containerLayout = containerLayout;
        this.dateText = dateText;
        this.dayText = dayText;
        this.iconImage = iconImage;
        this.progressRing = progressRing;
        this.titleText = titleText;
        this.hasText = hasText;
        this.emojiText = emojiText;
        this.dividerView = dividerView;
        this.cricleView = cricleView;
        this.dayTitle = titleText;
        this.contentView = titleText;
        this.descriptionView = titleText;
        this.titleView = dayText;
    }

    public ConstraintLayout getRootView() {
        return rootLayout;
    }
}
