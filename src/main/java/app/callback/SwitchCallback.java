package app.callback;

import com.elderex.days.main.MainActivity;

import app.activityresult.ResultCallback;
import app.click2.EmojiDialogState;

/**
 * Callback carrying its target: the emoji dialog's pick goes back to the chooser held in target;
 * as a launch result for a main-screen tip (member screen) the day list is reloaded.
 */
public class SwitchCallback extends ResultCallback implements EmojiDialogState.DialogCallback {

    public SwitchCallback(Object target, int kind) {
        super(target, kind);
    }

    @Override
    public void onResult(Object resultCode, Object data) {
        ((MainActivity.DayAdapter) target).activity.reloadDays();
    }
}
