/*
 * Handles the dialog that leads to WebDAV sync. Confirm closes it, opens webdavActivity and
 * finishes the current activity, removing it from the back stack; cancel only closes the dialog.
 */
package app.sync;

import android.content.Intent;

import com.elderex.days.sycn.sycnActivity;
import com.elderex.days.sycn.webdavActivity;

import common.ConfirmDialog;

public class WebdavOpenListener implements ConfirmDialog.DialogHandle {
    public final sycnActivity activity;
    public final ConfirmDialog dialog;

    public WebdavOpenListener(sycnActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        dialog.dialog.dismiss();
        Intent intent = new Intent(activity, webdavActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void cancel() {
        dialog.dialog.dismiss();
    }
}
