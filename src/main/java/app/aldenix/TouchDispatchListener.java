/*
 * Every kind returns false, so the touch is not consumed and the view still handles it. The
 * keyboard is reached through an activity, either directly or through an adapter's activity field.
 */
package app.aldenix;

import android.view.MotionEvent;
import android.view.View;

import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity;
import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity_shortcut;

/**
 * Hides the keyboard on touch. kind 0 needs AldeNixActivity, 1 a
 * AldeNixActivity.PictureAdapter, anything else AldeNixActivity_shortcut; a mismatched
 * target throws ClassCastException.
 */
public final class TouchDispatchListener implements View.OnTouchListener {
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
                AldeNixActivity.PictureAdapter pictureAdapter = (AldeNixActivity.PictureAdapter) this.target;
                int i2 = AldeNixActivity.DEFAULT_VALUE;
                // The picture adapter makes no keyboard call itself; the call goes through the
                // activity it stores.
                pictureAdapter.activity.hideKeyboard();
                return false;
            }
            default: {
                AldeNixActivity_shortcut aldeNixActivity_shortcut = (AldeNixActivity_shortcut) this.target;
                int i3 = AldeNixActivity_shortcut.DEFAULT_VALUE;
                aldeNixActivity_shortcut.hideKeyboard();
                return false;
            }
        }
    }

    /**
     * The target is stored as Object, so its type is only checked when onTouch casts it.
     */
    public TouchDispatchListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
