package app.aldenix;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity_shortcut;

public final class KeyboardVisibilityListener2 implements ViewTreeObserver.OnGlobalLayoutListener {
    public final AldeNixActivity_shortcut activity;

    public KeyboardVisibilityListener2(AldeNixActivity_shortcut activity) {
        this.activity = activity;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        AldeNixActivity_shortcut activity = this.activity;
        Rect rect = new Rect();
        activity.binding.editContent.getWindowVisibleDisplayFrame(rect);
        // The test uses pixels: with a 2400 px root view and a visible frame ending at 1500, the
        // 900 px gap exceeds 200, so the keyboard counts as shown.
        activity.keyboardShown = activity.binding.editContent.getRootView().getHeight() - rect.bottom > 200;
    }
}
