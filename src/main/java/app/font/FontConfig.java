package app.font;

import android.graphics.Typeface;

/** The custom emoji font loaded at start-up, when one is installed. */
public class FontConfig {
    public static boolean customFont;
    public static Typeface typeface;
}
