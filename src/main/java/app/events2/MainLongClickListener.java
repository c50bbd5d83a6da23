/*
 * Long-press handler for the main screen. It gives haptic feedback, shows the album tip once, and
 * toggles between the expanded and collapsed states.
 */
package app.events2;

import android.view.View;

import com.elderex.days.main.MainActivity;
import com.tencent.mmkv.MMKV;

public final class MainLongClickListener implements View.OnLongClickListener {
    public final MainActivity activity;

    public MainLongClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        MainActivity mainActivity = this.activity;
        // 0 is HapticFeedbackConstants.LONG_PRESS, and 2 is FLAG_IGNORE_GLOBAL_SETTING.
        mainActivity.binding.longPressView.performHapticFeedback(0, 2);
        // The flag is cleared at once, so only the first long press schedules the extra refresh,
        // which DelayedMainAction kind 2 runs after 300 ms.
        if (MMKV.defaultMMKV().decodeBool("showAlbumTips", true)) {
            MMKV.defaultMMKV().encode("showAlbumTips", false);
            mainActivity.rootView.postDelayed(new DelayedMainAction(mainActivity, 2), 300L);
        }
        if (mainActivity.expanded) {
            mainActivity.collapse();
        } else {
            mainActivity.expand();
        }
        // Returning true consumes the long press, so no click is delivered after it.
        return true;
    }
}
