package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding of fragment_white_calender. Its constructor was variant 3 of the shared ItemDayBinding;
 * titleText is the title TextView and emojiText the root that the card scales and captures
 * (subtitleText). The other names are the ones the card's listeners use for the same views.
 */
public final class FragmentWhiteCalenderBinding {

    public final int variant;

    public final ConstraintLayout rootLayout;

    public final TextView dateText;

    public final TextView dayText;

    public final ImageView iconImage;

    public final ImageView progressRing;

    public final ConstraintLayout containerLayout;

    public final ConstraintLayout emojiText;

    public final TextView titleText;

    public final View cricleView;

    public final View dividerView;

    public final View hasText;

    public final ConstraintLayout subtitleText;

    public final TextView dayTitle;

    public final TextView daysView;

    public final TextView titleView;

    public final TextView dateView;

    public FragmentWhiteCalenderBinding(ConstraintLayout rootLayout, TextView dateText, TextView dayText, ImageView iconImage,
            ImageView progressRing, ConstraintLayout containerLayout, ConstraintLayout emojiText,
            TextView titleText, View cricleView, View dividerView, View hasText) {
        // As variant 3 of the shared ItemDayBinding, with titleText and emojiText named the other way
        // round:
        // Variant 3: progressRing is an ImageView, titleText a ConstraintLayout, and hasText a
        // plain View.
        this.variant = 3;
        this.rootLayout = rootLayout;
        this.dateText = dateText;
        this.dayText = dayText;
        this.iconImage = iconImage;
        this.progressRing = progressRing;
        this.containerLayout = containerLayout;
        this.titleText = titleText;
        this.emojiText = emojiText;
        this.cricleView = cricleView;
        this.dividerView = dividerView;
        this.hasText = hasText;
        this.subtitleText = emojiText;
        this.dayTitle = titleText;
        this.daysView = titleText;
        this.titleView = dayText;
        this.dateView = dateText;
    }

    public ConstraintLayout getRootView() {
        return rootLayout;
    }
}
