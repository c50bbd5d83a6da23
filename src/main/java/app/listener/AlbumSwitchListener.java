package app.listener;

import android.widget.CompoundButton;

import com.elderex.days.setting.animSettingActivity;
import com.tencent.mmkv.MMKV;

/**
 * Album open animation switch of the animation settings: stored under "albumAmin".
 */
public final class AlbumSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final animSettingActivity activity;
    public final int kind;

    public AlbumSwitchListener(animSettingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        MMKV.defaultMMKV().encode("albumAmin", isChecked);
    }
}
