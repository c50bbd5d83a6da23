package popup;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import app.listener.SwitchClickListener;

/**
 * A view whose clicks open and close a popup below it. A touch on the anchor that closes the popup
 * sets ignoreNextClick, so the click that follows does not open it again.
 */
public class PopupAnchor {
    public final View anchor;
    public final PopupWindow popup;
    public boolean ignoreNextClick;

    public PopupAnchor(View anchor, View content) {
        this.anchor = anchor;
        popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
        popup.setOnDismissListener(() -> ignoreNextClick = anchor.isPressed());
        anchor.setOnClickListener(new SwitchClickListener(this, 16));
    }

    public void togglePopup() {
        if (popup.isShowing()) {
            popup.dismiss();
        } else {
            popup.showAsDropDown(anchor);
        }
    }
}
