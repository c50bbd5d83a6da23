package highlight;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Marks a guide's target with a rounded rectangle a little larger than the target.
 */
public class RoundedRectangleHighlightLocation {
    public static final RoundedRectangleHighlightLocation INSTANCE = new RoundedRectangleHighlightLocation();

    /** The marked area around a target, padding px on every side. */
    public RectF bounds(RectF target, float padding) {
        return new RectF(target.left - padding, target.top - padding, target.right + padding, target.bottom + padding);
    }

    public void draw(Canvas canvas, RectF bounds, float radius, Paint paint) {
        canvas.drawRoundRect(bounds, radius, radius, paint);
    }
}
