/*
 * Handles the answer to uploadAllFile's permission request. Once every requested permission is
 * granted, it calls uploadAllFile with the saved view, which then starts reading the files. A
 * permanent denial shows a toast and opens the settings page; any other denial shows only a toast.
 */
package com.elderex.days.sycn;

import android.widget.Toast;

import java.util.List;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

public class UploadAllPermissionResult implements OnPermissionCallback {
    private final UploadAllPermissionCallback callback;

    public UploadAllPermissionResult(UploadAllPermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onGranted(List<String> grantedList, boolean isAll) {
        if (isAll) {
            callback.activity.uploadAllFile(callback.view);
        }
    }

    @Override
    public void onDenied(List<String> deniedList, boolean isNever) {
        if (isNever) {
            Toast.makeText(callback.activity, "被永久拒绝授权，请手动授予存储权限", Toast.LENGTH_SHORT).show();
            XXPermissions.startPermissionActivity(callback.activity, deniedList);
        } else {
            Toast.makeText(callback.activity, "授权失败", Toast.LENGTH_SHORT).show();
        }
    }
}
