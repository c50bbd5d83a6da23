/*
 * Result and guide-step callback bound to the main screen's day adapter. When a launched activity
 * returns and VipUtils reports a web user, the WebDAV tip flag is turned off in MMKV and the days
 * are refreshed. Guide steps 3, 6 and 10 only check that the activity is non-null.
 */
package app.events2;

import android.content.Intent;

import app.member.VipUtils;
import app.activityresult.LaunchCallback;

import com.elderex.days.main.MainActivity;
import com.tencent.mmkv.MMKV;

import java.util.Objects;

import app.guide.Guide;

public final class WebdavCallback implements Guide.OnStepListener, LaunchCallback {
    public final MainActivity.DayAdapter owner;

    public WebdavCallback(MainActivity.DayAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object requestCode, Object data) {
        MainActivity.DayAdapter adapter = this.owner;
        Integer code = (Integer) requestCode;
        Intent intent = (Intent) data;
        Objects.requireNonNull(adapter);
        // Both steps run only when hasWebUser is true; otherwise a result changes nothing here.
        if (VipUtils.hasWebUser()) {
            MMKV.defaultMMKV().encode("showWebdavTips", false);
            MainActivity mainActivity = adapter.activity;
            int i = MainActivity.DEFAULT_MODE;
            mainActivity.refreshDays();
        }
    }

    @Override
    public void onGuideStep(Guide guide, int step) {
        MainActivity.DayAdapter adapter = this.owner;
        Objects.requireNonNull(adapter);
        // For these three steps a null activity throws NullPointerException, and all other steps
        // do nothing.
        if (step == 3 || step == 6 || step == 10) {
            Objects.requireNonNull(adapter.activity);
        }
    }
}
