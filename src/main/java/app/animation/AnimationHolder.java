package app.animation;

import android.view.View;

/**
 * A pending transition from startView to endView: ready once both views are laid out, and
 * cleared after its listener has run it.
 */
public class AnimationHolder {
    public AnimationListener listener;
    public View startView;
    public View endView;
    public boolean ready;

    public void prepare() {
        ready = listener != null && startView != null && endView != null
                && startView.getWidth() > 0 && endView.getWidth() > 0;
    }

    public void reset() {
        ready = false;
        startView = null;
        endView = null;
    }
}
