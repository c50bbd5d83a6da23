/*
 * Binds the item_day list row. inflate looks up each required id through ViewFinder.findTag in a
 * fixed order and throws a NullPointerException naming the first id that comes back null. The
 * constructor always sets variant to 4 and stores each view under a primary field plus alias
 * fields, several of which share one object. The root ConstraintLayout is passed twice, so
 * rootLayout, containerLayout, itemLayout, cardLayout and card are all the root.
 */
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
 * <p>
 * Variants 0 to 3 have since moved to their own bindings (ActivityLabelBinding,
 * ActivityTodayHistoryBinding, FragmentWhiteCalenderBinding, FragmentPaperCalenderBinding), so
 * this class now holds item_day only and its fields have the view classes of that layout.
 */
public final class ItemDayBinding {

    // Tells which of the layouts sharing this class the views were bound from
    public final int variant;

    public final ConstraintLayout rootLayout;

    public final View cricleView;

    public final TextView dateText;

    public final TextView dayText;

    public final View dividerView;

    public final TextView emojiText;

    public final ImageView iconImage;

    public final ConstraintLayout containerLayout;

    public final CircleProgressBar progressRing;

    public final TextView hasText;

    public final TextView titleText;

    // The same views under the names the list adapters and their listeners use.
    public final TextView title;

    public final TextView subtitleText;

    public final TextView dateTarget;

    public final TextView dayCount;

    public final TextView emoji;

    public final View divider;

    public final View shadow;

    public final ImageView cover;

    public final CircleProgressBar progress;

    public final ConstraintLayout itemLayout;

    public final ConstraintLayout cardLayout;

    public final ConstraintLayout card;

    /**
     * Fields do not all take the argument of the same name. The dateText field gets the dayText
     * argument and dayText gets dateText; titleText gets emojiText, while the title argument lands
     * in title and subtitleText. After inflate, dateText and dateTarget hold the R.id.day view,
     * dayText holds the R.id.date view, and titleText holds the R.id.emoji view.
     */
    public ItemDayBinding(ConstraintLayout rootLayout, View cricleView, TextView dateText, TextView dayText,
            View dividerView, TextView emojiText, ImageView iconImage, ConstraintLayout containerLayout,
            CircleProgressBar progressRing, TextView hasText, TextView titleText) {
        this.variant = 4;
        this.rootLayout = rootLayout;
        this.cricleView = cricleView;
        this.dateText = dayText;
        this.dayText = dateText;
        this.dividerView = dividerView;
        this.emojiText = emojiText;
        this.iconImage = iconImage;
        this.containerLayout = containerLayout;
        this.progressRing = progressRing;
        this.hasText = hasText;
        this.titleText = emojiText;
        this.title = titleText;
        this.subtitleText = titleText;
        this.dateTarget = dayText;
        // dayCount is the textView_has view; shadow below is the cricle view.
        this.dayCount = hasText;
        this.emoji = emojiText;
        this.divider = dividerView;
        this.shadow = cricleView;
        this.cover = iconImage;
        this.progress = progressRing;
        this.itemLayout = containerLayout;
        this.cardLayout = containerLayout;
        this.card = containerLayout;
    }

    /**
     * Inflating against parent with attachToRoot false gives the root layout params from parent
     * while leaving it detached, as a RecyclerView row needs. When attachToParent is true, parent
     * must be non-null or addView throws NullPointerException.
     */
    public static ItemDayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_day, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id;
        // id holds the id being looked up, so a break jumps to the throw, which reports that id
        // through getResourceName.
        missingId: {
            id = R.id.cricle;
            View cricleView = ViewFinder.findTag(root, R.id.cricle);
            if (cricleView == null) {
                break missingId;
            }

            id = R.id.date;
            TextView dateText = (TextView) ViewFinder.findTag(root, R.id.date);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.day;
            TextView dayText = (TextView) ViewFinder.findTag(root, R.id.day);
            if (dayText == null) {
                break missingId;
            }

            id = R.id.divider;
            View dividerView = ViewFinder.findTag(root, R.id.divider);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.emoji;
            TextView emojiText = (TextView) ViewFinder.findTag(root, R.id.emoji);
            if (emojiText == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView iconImage = (ImageView) ViewFinder.findTag(root, R.id.icon);
            if (iconImage == null) {
                break missingId;
            }
            // The root is taken without a lookup. The root element of item_day must be a
            // ConstraintLayout or this cast throws ClassCastException; it is passed again below as
            // containerLayout.
            ConstraintLayout rootLayout = (ConstraintLayout) root;

            id = R.id.progressbar;
            CircleProgressBar progressRing = (CircleProgressBar) ViewFinder.findTag(root, R.id.progressbar);
            if (progressRing == null) {
                break missingId;
            }

            id = R.id.textView_has;
            TextView hasText = (TextView) ViewFinder.findTag(root, R.id.textView_has);
            if (hasText == null) {
                break missingId;
            }

            id = R.id.title;
            TextView titleText = (TextView) ViewFinder.findTag(root, R.id.title);
            if (titleText == null) {
                break missingId;
            }

            return new ItemDayBinding(rootLayout, cricleView, dateText, dayText, dividerView, emojiText, iconImage,
                    rootLayout, progressRing, hasText, titleText);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Each case returns rootLayout, so the result does not depend on variant, and getRootView
     * gives the same.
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

    public ConstraintLayout getRootView() {
        return rootLayout;
    }
}
