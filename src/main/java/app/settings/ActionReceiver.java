/*
 * Listens for broadcasts for the settings screen and acts on the integer extra action. Action 2
 * shows a progress dialog and then starts login through SettingActivity.performLogin, and 13
 * refreshes the shown user info. Any other value is ignored.
 */
package app.settings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elderex.days.setting.SettingActivity;

public class ActionReceiver extends BroadcastReceiver {
    public final SettingActivity activity;

    public ActionReceiver(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The extras bundle must be present; a missing action key reads as 0, which is ignored.
        int i = intent.getExtras().getInt("action");
        if (i != 2) {
            if (i == 13) {
                SettingActivity settingActivity = this.activity;
                int noValue = SettingActivity.NO_VALUE;
                settingActivity.refreshUserInfo();
                return;
            }
            return;
        }
        SettingActivity loginActivity = this.activity;
        loginActivity.loadingDialog.showProgress(loginActivity, "夕拾", "获取");
        SettingActivity.performLogin(this.activity);
    }
}
