/*
 * Handles the confirm dialog that makes an album visible to the media library. Confirming closes
 * the dialog and asks XXPermissions for MANAGE_EXTERNAL_STORAGE on the activity. When every
 * requested permission is granted, it deletes the album's nomedia file if present, shows a notice
 * that the media scan is delayed, and asks FileUtils to rescan the album path and the nomedia
 * path. If access is denied, the user gets a toast, and a permanent denial also opens the system
 * permission page.
 */
package com.elderex.days.main;

import android.widget.Toast;

import common.ConfirmDialog;

import com.elderex.days.database.album;

import java.io.File;
import java.io.IOException;
import java.util.List;

import files.FileUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

public class StoragePermissionConfirm implements ConfirmDialog.DialogHandle {
    public final ConfirmDialog dialog;
    public final MainActivity.AlbumAdapter owner;
    public final album album;

    public StoragePermissionConfirm(MainActivity.AlbumAdapter albumAdapter, ConfirmDialog confirmDialog, album album) {
        this.owner = albumAdapter;
        this.dialog = confirmDialog;
        this.album = album;
    }

    @Override // ui.ConfirmDialog.DialogHandle
    public void onConfirm() {
        // The confirm dialog is closed before the permission request, so the system prompt is not
        // stacked on top of it.
        this.dialog.alertDialog.dismiss();
        XXPermissions request = XXPermissions.with(this.owner.owner);
        request.permission("android.permission.MANAGE_EXTERNAL_STORAGE");
        request.request(new OnPermissionCallback() {
            @Override // OnPermissionCallback
            public void onGranted(List<String> permissions, boolean all) {
                // A partial grant (all is false) does nothing: no file is deleted and no scan
                // starts.
                if (all) {
                    if (new File(album.getnomediaPath()).exists()) {
                        try {
                            // A failed delete is only printed. The notice and the rescan still
                            // follow.
                            java.nio.file.Files.deleteIfExists(new File(album.getnomediaPath()).toPath());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    ConfirmDialog confirm = new ConfirmDialog();
                    confirm.showMessage(owner.owner, "显示成功", "由于Android系统刷新媒体库会有延迟，显示并不会立即生效。\n\n耐心等待吧，谁知道系统喜欢什么时候扫描文件呢", "确定", new ConfirmDialog.DialogHandle() {
                        @Override // ui.ConfirmDialog.DialogHandle
                        public void onConfirm() {
                            confirm.alertDialog.dismiss();
                        }

                        @Override // ui.ConfirmDialog.DialogHandle
                        public void cancel() {
                            confirm.alertDialog.dismiss();
                        }
                    });
                    // Both paths are passed so the media library rescans the album folder and also
                    // registers that the nomedia file is gone.
                    FileUtils.scanFiles(owner.owner, new String[]{album.getAlbumsPath(), album.getnomediaPath()});
                }
            }

            @Override // OnPermissionCallback
            public void onDenied(List<String> permissions, boolean never) {
                // When never is true, the user is sent to the app's permission settings so access
                // can be granted there.
                if (never) {
                    Toast.makeText(owner.owner, "被永久拒绝授权，请手动授予存储权限", Toast.LENGTH_SHORT).show();
                    XXPermissions.startPermissionActivity(owner.owner, permissions);
                } else {
                    Toast.makeText(owner.owner, "授权失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override // ui.ConfirmDialog.DialogHandle
    public void cancel() {
        this.dialog.alertDialog.dismiss();
    }
}
