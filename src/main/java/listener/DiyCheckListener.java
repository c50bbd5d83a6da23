/*
 * Saves one of two switches to MMKV and tells the main screen to refresh through a broadcast with
 * action MainActivity and an integer action code. Mode 0 treats the target as diyDayActivity,
 * stores the week switch under switch_week and sends code 4. Any other mode treats it as
 * animSettingActivity, stores reboundAnim and sends code 10.
 */
package listener;

import android.content.Intent;
import android.widget.CompoundButton;

import com.elderex.days.setting.DIY.diyDayActivity;
import com.elderex.days.setting.animSettingActivity;
import com.tencent.mmkv.MMKV;

import base.BaseActivity;

public final class DiyCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    /**
     * Typed as Object because the mode decides whether it is cast to diyDayActivity or
     * animSettingActivity.
     */
    public final Object target;

    public DiyCheckListener(BaseActivity activity, int mode) {
        this.mode = mode;
        this.target = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        if (this.mode != 0) {
            animSettingActivity activity = (animSettingActivity) this.target;
            // The saved value is read from the bound switch, not from the callback's boolean.
            MMKV.defaultMMKV().encode("reboundAnim", activity.binding.reboundAnimSwitch.isChecked());
            Intent intent = new Intent();
            intent.putExtra("action", 10);
            intent.setAction("MainActivity");
            activity.sendBroadcast(intent);
        } else {
            diyDayActivity activity = (diyDayActivity) this.target;
            MMKV.defaultMMKV().encode("switch_week", activity.binding.weekSwitch.isChecked());
            Intent intent = new Intent();
            intent.putExtra("action", 4);
            intent.setAction("MainActivity");
            activity.sendBroadcast(intent);
        }

    }


}
