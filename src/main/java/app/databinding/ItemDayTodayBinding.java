/*
 * Binds the item_day_today list row, which adds today, today_bg, textView35 and imageView69 views
 * to the usual day-row views. inflate looks up each required id through ViewFinder.findTag in a
 * fixed order and throws a NullPointerException naming the first one that comes back null.
 * Otherwise it passes all views to the constructor, which sets variant to 2 and stores them under
 * primary and alias fields. The root is passed twice, so containerLayout, itemLayout, cardLayout
 * and card are all the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.upload.ViewFinder;

import com.aries.ui.view.radius.RadiusFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elderex.days.R;
import com.elderex.days.myViews.RecyclerViewAtViewPager2;
import com.elderex.days.myViews.springbackLaytout.SpringBackLayout;

/**
 * One class serves three layouts, and variant (0, 1 or 2) records which constructor filled it. The
 * Object fields change their view class with the variant, so casts must follow variant.
 * <p>
 * Variants 0 and 1 have since moved to their own bindings (ActivityGalleryCircleBinding,
 * FragmentPosterBinding), so this class now holds item_day_today only.
 */
public final class ItemDayTodayBinding {

    // Tells which of the layouts sharing this class the views were bound from
    public final int variant;

    public final ConstraintLayout rootLayout;

    public final View cricleView;

    public final TextView dateText;

    public final View dividerView;

    public final TextView emojiText;

    public final ImageView iconImage;

    public final ConstraintLayout containerLayout;

    public final TextView subtitleText;

    /**
     * Declared Object but filled with the title TextView. title holds the same view typed as
     * TextView, so it needs no cast; todayBgView is likewise an Object holding a plain View.
     */
    public final Object titleText;

    public final View todayView;

    public final Object todayBgView;

    // The same views under the names the list adapters and their listeners use.
    public final View circle;

    public final TextView title;

    public final TextView dateTarget;

    public final View divider;

    public final TextView emoji;

    public final View shadow;

    public final ImageView cover;

    public final ConstraintLayout itemLayout;

    public final ConstraintLayout cardLayout;

    public final ConstraintLayout card;

    public ItemDayTodayBinding(ConstraintLayout rootLayout, View cricleView, TextView dateText, View dividerView,
            TextView emojiText, ImageView iconImage, ImageView extraImage, ConstraintLayout containerLayout,
            TextView subtitleText, TextView titleText, View todayView, View todayBgView) {
        this.variant = 2;
        this.rootLayout = rootLayout;
        this.cricleView = cricleView;
        this.dateText = dateText;
        this.dividerView = dividerView;
        this.emojiText = emojiText;
        this.iconImage = iconImage;
        this.containerLayout = containerLayout;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.todayView = todayView;
        this.todayBgView = todayBgView;
        // circle receives todayView, the R.id.today view, while shadow receives cricleView, the
        // R.id.cricle view. dateTarget and dateText are both the R.id.date view.
        this.circle = todayView;
        this.title = titleText;
        this.dateTarget = dateText;
        this.divider = dividerView;
        this.emoji = emojiText;
        this.shadow = cricleView;
        this.cover = iconImage;
        this.itemLayout = containerLayout;
        this.cardLayout = containerLayout;
        this.card = containerLayout;
    }

    /**
     * Inflating against parent with attachToRoot false gives the root layout params from parent
     * while leaving it detached. When attachToParent is true, parent must be non-null or addView
     * throws NullPointerException.
     */
    public static ItemDayTodayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_day_today, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id;
        // id holds the id being looked up, so a break reaches the throw below with the name of the
        // view that was missing.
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

            id = R.id.imageView69;
            ImageView extraImage = (ImageView) ViewFinder.findTag(root, R.id.imageView69);
            if (extraImage == null) {
                break missingId;
            }
            // The root is taken without a lookup. The root element of item_day_today must be a
            // ConstraintLayout or this cast throws ClassCastException.
            ConstraintLayout rootLayout = (ConstraintLayout) root;

            id = R.id.textView35;
            TextView subtitleText = (TextView) ViewFinder.findTag(root, R.id.textView35);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.title;
            TextView titleText = (TextView) ViewFinder.findTag(root, R.id.title);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.today;
            View todayView = ViewFinder.findTag(root, R.id.today);
            if (todayView == null) {
                break missingId;
            }

            id = R.id.today_bg;
            View todayBgView = ViewFinder.findTag(root, R.id.today_bg);
            if (todayBgView == null) {
                break missingId;
            }

            return new ItemDayTodayBinding(rootLayout, cricleView, dateText, dividerView, emojiText, iconImage,
                    extraImage, rootLayout, subtitleText, titleText, todayView, todayBgView);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Every branch returns rootLayout, so the result does not depend on variant and equals
     * getRootView.
     */
    public ConstraintLayout getRoot() {
        switch (variant) {
            case 0:
                return rootLayout;
            case 1:
                return rootLayout;
            default:
                return rootLayout;
        }
    }

    public ConstraintLayout getRootView() {
        return rootLayout;
    }
}
