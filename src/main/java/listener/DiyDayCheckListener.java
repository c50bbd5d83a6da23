/*
 * Saves a diyDayActivity switch to MMKV when it changes: a nonzero mode stores the year switch
 * under switch_year, and mode 0 stores the day switch under switch_day. It then broadcasts action
 * code 4 with intent action MainActivity. Both modes send the same code, so a receiver cannot tell
 * from the intent alone which switch changed.
 */
package listener;

import android.content.Intent;
import android.widget.CompoundButton;

import com.elderex.days.setting.DIY.diyDayActivity;
import com.tencent.mmkv.MMKV;

public final class DiyDayCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final diyDayActivity activity;

    public DiyDayCheckListener(diyDayActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        if (this.mode != 0) {
            diyDayActivity activity = this.activity;
            MMKV.defaultMMKV().encode("switch_year", activity.binding.yearSwitch.isChecked());
            Intent intent = new Intent();
            intent.putExtra("action", 4);
            intent.setAction("MainActivity");
            activity.sendBroadcast(intent);
        } else {
            diyDayActivity activity = this.activity;
            MMKV.defaultMMKV().encode("switch_day", activity.binding.daySwitch.isChecked());
            Intent intent = new Intent();
            intent.putExtra("action", 4);
            intent.setAction("MainActivity");
            activity.sendBroadcast(intent);
        }

    }


}
