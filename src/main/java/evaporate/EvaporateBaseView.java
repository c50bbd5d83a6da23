package evaporate;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view that animates from its old text to a new one and draws the frames itself.
 */
public abstract class EvaporateBaseView extends TextView {

    public EvaporateBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void animateText(CharSequence text);

    public abstract void setAnimationListener(EvaporateListener listener);

    public abstract void setProgress(float progress);
}
