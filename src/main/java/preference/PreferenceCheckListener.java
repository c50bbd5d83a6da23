package preference;

import android.app.Activity;
import android.content.Intent;
import android.widget.CompoundButton;

import com.tencent.mmkv.MMKV;

/**
 * Stores a settings switch and tells the main screen: mode 1 (ItemStyleActivity) the time-title
 * switch with action 7, mode 2 (diyDayActivity) the month switch with action 4.
 */
public final class PreferenceCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final Activity activity;
    public final int mode;

    public PreferenceCheckListener(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        MMKV.defaultMMKV().encode(mode == 1 ? "timeTitleShow" : "switch_month", checked);
        Intent intent = new Intent();
        intent.putExtra("action", mode == 1 ? 7 : 4);
        intent.setAction("MainActivity");
        activity.sendBroadcast(intent);
    }
}
