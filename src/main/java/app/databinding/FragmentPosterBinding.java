package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.aries.ui.view.radius.RadiusFrameLayout;

/**
 * Binding of fragment_poster. Its constructor was variant 1 of the shared ItemDayTodayBinding;
 * titleText is the day unit TextView and subtitleText the bordered frame. The other names are the
 * ones PosterFragment and its listeners use for the same views.
 */
public final class FragmentPosterBinding {

    public final int variant;

    public final ConstraintLayout rootLayout;

    public final View cricleView;

    public final TextView dateText;

    public final LinearLayout dividerView;

    public final TextView emojiText;

    public final TextView titleText;

    public final ImageView iconImage;

    public final RadiusFrameLayout subtitleText;

    public final ConstraintLayout containerLayout;

    public final TextView todayView;

    public final View todayBgView;

    public final ImageView cover;

    public final ImageView photoView;

    public final TextView dateView;

    public final TextView titleView;

    public final View titleLayout;

    public final TextView customTextView;

    public final TextView dateLabelView;

    public final View border;

    public FragmentPosterBinding(ConstraintLayout rootLayout, View cricleView, TextView dateText,
            LinearLayout dividerView, TextView emojiText, TextView titleText, ImageView iconImage,
            ImageView extraImage, RadiusFrameLayout subtitleText, ConstraintLayout containerLayout, TextView todayView,
            View todayBgView) {
        // As variant 1 of the shared ItemDayTodayBinding, with titleText and subtitleText named the other
        // way round:
        // Variant 1: dividerView is a LinearLayout, titleText a RadiusFrameLayout and todayView a
        // TextView.
        this.variant = 1;
        this.rootLayout = rootLayout;
        this.cricleView = cricleView;
        this.dateText = dateText;
        this.dividerView = dividerView;
        this.emojiText = emojiText;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.containerLayout = containerLayout;
        this.todayView = todayView;
        this.todayBgView = todayBgView;
        this.cover = (ImageView) cricleView;
        this.photoView = cover;
        this.dateView = dateText;
        this.titleView = todayView;
        this.titleLayout = todayBgView;
        this.customTextView = titleText;
        this.dateLabelView = emojiText;
        this.border = todayBgView;
    }

    public ConstraintLayout getRootView() {
        return rootLayout;
    }
}
