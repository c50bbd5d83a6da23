package common;

import android.content.res.ColorStateList;

/** Colour state lists for pressed, focused, enabled and default states. */
public class ColorStates {
    public static ColorStateList create(int pressed, int focused, int enabled, int normal) {
        int[][] states = {
                {android.R.attr.state_pressed},
                {android.R.attr.state_focused},
                {android.R.attr.state_enabled},
                {}
        };
        return new ColorStateList(states, new int[]{pressed, focused, enabled, normal});
    }

    /** Colours of a cover palette, dominant first (then vibrant and muted, falling back to it). */
    public static int[] extractColors(androidx.palette.graphics.Palette palette) {
        int dominant = palette.getDominantColor(android.graphics.Color.GRAY);
        return new int[]{dominant, palette.getVibrantColor(dominant), palette.getMutedColor(dominant)};
    }
}
