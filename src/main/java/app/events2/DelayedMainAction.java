/*
 * Runnable posted to the main screen that does one of four small actions, chosen by kind. Kind 0
 * turns the guide flag off in MMKV and refreshes the day list. Kind 1 fades the guide layout out
 * over 400 ms and hides it when the fade ends. Kind 2 only refreshes the days, and any other kind
 * marks history as loaded.
 */
package app.events2;

import android.animation.ObjectAnimator;

import com.elderex.days.main.MainActivity;
import com.tencent.mmkv.MMKV;

import java.util.Objects;

public final class DelayedMainAction implements Runnable {
    public final int kind;
    public final MainActivity activity;

    public DelayedMainAction(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MainActivity activity = this.activity;
                int i = MainActivity.DEFAULT_MODE;
                Objects.requireNonNull(activity);
                // Stored before the refresh, so the flag is already off when refreshDays runs.
                MMKV.defaultMMKV().encode("showGuide", false);
                activity.refreshDays();
                break;
            case 1:
                MainActivity activity2 = this.activity;
                ObjectAnimator animator = ObjectAnimator.ofFloat(activity2.binding.guideLayout, "alpha", 1.0f, 0.0f);
                animator.setDuration(400L);
                // The listener sets the layout to GONE once the fade ends; until then the layout
                // is only transparent and still takes part in layout.
                animator.addListener(new HideGuideListener(activity2));
                animator.start();
                break;
            case 2:
                MainActivity activity3 = this.activity;
                int i2 = MainActivity.DEFAULT_MODE;
                activity3.refreshDays();
                break;
            // Every kind other than 0, 1 and 2 arrives here.
            default:
                this.activity.historyLoaded = true;
                break;
        }
    }
}
