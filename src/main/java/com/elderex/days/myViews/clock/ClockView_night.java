package com.elderex.days.myViews.clock;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/** The analog clock in night colours. */
public class ClockView_night extends ClockView {

    public ClockView_night(Context context) {
        this(context, null);
    }

    public ClockView_night(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColors(Color.LTGRAY, Color.WHITE, Color.rgb(255, 120, 120));
    }
}
