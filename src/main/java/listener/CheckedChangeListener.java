package listener;

import android.widget.CompoundButton;

import com.elderex.days.setting.cacheClean.cacheSettingActivity;
import com.tencent.mmkv.MMKV;

/**
 * Smart-clean radio of the cache settings: stored under "autoClean".
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final cacheSettingActivity activity;
    public final int kind;

    public CheckedChangeListener(cacheSettingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        MMKV.defaultMMKV().encode("autoClean", isChecked);
    }
}
