/*
 * Dialog handler that dismisses the settings screen's loading dialog whether the user confirms or
 * cancels, reaching it through the WebdavCallback's activity.
 */
package app.settings;

import common.ConfirmDialog;

public class LoginDialogListener implements ConfirmDialog.DialogHandle {
    public final WebdavCallback task;

    public LoginDialogListener(WebdavCallback webdavCallback) {
        this.task = webdavCallback;
    }

    @Override
    public void onConfirm() {
        this.task.activity.loadingDialog.dialog.dismiss();
    }

    @Override
    public void cancel() {
        this.task.activity.loadingDialog.dialog.dismiss();
    }
}
