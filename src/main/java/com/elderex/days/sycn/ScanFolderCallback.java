/*
 * Handles the folder-scan confirm dialog. If storage permission is already held, it opens the
 * folder chooser through the activity's result launcher. Otherwise it shows a permission prompt
 * whose callback chain leads back to the same chooser.
 */
package com.elderex.days.sycn;

import android.content.Intent;
import android.graphics.Color;

import app.actions.ItemActionListener;

import com.elderex.days.browse.foldersChooseActivity;

import com.hjq.permissions.XXPermissions;

import common.ConfirmDialog;

public class ScanFolderCallback implements ConfirmDialog.DialogHandle {
    final sycnActivity activity;
    final ConfirmDialog dialog;

    public ScanFolderCallback(sycnActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        dialog.popup.dismiss();
        if (XXPermissions.isGranted(activity, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            // 如果已经获得权限，直接打开foldersChooseActivity
            Intent intent = new Intent(activity, foldersChooseActivity.class);
            // Here dialog is still the field, the folder-scan dialog, and ItemActionListener
            // receives it with code 3.
            activity.resultLauncher.launch(intent, new ItemActionListener(activity, dialog, 3));
        } else {
            // 如果没有权限，显示授权对话框
            ConfirmDialog dialog = new ConfirmDialog();
            // The local dialog declared just above shadows the field, so the permission prompt,
            // not the scan dialog, goes to ScanFolderPermissionCallback and later to the chooser's
            // listener.
            dialog.showConfirm(activity, "提示", "扫描文件需要存储权限，劳烦您授予权限", "授权", Color.parseColor("#FDB04E"), new ScanFolderPermissionCallback(this, dialog));
        }
    }

    @Override
    public void cancel() {
        dialog.popup.dismiss();
    }
}
