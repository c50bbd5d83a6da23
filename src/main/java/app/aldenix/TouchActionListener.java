/*
 * One touch listener type serves several screens. It chooses its action from kind and casts target
 * to match, so a wrong pairing throws ClassCastException at the first touch. Every branch returns
 * false, leaving the event unconsumed so the view's own handling still runs.
 */
package app.aldenix;

import android.view.MotionEvent;
import android.view.View;

import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity;
import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity_shortcut;

import java.util.Objects;

/**
 * kind 0 and 1 hide the keyboard of AldeNixActivity or AldeNixActivity_shortcut, and 2
 * that of a shortcut PictureAdapter's activity. Any other kind stores the touch point in a
 * PopupController.
 */
public final class TouchActionListener implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0: {
                AldeNixActivity aldeNixActivity = (AldeNixActivity) this.target;
                int i = AldeNixActivity.DEFAULT_VALUE;
                aldeNixActivity.hideKeyboard();
                return false;
            }
            case 1: {
                AldeNixActivity_shortcut aldeNixActivity_shortcut = (AldeNixActivity_shortcut) this.target;
                int i2 = AldeNixActivity_shortcut.DEFAULT_VALUE;
                aldeNixActivity_shortcut.hideKeyboard();
                return false;
            }
            case 2: {
                AldeNixActivity_shortcut.PictureAdapter pictureAdapter = (AldeNixActivity_shortcut.PictureAdapter) this.target;
                int i3 = AldeNixActivity_shortcut.DEFAULT_VALUE;
                // The shortcut adapter reaches the keyboard through its activity field.
                pictureAdapter.activity.hideKeyboard();
                return false;
            }
            default: {
                popup.PopupController popupController = (popup.PopupController) this.target;
                Objects.requireNonNull(popupController);
                // MotionEvent.getX and getY are relative to the touched view and are truncated to
                // whole pixels here.
                popupController.touchX = (int) motionEvent.getX();
                popupController.touchY = (int) motionEvent.getY();
                return false;
            }
        }
    }

    /**
     * Nothing is checked here; the target's type is only tested by the cast in onTouch.
     */
    public TouchActionListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
