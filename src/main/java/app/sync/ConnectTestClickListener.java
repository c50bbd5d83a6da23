/*
 * Checks a WebDAV server when the dialog's test button is clicked. If the server URL, user name
 * and password fields all hold text, it shows the progress bar and sets the button text. It then
 * stores the credentials in a new WebdavAccount and the URL in that account's preferences. Finally
 * it starts a plain background thread that uploads a timestamped "test.txt" through the shared
 * FileUploader, and a WebdavSettingsCallback built from the dialog's binding, handler and popup
 * handles the result.
 */
package app.sync;

/**
 * WebDAV 设置保存点击：验证连接并保存配置
 */
public final class ConnectTestClickListener implements android.view.View.OnClickListener {
    public final databinding.CenterWebdavDialogBinding binding;
    public final android.content.Context context;
    public final app.webdav.FileUploader syncManager;
    public final android.os.Handler handler;
    public final androidx.appcompat.app.AlertDialog popup;
    public final com.elderex.days.sycn.WebdavDialog.ConfirmListener syncLog;

    public ConnectTestClickListener(databinding.CenterWebdavDialogBinding binding, android.content.Context context, app.webdav.FileUploader syncManager, android.os.Handler handler, androidx.appcompat.app.AlertDialog popup, com.elderex.days.sycn.WebdavDialog.ConfirmListener syncLog) {
        this.binding = binding;
        this.context = context;
        this.syncManager = syncManager;
        this.handler = handler;
        this.popup = popup;
        this.syncLog = syncLog;
    }

    @Override
    public void onClick(android.view.View v) {
        // The fields are tested with isEmpty() and not trimmed, so a field holding only spaces
        // passes. If any field is empty, nothing is saved and only the toast below is shown.
        if (!binding.serverUrlInput.getText().toString().isEmpty() && !binding.userInput.getText().toString().isEmpty() && !binding.passwordInput.getText().toString().isEmpty()) {
            binding.progressBar.setVisibility(android.view.View.VISIBLE);
            binding.testButton.setText("正在验证");

            app.webdav.WebdavAccount webdavConfigHelper = new app.webdav.WebdavAccount(context, new app.glide.GlideCacheManager());
            webdavConfigHelper.setUsername(binding.userInput.getText().toString());
            webdavConfigHelper.setPassword(binding.passwordInput.getText().toString());
            String serverUrl = binding.serverUrlInput.getText().toString();
            // apply() updates the in-memory preferences at once and writes them to disk in the
            // background, so the URL is readable by the time the upload thread starts.
            android.content.SharedPreferences.Editor editor = webdavConfigHelper.preferences.edit();
            editor.putString("server_url", serverUrl);
            editor.apply();

            // The test file's body is this success text with the current time formatted by
            // TimeUtil, so each test writes fresh content.
            String s = "连接成功！时间:" + common.TimeUtil.formatTime(System.currentTimeMillis());
            com.elderex.days.sycn.WebdavSettingsCallback callback = new com.elderex.days.sycn.WebdavSettingsCallback(binding, handler, context, popup, syncLog, webdavConfigHelper);

            // The check reads the account held by syncManager, not the helper filled in above. The
            // upload runs on a new thread so that network work stays off the thread that handles
            // the click.
            if (syncManager.account.isConfigured()) {
                new Thread(new app.webdav.TextUploadTask(syncManager, "朝花夕拾", s, "test.txt", callback)).start();
            } else {
                callback.showMessage("请先配置账户和服务器地址！");
            }
        } else {
            android.widget.Toast.makeText(context, "请填完整信息", android.widget.Toast.LENGTH_SHORT).show();
        }
    }
}
