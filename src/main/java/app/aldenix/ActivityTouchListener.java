/*
 * Listens for touches and, depending on kind, hides the soft keyboard of the activity held in
 * target. Every branch returns false, so the event is never consumed and the touched view still
 * handles it normally.
 */
package app.aldenix;

import android.view.MotionEvent;
import android.view.View;

import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity;
import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity_shortcut;

/**
 * Hides the keyboard on touch. kind 0 needs a AldeNixActivity target and any other kind a
 * AldeNixActivity_shortcut; a mismatch throws ClassCastException.
 */
public final class ActivityTouchListener implements View.OnTouchListener {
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
            default: {
                AldeNixActivity_shortcut aldeNixActivity_shortcut = (AldeNixActivity_shortcut) this.target;
                int i2 = AldeNixActivity_shortcut.DEFAULT_VALUE;
                aldeNixActivity_shortcut.hideKeyboard();
                return false;
            }
        }
    }

    /**
     * Any base.BaseActivity is accepted here, but its real type is only checked by the cast in
     * onTouch, at the first touch.
     */
    public ActivityTouchListener(base.BaseActivity baseActivity, int i) {
        this.kind = i;
        this.target = baseActivity;
    }
}
