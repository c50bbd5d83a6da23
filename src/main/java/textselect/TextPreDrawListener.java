package textselect;

import android.view.ViewTreeObserver;

import popup.PopupController;

/**
 * Lets the selectable text draw; the selection is kept as it is.
 */
public class TextPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final PopupController controller;

    public TextPreDrawListener(PopupController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onPreDraw() {
        return true;
    }
}
