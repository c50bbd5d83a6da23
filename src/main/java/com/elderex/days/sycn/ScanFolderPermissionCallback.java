/*
 * Backs the storage prompt of the folder scan. Confirming dismisses the prompt and asks for
 * MANAGE_EXTERNAL_STORAGE, and ScanFolderPermissionResult handles the answer; cancelling only
 * dismisses.
 */
package com.elderex.days.sycn;

import com.hjq.permissions.XXPermissions;

import common.ConfirmDialog;

public class ScanFolderPermissionCallback implements ConfirmDialog.DialogHandle {
    final ScanFolderCallback parent;
    final ConfirmDialog dialog;

    public ScanFolderPermissionCallback(ScanFolderCallback parent, ConfirmDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        dialog.popup.dismiss();
        XXPermissions request = XXPermissions.with(parent.activity);
        request.permission("android.permission.MANAGE_EXTERNAL_STORAGE");
        request.request(new ScanFolderPermissionResult(this));
    }

    @Override
    public void cancel() {
        dialog.popup.dismiss();
    }
}
