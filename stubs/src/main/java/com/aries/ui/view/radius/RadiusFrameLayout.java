// Stand-in for UIWidget's com.aries.ui.view.radius.RadiusFrameLayout (JitPack only): a FrameLayout with a
// rounded background and a stroke, set through getDelegate().
package com.aries.ui.view.radius;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RadiusFrameLayout extends FrameLayout {
    private final RadiusViewDelegate delegate;

    public RadiusFrameLayout(Context context) {
        this(context, null);
    }

    public RadiusFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        delegate = new RadiusViewDelegate(this);
    }

    public RadiusViewDelegate getDelegate() {
        return delegate;
    }

    public static class RadiusViewDelegate {
        private final FrameLayout view;
        private final float density;
        private int strokeColor = Color.TRANSPARENT;

        RadiusViewDelegate(FrameLayout view) {
            this.view = view;
            this.density = view.getResources().getDisplayMetrics().density;
        }

        public RadiusViewDelegate setStrokeColor(int strokeColor) {
            this.strokeColor = strokeColor;
            return this;
        }

        /** Applies the settings to the view's background. */
        public void init() {
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(8 * density);
            background.setColor(Color.TRANSPARENT);
            background.setStroke((int) (2 * density), strokeColor);
            view.setBackground(background);
        }
    }
}
