package textselect;

import android.view.MotionEvent;
import android.view.View;

import popup.PopupController;

/**
 * A touch elsewhere on the screen clears the text selection and closes its popup; the touch goes on.
 */
public class RootTouchListener implements View.OnTouchListener {
    public final PopupController controller;

    public RootTouchListener(PopupController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        controller.resetSelection();
        controller.operateWindow.dismiss();
        return false;
    }
}
