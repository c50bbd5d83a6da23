package com.elderex.days.myViews;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/** TabLayout whose tabs scroll sideways when they do not fit. */
public class MyScrollableTabLayout extends TabLayout {

    public MyScrollableTabLayout(Context context) {
        this(context, null);
    }

    public MyScrollableTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTabMode(MODE_SCROLLABLE);
    }
}
