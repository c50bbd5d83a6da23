package app.databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemTodayHistoryBinding {

    public final ConstraintLayout root;

    public final TextView descText;

    public final ConstraintLayout containerLayout;

    public final TextView titleText;

    public final TextView typeText;

    public final TextView yearText;

    public final int variant;

    public ItemTodayHistoryBinding(ConstraintLayout root, TextView descText, ConstraintLayout containerLayout, TextView titleText, TextView typeText, TextView yearText, int variant) {
        this.root = root;
        this.descText = descText;
        this.containerLayout = containerLayout;
        this.titleText = titleText;
        this.typeText = typeText;
        this.yearText = yearText;
        this.variant = variant;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
