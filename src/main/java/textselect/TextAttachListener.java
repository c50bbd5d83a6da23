package textselect;

import android.view.View;

import popup.PopupController;

/**
 * When the selectable text leaves the window, the selection listeners are removed and the
 * operation popup closes.
 */
public class TextAttachListener implements View.OnAttachStateChangeListener {
    public final PopupController controller;

    public TextAttachListener(PopupController controller) {
        this.controller = controller;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        controller.textView.getViewTreeObserver().removeOnPreDrawListener(controller.preDrawListener);
        controller.textView.getViewTreeObserver().removeOnScrollChangedListener(controller.scrollListener);
        controller.operateWindow.dismiss();
    }
}
