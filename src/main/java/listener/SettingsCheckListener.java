/*
 * Handles three setting switches by mode. Mode 0 stores showFestival from ItemStyleActivity and
 * broadcasts code 4, and mode 1 stores albumDrawer from animSettingActivity and broadcasts code
 * 12. Any other value stores photoClean from cacheSettingActivity. The first two notify receivers
 * of the MainActivity action; the photo-clean case sends nothing and instead updates the static
 * application.photoClean field.
 */
package listener;

import android.content.Intent;
import android.widget.CompoundButton;

import com.elderex.days.application;
import com.elderex.days.setting.DIY.ItemStyleActivity;
import com.elderex.days.setting.animSettingActivity;
import com.elderex.days.setting.cacheClean.cacheSettingActivity;
import com.tencent.mmkv.MMKV;

import base.BaseActivity;

public final class SettingsCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    /**
     * Cast according to mode, so the mode and the activity given to the constructor must match.
     */
    public final Object target;

    public SettingsCheckListener(BaseActivity activity, int mode) {
        this.mode = mode;
        this.target = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.mode) {
            case 0:
                {
                    ItemStyleActivity activity = (ItemStyleActivity) this.target;
                    MMKV.defaultMMKV().encode("showFestival", activity.binding.festivalSwitch.isChecked());
                    Intent intent = new Intent();
                    intent.putExtra("action", 4);
                    intent.setAction("MainActivity");
                    activity.sendBroadcast(intent);
                    return;
                }
            case 1:
                {
                    animSettingActivity activity = (animSettingActivity) this.target;
                    MMKV.defaultMMKV().encode("albumDrawer", activity.binding.albumDrawerSwitch.isChecked());
                    Intent intent = new Intent();
                    intent.putExtra("action", 12);
                    intent.setAction("MainActivity");
                    activity.sendBroadcast(intent);
                    return;
                }
            default:
                {
                    cacheSettingActivity activity = (cacheSettingActivity) this.target;
                    MMKV.defaultMMKV().encode("photoClean", activity.binding.photoCleanSwitch.isChecked());
                    // MMKV gets the switch's checked state while the static field gets the
                    // callback's boolean, keeping the running process in step with the stored
                    // setting.
                    application.photoClean = z;
                    return;
                }
        }
    }


}
