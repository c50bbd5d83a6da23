package app.setting;

import com.elderex.days.user.memberActivity;

/**
 * Step after the account data was saved on the member screen: settings re-login, then the
 * screen closes (TaskRunner case 14).
 */
public class SettingSaveTask {
    public final memberActivity activity;

    public SettingSaveTask(memberActivity activity) {
        this.activity = activity;
    }
}
