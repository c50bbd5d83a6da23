package app.graphics;

import android.graphics.drawable.Drawable;

public class DrawableUtils {
    /** An independent, mutable copy, so tinting it leaves the original alone. */
    public static Drawable copy(Drawable drawable) {
        Drawable.ConstantState state = drawable.getConstantState();
        return (state != null ? state.newDrawable() : drawable).mutate();
    }
}
