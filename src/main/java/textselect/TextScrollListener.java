package textselect;

import android.view.ViewTreeObserver;

import popup.PopupController;

/**
 * Scrolling the selectable text closes the operation popup.
 */
public class TextScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    public final PopupController controller;

    public TextScrollListener(PopupController controller) {
        this.controller = controller;
    }

    @Override
    public void onScrollChanged() {
        controller.operateWindow.dismiss();
    }
}
