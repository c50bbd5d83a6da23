/*
 * Runs on the settings screen's handler to report a failed request from WebdavCallback. Kind 0
 * follows a network failure: it dismisses the progress dialog, clears user data and shows a
 * login-error toast. Any other kind follows a parse failure and shows a toast before dismissing
 * the dialog.
 */
package app.settings;

import android.widget.Toast;

import app.member.VipUtils;

public final class SettingsDelayedTask implements Runnable {
    public final int kind;
    public final WebdavCallback task;

    public SettingsDelayedTask(WebdavCallback webdavCallback, int i) {
        this.kind = i;
        this.task = webdavCallback;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                WebdavCallback callback = task;
                callback.activity.loadingDialog.progressDialog.dismiss();
                VipUtils.clearUserData();
                Toast.makeText(callback.activity, "登录遇到错误", Toast.LENGTH_SHORT).show();
                return;
            default:
                WebdavCallback parseCallback = task;
                Toast.makeText(parseCallback.activity, "解析错误", Toast.LENGTH_SHORT).show();
                parseCallback.activity.loadingDialog.progressDialog.dismiss();
                return;
        }
    }
}
