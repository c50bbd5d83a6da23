package app.result;

import com.elderex.days.main.MainActivity;

import app.activityresult.ResultCallback;

/**
 * Result of a screen opened from a main-screen tip (settings / login): the day list is reloaded.
 */
public class ResultIndexCallback extends ResultCallback {

    public ResultIndexCallback(MainActivity.DayAdapter adapter, int kind) {
        super(adapter, kind);
    }

    @Override
    public void onResult(Object resultCode, Object data) {
        ((MainActivity.DayAdapter) target).activity.reloadDays();
    }
}
