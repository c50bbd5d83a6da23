/*
 * Countdown timer that refreshes the main screen's day list on each tick, skipping one tick
 * whenever the activity has set skipNextTick; finishing does nothing.
 */
package app.events2;

import android.os.CountDownTimer;

import com.elderex.days.main.MainActivity;

public class IdleTimer extends CountDownTimer {
    public final MainActivity activity;

    public IdleTimer(MainActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onTick(long millisUntilFinished) {
        MainActivity mainActivity = this.activity;
        // The flag is cleared as it is read, so setting it once suppresses exactly one refresh.
        if (mainActivity.skipNextTick) {
            mainActivity.skipNextTick = false;
        } else {
            mainActivity.refreshDays();
        }
    }
}
