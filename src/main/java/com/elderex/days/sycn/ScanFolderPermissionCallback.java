package com.elderex.days.sycn;

import permission.PermissionRequest;

import util.ConfirmDialog;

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
        PermissionRequest request = new PermissionRequest(parent.activity);
        request.addPermission("android.permission.MANAGE_EXTERNAL_STORAGE");
        request.request(new ScanFolderPermissionResult(this));
    }

    @Override
    public void cancel() {
        dialog.popup.dismiss();
    }
}
