package com.elderex.days.myViews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

/** Card with rounded corners. */
public class RadiusCardView extends CardView {

    public RadiusCardView(Context context) {
        this(context, null);
    }

    public RadiusCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs == null || getRadius() == 0) {
            setRadius(12 * context.getResources().getDisplayMetrics().density);
        }
    }
}
