package app.databinding;

import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elderex.days.myViews.RecyclerViewAtViewPager2;
import com.elderex.days.myViews.springbackLaytout.SpringBackLayout;

/**
 * Binding of activity_gallery_circle. Its constructor was variant 0 of the shared
 * ItemDayTodayBinding; titleText is the floating action button and subtitleText the list. The
 * other names are the ones the activity's handlers use for the same views.
 */
public final class ActivityGalleryCircleBinding {

    public final int variant;

    public final ConstraintLayout rootLayout;

    public final ViewStub emojiText;

    public final FloatingActionButton titleText;

    public final ImageView iconImage;

    public final RecyclerViewAtViewPager2 subtitleText;

    public final ConstraintLayout containerLayout;

    public final SpringBackLayout todayView;

    public final TextView dateText;

    public final Toolbar todayBgView;

    public final ConstraintLayout cricleView;

    public final ConstraintLayout dividerView;

    public final FloatingActionButton fab;

    public final RecyclerViewAtViewPager2 recyclerView;

    public final SpringBackLayout springBackLayout;

    public final ImageView loadingView;

    public final Toolbar toolbar;

    public final ConstraintLayout viewTypeLayout;

    public final ConstraintLayout collapsedBar;

    public final ViewStub emptyStub;

    public ActivityGalleryCircleBinding(ConstraintLayout rootLayout, ViewStub emojiText, FloatingActionButton titleText,
            ImageView iconImage, ImageView extraImage, RecyclerViewAtViewPager2 subtitleText,
            ConstraintLayout containerLayout, SpringBackLayout todayView, TextView dateText, Toolbar todayBgView,
            ConstraintLayout cricleView, ConstraintLayout dividerView) {
        // As variant 0 of the shared ItemDayTodayBinding, with titleText and subtitleText named the other
        // way round:
        // Variant 0: emojiText is a ViewStub, subtitleText a FloatingActionButton, titleText a
        // RecyclerViewAtViewPager2, todayView a SpringBackLayout, todayBgView a Toolbar, and
        // cricleView and dividerView ConstraintLayouts.
        this.variant = 0;
        this.rootLayout = rootLayout;
        this.emojiText = emojiText;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.containerLayout = containerLayout;
        this.todayView = todayView;
        this.dateText = dateText;
        this.todayBgView = todayBgView;
        this.cricleView = cricleView;
        this.dividerView = dividerView;
        this.fab = titleText;
        this.recyclerView = subtitleText;
        this.springBackLayout = todayView;
        this.loadingView = iconImage;
        this.toolbar = todayBgView;
        this.viewTypeLayout = cricleView;
        this.collapsedBar = dividerView;
        this.emptyStub = emojiText;
    }

    public ConstraintLayout getRootView() {
        return rootLayout;
    }
}
