package listener;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.elderex.days.dayControll.addDayActivity;

/**
 * Tracks whether the keyboard is open (editFocused): the window's visible frame is then clearly
 * shorter than the root view.
 */
public class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final addDayActivity activity;
    public final int kind;

    public LayoutListener(addDayActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onGlobalLayout() {
        View root = activity.binding.titleEdit.getRootView();
        Rect frame = new Rect();
        activity.binding.titleEdit.getWindowVisibleDisplayFrame(frame);
        activity.editFocused = root.getHeight() - frame.height() > root.getHeight() / 4;
    }
}
