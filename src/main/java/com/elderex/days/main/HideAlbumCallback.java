/*
 * Hides an album by placing a .nomedia marker in its folder. Confirming dismisses the dialog, then
 * asks XXPermissions for MANAGE_EXTERNAL_STORAGE. When every requested permission is granted, the
 * folder and marker are created if missing, a result dialog is shown, and FileUtils.scanFiles is
 * called for both paths. A denial shows a toast, and a permanent denial also opens the permission
 * settings screen.
 */
package com.elderex.days.main;

import android.widget.Toast;

import com.elderex.days.database.album;

import common.ConfirmDialog;
import files.FileUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Confirm callback for hiding an album by creating .nomedia file.
 */
public class HideAlbumCallback implements ConfirmDialog.DialogHandle {
    public final MainActivity.AlbumAdapter holder;
    public final ConfirmDialog dialog;
    public final album album;

    public HideAlbumCallback(MainActivity.AlbumAdapter holder, ConfirmDialog dialog, album album) {
        this.holder = holder;
        this.dialog = dialog;
        this.album = album;
    }

    @Override
    public void onConfirm() {
        dialog.dialog.dismiss();
        MainActivity mainActivity = holder.activity;
        // 隐藏
        XXPermissions request = XXPermissions.with(mainActivity);
        request.permission("android.permission.MANAGE_EXTERNAL_STORAGE");
        // request permission
        request.request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean allGranted) {
                // A partial grant, with allGranted false, does nothing at all: no file, no dialog,
                // no toast.
                if (allGranted) {
                    // An existing .nomedia marker is left as is. A failed create is logged,
                    // a short notice is shown, and no success dialog appears.
                    if (!new File(album.getnomediaPath()).exists()) {
                        try {
                            // mkdirs makes the album folder exist so createNewFile has a parent;
                            // it does nothing if the folder is already there.
                            new File(album.getAlbumsPath()).mkdirs();
                            new File(album.getnomediaPath()).createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(holder.activity, "隐藏夕拾本失败", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    ConfirmDialog confirm = new ConfirmDialog();
                    // The result dialog has one button; its confirm and its cancel both only
                    // dismiss it.
                    confirm.showMessage(holder.activity, "隐藏成功", "由于Android系统刷新媒体库会有延迟，隐藏并不会立即生效。\n\n耐心等待吧，谁知道系统喜欢什么时候扫描文件呢", "确定", new ConfirmDialog.DialogHandle() {
                        @Override
                        public void onConfirm() {
                            confirm.dialog.dismiss();
                        }

                        @Override
                        public void cancel() {
                            confirm.dialog.dismiss();
                        }
                    });
                    // 刷新两次媒体库
                    FileUtils.scanFiles(holder.activity, new String[]{album.getAlbumsPath(), album.getnomediaPath()});

                    FileUtils.scanFiles(holder.activity, new String[]{album.getAlbumsPath(), album.getnomediaPath()});
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean doNotAskAgain) {

                if (doNotAskAgain) {
                    // 被永久拒绝，打开应用设置
                    Toast.makeText(holder.activity, "被永久拒绝授权，请手动授予存储权限", Toast.LENGTH_SHORT).show();

                    // Opens the settings page for the denied permissions, since the system will no
                    // longer show the request prompt for them.
                    XXPermissions.startPermissionActivity(holder.activity, permissions);
                } else {
                    // An ordinary denial only shows a toast; confirming the dialog again will ask
                    // anew.
                    Toast.makeText(holder.activity, "授权失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void cancel() {
        dialog.dialog.dismiss();
    }
}
