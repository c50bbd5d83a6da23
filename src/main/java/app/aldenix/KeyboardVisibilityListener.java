/*
 * On each global layout, checks whether the soft keyboard covers part of the AldeNixActivity
 * window and stores the result in keyboardVisible.
 */
package app.aldenix;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity;

import java.util.Objects;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final AldeNixActivity activity;

    @Override
    public final void onGlobalLayout() {
        AldeNixActivity aldeNixActivity = this.activity;
        int i = AldeNixActivity.DEFAULT_VALUE;
        Objects.requireNonNull(aldeNixActivity);
        Rect rect = new Rect();
        // For example, a root height of 2400 and a visible bottom of 1500 give 900, which is above
        // the threshold, so keyboardVisible becomes true.
        aldeNixActivity.binding.contentEdit.getWindowVisibleDisplayFrame(rect);
        // 可见区域底部与根视图高度相差超过 200 像素时视为软键盘已弹出
        aldeNixActivity.keyboardVisible = aldeNixActivity.binding.contentEdit.getRootView().getHeight() - rect.bottom > 200;
    }

    public KeyboardVisibilityListener(AldeNixActivity activity) {
        this.activity = activity;
    }
}
