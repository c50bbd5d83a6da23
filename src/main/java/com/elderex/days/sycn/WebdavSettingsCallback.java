/*
 * Receives the outcome of a WebDAV connection test for the settings dialog. On failure it wipes
 * the account's preferences and posts a dispatch task with code 18 for the dialog's views. On
 * success it stores the entered URL, user and password in the default MMKV store, replaces the
 * syncManager on the context with a new FileUploader, and posts a task carrying the dialog and the
 * caller's ConfirmListener. The context must therefore be a webdavActivity, or onSuccess fails
 * with ClassCastException.
 */
package com.elderex.days.sycn;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputEditText;
import com.tencent.mmkv.MMKV;

import databinding.CenterWebdavDialogBinding;
import listener.SyncStatusListener;
import app.playback.DispatchRunnable;
import app.webdav.WebdavAccount;

public class WebdavSettingsCallback implements SyncStatusListener {

    public final CenterWebdavDialogBinding binding;
    public final Handler handler;
    public final Context context;
    public final AlertDialog dialog;
    public final WebdavDialog.ConfirmListener callback;
    /**
     * Account whose preferences are wiped when the test fails.
     */
    public final WebdavAccount helper;

    public WebdavSettingsCallback(CenterWebdavDialogBinding binding, Handler handler, Context context, AlertDialog dialog, WebdavDialog.ConfirmListener callback, WebdavAccount helper) {
        this.binding = binding;
        this.handler = handler;
        this.context = context;
        this.dialog = dialog;
        this.callback = callback;
        this.helper = helper;
    }

    @Override
    public void onFailure(String message) {
        // 重置
        SharedPreferences.Editor editor = helper.preferences.edit();
        // clear() drops every key in these preferences, not only the ones the failed test used.
        editor.clear();
        editor.apply();
        handler.post(new DispatchRunnable(context, binding, 18));
    }

    @Override
    public void onSuccess(String message) {
        // 保存WEBDAV配置
        MMKV.defaultMMKV().encode("weburl", binding.textInputEditTextUrl.getText().toString());
        MMKV.defaultMMKV().encode("webuser", binding.textInputEditTextUser.getText().toString());
        MMKV.defaultMMKV().encode("webpassword", binding.textInputEditTextPassword.getText().toString());
        ((webdavActivity) context).syncManager = new app.webdav.FileUploader(context, new app.glide.GlideCacheManager());
        // 执行回调
        handler.post(new app.playback.HighlightRunnable(context, dialog, callback, 4));
    }

    /** Shows message and puts the confirm button back, as a failed test does. */
    public void showMessage(String message) {
        // The toast and the view changes go through the handler, so this method can be called from
        // a thread other than the handler's.
        handler.post(() -> {
            android.widget.Toast.makeText(context, message, android.widget.Toast.LENGTH_SHORT).show();
            binding.progressBar.setVisibility(android.view.View.GONE);
            binding.loginButton.setText("WebDav\u767b\u5f55");
        });
    }
}
