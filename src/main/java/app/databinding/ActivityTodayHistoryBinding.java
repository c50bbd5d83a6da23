package app.databinding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.errorview.BindingHolder;

import com.elderex.days.myViews.RecyclerViewAtViewPager2;

/**
 * Binding of activity_today_history. Its constructor was variant 1 of the shared ItemDayBinding;
 * titleText is the title TextView and emojiText the bound error layout. The other names are the
 * ones the activity's listeners use for the same views.
 */
public final class ActivityTodayHistoryBinding {

    public final int variant;

    public final ConstraintLayout rootLayout;

    public final ImageView iconImage;

    public final TextView dateText;

    public final TextView dayText;

    public final ProgressBar progressRing;

    public final BindingHolder emojiText;

    public final RecyclerViewAtViewPager2 cricleView;

    public final TextView titleText;

    public final TextView hasText;

    public final ConstraintLayout containerLayout;

    public final ConstraintLayout dividerView;

    public final ProgressBar progressBar;

    public final ProgressBar loadingBar;

    public final RecyclerViewAtViewPager2 recyclerView;

    public final ConstraintLayout titleLayout;

    public final BindingHolder emptyState;

    public final Object stateView;

    public ActivityTodayHistoryBinding(ConstraintLayout rootLayout, ImageView iconImage, TextView dateText, TextView dayText,
            ProgressBar progressRing, BindingHolder emojiText, RecyclerViewAtViewPager2 cricleView,
            TextView titleText, TextView hasText, ConstraintLayout containerLayout, ConstraintLayout dividerView) {
        // As variant 1 of the shared ItemDayBinding, with titleText and emojiText named the other way
        // round:
        // Variant 1: progressRing is a ProgressBar, titleText a BindingHolder, cricleView a
        // RecyclerViewAtViewPager2 and dividerView a ConstraintLayout.
        this.variant = 1;
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.dateText = dateText;
        this.dayText = dayText;
        this.progressRing = progressRing;
        this.titleText = titleText;
        this.cricleView = cricleView;
        this.emojiText = emojiText;
        this.hasText = hasText;
        this.containerLayout = containerLayout;
        this.dividerView = dividerView;
        this.progressBar = progressRing;
        this.loadingBar = progressRing;
        this.recyclerView = cricleView;
        this.titleLayout = dividerView;
        this.emptyState = emojiText;
        this.stateView = emojiText;
    }

    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
