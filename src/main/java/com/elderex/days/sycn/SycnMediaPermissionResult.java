/*
 * Handles the media-sync permission answer. A full grant calls sycnMediaClick again with the saved
 * view, which now passes its permission check and starts the scan. A denial shows a toast, and a
 * permanent one also opens the settings page for the denied permissions.
 */
package com.elderex.days.sycn;

import android.widget.Toast;

import java.util.List;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

public class SycnMediaPermissionResult implements OnPermissionCallback {
    private final SycnMediaPermissionCallback callback;

    public SycnMediaPermissionResult(SycnMediaPermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onGranted(List<String> grantedList, boolean isAll) {
        if (isAll) {
            // 调用同步媒体方法
            callback.activity.sycnMediaClick(callback.view);
        }
    }

    @Override
    public void onDenied(List<String> deniedList, boolean isNever) {
        if (isNever) {
            // 显示被永久拒绝授权的提示
            Toast.makeText(callback.activity, "被永久拒绝授权，请手动授予存储权限", Toast.LENGTH_SHORT).show();
            XXPermissions.startPermissionActivity(callback.activity, deniedList);
        } else {
            // 显示授权失败的提示
            Toast.makeText(callback.activity, "授权失败", Toast.LENGTH_SHORT).show();
        }
    }
}
