/*
 * Acts on the answer to the folder-scan permission request. A full grant opens the folder chooser,
 * while a denial shows a toast and, if permanent, also opens the permission settings for the
 * denied list.
 */
package com.elderex.days.sycn;

import android.content.Intent;
import android.widget.Toast;

import app.actions.ItemActionListener;

import com.elderex.days.browse.foldersChooseActivity;

import java.util.List;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

public class ScanFolderPermissionResult implements OnPermissionCallback {
    private final ScanFolderPermissionCallback callback;

    public ScanFolderPermissionResult(ScanFolderPermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onGranted(List<String> grantedList, boolean isAll) {
        // The chooser opens only when every requested permission was granted; a partial grant does
        // nothing.
        if (isAll) {
            // 打开目录选择页面
            sycnActivity activity = callback.parent.activity;
            Intent intent = new Intent(activity, foldersChooseActivity.class);
            // The listener gets the permission prompt held by ScanFolderPermissionCallback, with
            // code 3 as in ScanFolderCallback.
            activity.resultLauncher.launch(intent, new ItemActionListener(activity, callback.dialog, 3));
        }
    }

    @Override
    public void onDenied(List<String> deniedList, boolean isNever) {
        if (isNever) {
            // 显示被永久拒绝授权的提示
            Toast.makeText(callback.parent.activity, "被永久拒绝授权，请手动授予存储权限", Toast.LENGTH_SHORT).show();
            XXPermissions.startPermissionActivity(callback.parent.activity, deniedList);
        } else {
            // 显示授权失败的提示
            Toast.makeText(callback.parent.activity, "授权失败", Toast.LENGTH_SHORT).show();
        }
    }
}
