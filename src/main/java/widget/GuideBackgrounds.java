package widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * The coloured backdrop of a guide prompt as a rounded rectangle around the target and the texts.
 */
public class GuideBackgrounds {

    public static GuideBackgrounds create() {
        return new GuideBackgrounds();
    }

    public void draw(Canvas canvas, RectF bounds, float radius, Paint paint) {
        canvas.drawRoundRect(bounds, radius, radius, paint);
    }
}
