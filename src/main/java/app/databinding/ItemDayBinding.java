package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.upload.ViewFinder;

import app.errorview.BindingHolder;

import com.elderex.days.R;
import com.elderex.days.myViews.RecyclerViewAtViewPager2;

import online.osslab.CircleProgressBar;

/**
 * One class serves five layouts, and variant (0 to 4) records which constructor filled it. The
 * Object fields hold different view classes in each variant, so casts must follow variant. Each
 * constructor has its own parameter order, which keeps the overloads distinct.
 */
public final class ItemDayBinding {

    // Tells which of the layouts sharing this class the views were bound from
    public final int variant;

    public final ConstraintLayout rootLayout;

    public final Object cricleView;

    public final TextView dateText;

    public final TextView dayText;

    public final Object dividerView;

    public final TextView emojiText;

    public final ImageView iconImage;

    public final ConstraintLayout containerLayout;

    public final Object progressRing;

    public final Object hasText;

    public final Object titleText;

    public ItemDayBinding(ConstraintLayout rootLayout, View cricleView, TextView dateText, TextView dayText,
            View dividerView, TextView emojiText, ImageView iconImage, ConstraintLayout containerLayout,
            CircleProgressBar progressRing, TextView hasText, TextView titleText) {
        // Variant 4 is the only one that inflate builds, from item_day. Here progressRing is a
        // CircleProgressBar.
        this.variant = 4;
        this.rootLayout = rootLayout;
        this.cricleView = cricleView;
        this.dateText = dateText;
        this.dayText = dayText;
        this.dividerView = dividerView;
        this.emojiText = emojiText;
        this.iconImage = iconImage;
        this.containerLayout = containerLayout;
        this.progressRing = progressRing;
        this.hasText = hasText;
        this.titleText = titleText;
    }

    /**
     * Every listed id must resolve under the inflated root, or this throws a NullPointerException
     * naming the first one missing. When attachToParent is true, parent must not be null. The view
     * is added only after inflating with attach set to false.
     */
    public static ItemDayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_day, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Tracks the id of the lookup in progress for the error message. Lookups run in a fixed
        // order, so only the first missing view is named.
        int id;
        missingId: {
            id = R.id.cricle;
            View cricleView = ViewFinder.findChildViewById(root, R.id.cricle);
            if (cricleView == null) {
                break missingId;
            }

            id = R.id.date;
            TextView dateText = (TextView) ViewFinder.findChildViewById(root, R.id.date);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.day;
            TextView dayText = (TextView) ViewFinder.findChildViewById(root, R.id.day);
            if (dayText == null) {
                break missingId;
            }

            id = R.id.divider;
            View dividerView = ViewFinder.findChildViewById(root, R.id.divider);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.emoji;
            TextView emojiText = (TextView) ViewFinder.findChildViewById(root, R.id.emoji);
            if (emojiText == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView iconImage = (ImageView) ViewFinder.findChildViewById(root, R.id.icon);
            if (iconImage == null) {
                break missingId;
            }
            // Requires item_day's root element to be a ConstraintLayout, or this cast throws
            // ClassCastException.
            ConstraintLayout rootLayout = (ConstraintLayout) root;

            id = R.id.progressbar;
            CircleProgressBar progressRing = (CircleProgressBar) ViewFinder.findChildViewById(root, R.id.progressbar);
            if (progressRing == null) {
                break missingId;
            }

            id = R.id.textView_has;
            TextView hasText = (TextView) ViewFinder.findChildViewById(root, R.id.textView_has);
            if (hasText == null) {
                break missingId;
            }

            id = R.id.title;
            TextView titleText = (TextView) ViewFinder.findChildViewById(root, R.id.title);
            if (titleText == null) {
                break missingId;
            }

            // The root is passed twice, once as rootLayout and once as containerLayout.
            return new ItemDayBinding(rootLayout, cricleView, dateText, dayText, dividerView, emojiText, iconImage,
                    rootLayout, progressRing, hasText, titleText);
        }
        // The numeric id is turned into its resource name so the message shows which view is
        // absent.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * All five variants store the root in the same field, so every branch returns the same view.
     */
    public ConstraintLayout getRoot() {
        switch (variant) {
            case 0:
                return rootLayout;
            case 1:
                return rootLayout;
            case 2:
                return rootLayout;
            case 3:
                return rootLayout;
            default:
                return rootLayout;
        }
    }

    public ItemDayBinding(ConstraintLayout rootLayout, ImageView iconImage, ImageView progressRing,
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

    public ItemDayBinding(ConstraintLayout rootLayout, ImageView iconImage, TextView dateText, TextView dayText,
            ProgressBar progressRing, BindingHolder titleText, RecyclerViewAtViewPager2 cricleView,
            TextView emojiText, TextView hasText, ConstraintLayout containerLayout, ConstraintLayout dividerView) {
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
    }

    public ItemDayBinding(ConstraintLayout rootLayout, TextView dateText, TextView dayText, ImageView iconImage,
            ImageView progressRing, ConstraintLayout containerLayout, ConstraintLayout titleText,
            TextView emojiText, View cricleView, View dividerView, View hasText) {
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
    }

    public ItemDayBinding(ConstraintLayout rootLayout, ConstraintLayout containerLayout, TextView dateText,
            TextView dayText, ImageView iconImage, ImageView progressRing, ImageView titleText,
            ConstraintLayout hasText, TextView emojiText, ImageView dividerView, View cricleView) {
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
    }
}
