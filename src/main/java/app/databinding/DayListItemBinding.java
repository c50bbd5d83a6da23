/*
 * Holds the views of a list row for two layouts, and the constructor used sets variant to 1 or 0.
 * Both constructors take the same parameter types in a different order, which keeps the overloads
 * apart. Both fill the same fields, including the alias names.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class DayListItemBinding {

    // Tells which of the layouts sharing this class the views were bound from
    public final int variant;

    public final ImageView iconImage;

    public final ConstraintLayout contentLayout;

    public final TextView dateText;

    public final TextView titleText;

    public final ConstraintLayout rootLayout;

    public final View firstView;

    // The names MainActivity's TipHolder uses for the views above.
    public final ConstraintLayout root;

    public final ConstraintLayout itemLayout;

    public final View cricle;

    public final TextView date;

    public final ImageView icon;

    public final TextView title;

    /**
     * Argument order is root, firstView, dateText, iconImage, extraImage, contentLayout,
     * titleText. Passing views in the other constructor's order can silently select variant 0
     * instead.
     */
    public DayListItemBinding(ConstraintLayout rootLayout, View firstView, TextView dateText, ImageView iconImage,
            ImageView extraImage, ConstraintLayout contentLayout, TextView titleText) {
        this.variant = 1;
        this.rootLayout = rootLayout;
        this.firstView = firstView;
        this.dateText = dateText;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        // root and rootLayout are one object, as are itemLayout and contentLayout.
        this.root = rootLayout;
        this.itemLayout = contentLayout;
        this.cricle = firstView;
        this.date = dateText;
        this.icon = iconImage;
        this.title = titleText;
    }

    public DayListItemBinding(ConstraintLayout rootLayout, ImageView iconImage, ImageView extraImage,
            ConstraintLayout contentLayout, TextView dateText, TextView titleText, View firstView) {
        this.variant = 0;
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.dateText = dateText;
        this.titleText = titleText;
        this.firstView = firstView;
        this.root = rootLayout;
        this.itemLayout = contentLayout;
        this.cricle = firstView;
        this.date = dateText;
        this.icon = iconImage;
        this.title = titleText;
    }

}
