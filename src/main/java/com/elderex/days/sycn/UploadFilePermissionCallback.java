/*
 * Backs the storage prompt shown by sycnActivity.uploadFile. Confirming dismisses it and requests
 * MANAGE_EXTERNAL_STORAGE, passing itself to UploadFilePermissionResult so the saved view can be
 * sent back to uploadFile; cancelling only closes the prompt.
 */
package com.elderex.days.sycn;

import android.view.View;

import com.hjq.permissions.XXPermissions;

import common.ConfirmDialog;

public class UploadFilePermissionCallback implements ConfirmDialog.DialogHandle {
    final sycnActivity activity;
    final ConfirmDialog dialog;
    final View view;

    public UploadFilePermissionCallback(sycnActivity activity, ConfirmDialog dialog, View view) {
        this.activity = activity;
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public void onConfirm() {
        dialog.popup.dismiss();
        XXPermissions request = XXPermissions.with(activity);
        request.permission("android.permission.MANAGE_EXTERNAL_STORAGE");
        request.request(new UploadFilePermissionResult(this));
    }

    @Override
    public void cancel() {
        dialog.popup.dismiss();
    }
}
