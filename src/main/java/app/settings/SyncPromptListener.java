/*
 * Handles a confirm dialog: confirming dismisses it and opens sycnActivity from the
 * WebdavCallback's activity, while cancelling only dismisses it.
 */
package app.settings;

import android.content.Intent;

import common.ConfirmDialog;

import com.elderex.days.sycn.sycnActivity;

public class SyncPromptListener implements ConfirmDialog.DialogHandle {
    public final ConfirmDialog dialog;
    public final WebdavCallback task;

    public SyncPromptListener(WebdavCallback webdavCallback, ConfirmDialog confirmDialog) {
        this.task = webdavCallback;
        this.dialog = confirmDialog;
    }

    @Override
    public void onConfirm() {
        this.dialog.dialog.dismiss();
        this.task.activity.startActivity(new Intent(this.task.activity, sycnActivity.class));
    }

    @Override
    public void cancel() {
        this.dialog.dialog.dismiss();
    }
}
