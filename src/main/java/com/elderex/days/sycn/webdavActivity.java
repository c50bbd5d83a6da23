/*
 * Syncs diary cover images with a WebDAV account. It downloads remote files that are missing
 * locally, uploads existing cut images, and deletes remote files that no diary refers to. Each
 * flow starts in a button or menu handler, checks storage and then media permissions, and then
 * either shows the account dialog or works through syncManager. Results are posted through handler
 * to runnables with numeric codes. startSync, uploadNextFile and deleteNextRemoteFile each handle
 * the head of a shared list and are built to be called again until it is empty. remoteFiles,
 * uploadQueue, loadingDialog and fileNameToPath are shared between the main thread and worker
 * threads.
 */
package com.elderex.days.sycn;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.upload.ViewFinder;

import ui.ColorProvider;
import common.ColorStates;
import common.ConfirmDialog;

import com.google.android.material.button.MaterialButton;
import com.lxj.xpopup.core.BasePopupView;
import com.elderex.days.R;
import com.elderex.days.database.day;
import com.elderex.days.dialog.bottomItemChooseDialog;
import com.tencent.mmkv.MMKV;

import base.BaseActivity;

import app.menu.DrawableHolder;
import app.menu.PopupMenuHelper;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.activityresult.CallbackDispatcher;
import app.activityresult.CallbackDispatcher2;
import app.activityresult.IntentLauncher;
import databinding.ActivityWebdavBinding;
import app.member.VipUtils;
import com.lxj.xpopup.core.PopupInfo;
import app.aldenix.DaySelectionHandler;

import app.sync.DispatchRunnable2;
import app.sync.TaskRunner;
import app.sync.WebdavCallback;
import app.sync.WebdavDeleteCallback;
import app.sync.WebdavDialogRunnable;
import app.webdav.FileDownloadTask;
import app.webdav.FileUploader;

import files.FileUtils;

import config.AppPaths;

import org.litepal.LitePal;

import listener.FileListListener;
import listener.SyncStatusListener;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import model.WebDavFile;

import model.ChooseItem;

import app.glide.GlideCacheManager;

import ui.KeyboardUtils;

public class webdavActivity extends BaseActivity {
    /**
     * Built by hand in onCreate from the root layout and seven child views; it is non-null after
     * onCreate returns normally.
     */
    public ActivityWebdavBinding binding;
    /**
     * Shared by the listing, download, upload and delete steps; startSync also reads its account
     * field before starting a download.
     */
    public FileUploader syncManager;
    public ContentResolver contentResolver;
    public static final int INITIAL_COUNT = 0;
    public static final int DEFAULT_VALUE = 0;
    /**
     * Created with no looper argument while the activity is constructed, so it posts to the
     * constructing thread's looper; worker threads use it to get back to that thread.
     */
    public Handler handler = new Handler();
    public boolean hasNewFiles = false; // 标志是否有新文件
    public int newFileCount = 0; // 新文件数量
    /**
     * Counts database updates in the media refresh, not diaries: a day whose picture and cut image
     * are both relinked adds 2.
     */
    public int updatedCount = 0; // 更新的数据数量
    /**
     * Each flow creates a new instance before its work starts. The step methods dismiss its
     * loadingPopup when their list runs out, so that popup must be showing by then.
     */
    public ConfirmDialog loadingDialog;
    /**
     * Set by a listing callback: download keeps every listed file, scanUnusedFiles keeps only
     * unreferenced ones. startSync and deleteNextRemoteFile consume it from index 0.
     */
    public List<WebDavFile> remoteFiles;
    // 文件名到绝对路径的映射
    public HashMap<String, String> fileNameToPath = new HashMap<>();
    /**
     * Built on the upload worker thread and consumed head-first by uploadNextFile.
     */
    public List<String> uploadQueue;

    public webdavActivity() {
        new IntentLauncher(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        KeyboardUtils.applyTheme(this);
        // Inflated with no parent; the root is later cast to ConstraintLayout, which the layout
        // must therefore use as its root.
        View root = getLayoutInflater().inflate(R.layout.activity_webdav, null, false);
        // id always holds the view being looked up, so the exception below names the first missing
        // one; if button_menu is absent, the message names button_menu.
        int id = R.id.button_back;
        ImageView buttonBack = (ImageView) ViewFinder.findChildViewById(root, R.id.button_back);
        if (buttonBack != null) {
            id = R.id.button_menu;
            ImageView buttonMenu = (ImageView) ViewFinder.findChildViewById(root, R.id.button_menu);
            if (buttonMenu != null) {
                id = R.id.button_sycn_data;
                MaterialButton buttonSycnData = (MaterialButton) ViewFinder.findChildViewById(root, R.id.button_sycn_data);
                if (buttonSycnData != null) {
                    id = R.id.button_upload;
                    MaterialButton buttonUpload = (MaterialButton) ViewFinder.findChildViewById(root, R.id.button_upload);
                    if (buttonUpload != null) {
                        id = R.id.date;
                        TextView dateView = (TextView) ViewFinder.findChildViewById(root, R.id.date);
                        if (dateView != null) {
                            id = R.id.icon;
                            ImageView iconView = (ImageView) ViewFinder.findChildViewById(root, R.id.icon);
                            if (iconView != null) {
                                id = R.id.title;
                                TextView titleView = (TextView) ViewFinder.findChildViewById(root, R.id.title);
                                if (titleView != null) {
                                    ConstraintLayout layout = (ConstraintLayout) root;
                                    binding = new ActivityWebdavBinding(layout, buttonBack, buttonMenu, buttonSycnData,
                                            buttonUpload, dateView, iconView, titleView);
                                    setContentView(layout);
                                    // syncManager is created in this branch, or by the account's first
                                    // set-up. download, upload and scanUnusedFiles check hasWebUser
                                    // before they use it.
                                    if (VipUtils.hasWebUser()) {
                                        // These settings are rewritten from MMKV on every creation
                                        // while an account exists. They are written and applied
                                        // before the FileUploader at the end of this block is
                                        // created.
                                        SharedPreferences preferences = getSharedPreferences("wdsyncer_config_dataBase", MODE_PRIVATE);
                                        SharedPreferences.Editor editor = preferences.edit();
                                        editor.putBoolean("diy_encryption", true);
                                        editor.apply(); // 应用修改
                                        // The password is stored as Base64 of its UTF-8 bytes.
                                        // Base64.DEFAULT wraps lines and ends with a newline, so
                                        // "ab" is stored as "YWI=" followed by a line break.
                                        String passwordString = MMKV.defaultMMKV().decodeString("webpassword");
                                        SharedPreferences.Editor editor2 = preferences.edit();
                                        String passwordBase64 = "";
                                        // UTF-8 is a charset every Java platform must support, so
                                        // this catch does not run in practice; if it did, an empty
                                        // string would be stored.
                                        try {
                                            passwordBase64 = Base64.encodeToString(passwordString.getBytes("UTF-8"), Base64.DEFAULT);
                                        } catch (UnsupportedEncodingException e) {
                                            e.printStackTrace();
                                        }
                                        editor2.putString("password", passwordBase64);
                                        editor2.apply();
                                        String userString = MMKV.defaultMMKV().decodeString("webuser");
                                        SharedPreferences.Editor editor3 = preferences.edit();
                                        String userBase64 = "";
                                        try {
                                            userBase64 = Base64.encodeToString(userString.getBytes("UTF-8"), Base64.DEFAULT);
                                        } catch (UnsupportedEncodingException e) {
                                            e.printStackTrace();
                                        }
                                        editor3.putString("account", userBase64);
                                        editor3.apply();
                                        // The server URL is stored as-is, without Base64.
                                        String urlString = MMKV.defaultMMKV().decodeString("weburl");
                                        SharedPreferences.Editor editor4 = preferences.edit();
                                        editor4.putString("server_url", urlString);
                                        editor4.apply();
                                        syncManager = new FileUploader(this, new GlideCacheManager());
                                    }
                                    // The theme color fills the sync button, outlines and colors
                                    // the upload button in all four states, and tints the WebDAV
                                    // icon.
                                    int accrnt = ColorProvider.getThemeColor();
                                    binding.buttonSycnData.setBackgroundColor(accrnt);
                                    binding.buttonUpload.setTextColor(accrnt);
                                    binding.buttonUpload.setStrokeColor(ColorStates.create(accrnt, accrnt, accrnt, accrnt));
                                    Drawable drawable = this.getDrawable(R.drawable.ic_webdav);
                                    drawable.setTint(accrnt);
                                    ((ImageView) binding.icon).setImageDrawable(drawable);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null; getResourceName turns the id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }


    public void back(View view) {
        this.finish();
    }

    /**
     * Each step has to pass in order: all-files storage permission, then the media permissions,
     * then an account check. Only then are the remote files listed and counted before the sync
     * dialog is shown.
     */
    public void download(View view) {
        if (!XXPermissions.isGranted(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            ConfirmDialog dialog = new ConfirmDialog();
            dialog.showConfirm(this, "提示", "同步封面需要存储权限，劳烦您授予权限", "授权", ColorProvider.getThemeColor(),
                    new ConfirmDialog.DialogHandle() {
                        @Override
                        public void onConfirm() {
                            dialog.confirmPopup.dismiss();
                            XXPermissions permissionRequest = XXPermissions.with(webdavActivity.this);
                            permissionRequest.permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                            permissionRequest.request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> grantedList, boolean isAll) {
                                    if (isAll) {
                                        // Re-enters the whole check once every permission is
                                        // granted; view is null here, so without an account the
                                        // dialog helper below receives null.
                                        download(null);
                                    }
                                }

                                @Override
                                public void onDenied(List<String> deniedList, boolean isNeverAskAgain) {
                                    if (isNeverAskAgain) {
                                        // 应用没有被授予存储权限，需要重新授权
                                        Toast.makeText(webdavActivity.this, "被永久拒绝授权，请手动授予存储权限", Toast.LENGTH_SHORT).show();
                                        XXPermissions.startPermissionActivity(webdavActivity.this, deniedList);
                                    } else {
                                        Toast.makeText(webdavActivity.this, "授权失败", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        }

                        @Override
                        public void cancel() {
                            dialog.confirmPopup.dismiss();
                        }
                    });
        } else {
            // A false return means a permission request has just been started; the user must tap
            // again once it is answered.
            if (!requestMediaPermissions()) return;

            // 判断是否有WebDav账号和数据
            if (VipUtils.hasWebUser()) {
                loadingDialog = new ConfirmDialog();
                loadingDialog.showProgress(this, "获取文件", "正在读取WebDav的文件列表");
                // Lists the remote folder asynchronously; the result arrives in onFileList or
                // onError below.
                syncManager.listFiles("朝花夕拾", new WebdavDownloadTask() {
                    @Override
                    public void onFileList(List<WebDavFile> files) {
                        // Keeps the listed list object itself, so startSync's removals shrink this
                        // same list.
                        remoteFiles = files;
                        // 更新hasNewFiles和newFileCount
                        hasNewFiles = false;
                        newFileCount = 0;
                        // Counts remote files missing locally: five files with two absent give
                        // hasNewFiles true and newFileCount 2.
                        for (WebDavFile webDavFile : remoteFiles) {
                            boolean existsLocally = webDavFile.existsLocally();
                            if (!existsLocally) {
                                // 远程文件在本地不存在
                                hasNewFiles = true;
                                newFileCount++;
                            }
                        }
                        // 从主线程更新UI
                        handler.post(new WebdavDialogRunnable(this, hasNewFiles, 1));
                    }

                    @Override
                    public void onError(String error) {
                        // 处理错误
                        handler.post(new app.sync.DispatchRunnable(this, 2));
                    }
                });


            } else {
                // Without an account, the WebDAV set-up dialog is shown with a PopupMenuHelper
                // built from the tapped view and code 5.
                WebdavDialog.showWebdavDialog(this, new PopupMenuHelper(this, view, 5));

            }
        }
    }

    /** Lists the remote files for a download. */
    public abstract class WebdavDownloadTask implements FileListListener {
        /**
         * Public so that whatever receives this listener, such as the runnables posted with this,
         * can reach the enclosing activity.
         */
        public final webdavActivity activity = webdavActivity.this;
    }

    /** Lists the remote files for a clean-up of unused ones. */
    public abstract class WebdavDeleteTask implements FileListListener {
        public final webdavActivity activity = webdavActivity.this;
    }

    /** Result of one download of startSync. */
    public abstract class WebdavStatusTask implements SyncStatusListener {
        public final webdavActivity activity = webdavActivity.this;
    }

    /** Refreshes local pictures from the media library after the downloads. */
    public class SyncThread extends Thread {
        public final webdavActivity activity = webdavActivity.this;
    }

    /** Collects the cover files to upload. */
    public class WebdavUploadTask extends Thread {
        public final webdavActivity activity = webdavActivity.this;
    }

    /**
     * Handles one step per call. An empty list starts the media refresh. A head file missing
     * locally is downloaded and removed. A head file already present is removed, and TaskRunner
     * code 4 is posted. For [a (local), b (missing)], the first call drops a, the next downloads
     * b, and the third call sees an empty list and refreshes.
     */
    public final void startSync() {
        // 开始同步
        if (remoteFiles.isEmpty()) {
            // 没有更多数据，进行数据的更新，新增
            // 设置提示语段为：正在刷新媒体库
            loadingDialog.loadingPopup.dismiss();
            loadingDialog.showProgress(this, "同步", "正在刷新媒体库");
            contentResolver = getContentResolver();
            // Reset before the worker starts counting; fileNameToPath is not reset.
            updatedCount = 0;
            //启动线程，进行媒体库刷新
            Thread updateWorker = new SyncThread() {
                @SuppressLint("Range")
                @Override
                public void run() {
                    super.run();
                    // 从媒体目录中获取全部文件
                    collectImageFiles(new File(AppPaths.mediaDirectory));
                    // 从媒体库中获取全部文件
                    String[] projection = {
                            MediaStore.Images.Media._ID,
                            MediaStore.Images.Media.DATA,
                            MediaStore.Images.Media.DISPLAY_NAME,
                            MediaStore.Images.Media.DATE_MODIFIED
                    };
                    // Oldest first, and each put overwrites the one before. If two images are both
                    // named a.jpg, one modified at 200 and one at 100, the map ends up holding the
                    // one modified at 200.
                    String sortOrder = MediaStore.Images.Media.DATE_MODIFIED + "  asc";
                    // 获取相册内图片
                    Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            projection, null, null, sortOrder);
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            // The DATA column holds the image's file path; rows whose file no
                            // longer exists are skipped.
                            String absolutePathOfImage = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                            File file = new File(absolutePathOfImage);
                            if (file.exists()) {
                                fileNameToPath.put(file.getName(), absolutePathOfImage);
                            }
                        }
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                    // 更新数据
                    List<day> list = LitePal.where("color is not null").find(day.class);
                    for (day d : list) {
                        // A path of ten characters or fewer counts as no image, so an empty path
                        // is never relinked.
                        if (d.getPicture().length() > 10) {
                            if (!new File(d.getPicture()).exists()) {
                                // A broken path is relinked by the stored file name. The row is
                                // marked with need_sycn 1 and saved, so a diary pointing at a
                                // moved a.jpg now points to wherever a.jpg was found.
                                if (fileNameToPath.containsKey(d.getPic_name())) {
                                    String newPath = fileNameToPath.get(d.getPic_name());
                                    d.setPicture(newPath);
                                    d.setNeed_sycn(1);
                                    d.update(d.getId());
                                    updatedCount++;
                                }
                            }
                        }
                        if (d.getPicture_cut().length() > 10) {
                            if (!new File(d.getPicture_cut()).exists()) {
                                if (fileNameToPath.containsKey(d.getPic_cut_name())) {
                                    String newPath = fileNameToPath.get(d.getPic_cut_name());
                                    // The stored cut path is built from the cut directory and the
                                    // stored cut name; copyFile is given only the source path and
                                    // the target directory.
                                    String dstSrc = AppPaths.cutImageDirectory + d.getPic_cut_name();
                                    FileUtils.copyFile(newPath, AppPaths.cutImageDirectory);
                                    d.setPicture_cut(dstSrc);
                                    d.setNeed_sycn(1);
                                    d.update(d.getId());
                                    updatedCount++;
                                }
                            }
                        }
                    }
                    // 记录更新完成，同步记录时间到缓存
                    MMKV.defaultMMKV().encode("sycnTimeMedia", System.currentTimeMillis());
                    // 结束同步
                    handler.post(new TaskRunner(this, 6));
                }
            };
            updateWorker.start();

        } else if (!remoteFiles.get(0).existsLocally()) {
            // fileName is read before the head is removed below, since the removal happens right
            // after the download thread starts.
            FileUploader fileDownloadTask = syncManager;
            String fileName = remoteFiles.get(0).getName();
            SyncStatusListener listener = new WebdavStatusTask() {
                @Override
                public void onSuccess(String message) {
                    handler.post(new app.sync.DispatchRunnable(this, 3));
                }

                @Override
                public void onFailure(String error) {
                    handler.post(new DispatchRunnable2(this, 2));
                }
            };
            // With no configured account, no thread is started and onFailure is called at once on
            // this thread with a message.
            if (fileDownloadTask.account.isConfigured()) {
                new Thread(new FileDownloadTask(fileDownloadTask, "朝花夕拾", fileName, listener)).start();
            } else {
                listener.onFailure("请先配置账户和服务器地址！");
            }
            // Removes the head as soon as its download is started, not when it ends, so the next
            // call moves on to the next file.
            remoteFiles.remove(0);
        } else {
            remoteFiles.remove(0);
            // Code 4 moves on without a download; the head was already removed.
            handler.post(new TaskRunner(this, 4));
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 检查深色模式是否改变
        if (AppPaths.nightMode != KeyboardUtils.getNightMode(this)) {
            AppPaths.nightMode = KeyboardUtils.getNightMode(this);
            this.recreate(); // 重新创建Activity
        }
    }

    // 递归收集指定目录中的文件和文件名到指定绝对路径的映射
    public void collectImageFiles(File currentFolder) {
        if (currentFolder.isDirectory()) {
            File[] files = currentFolder.listFiles();
            for (File file : files) {
                if (file.isFile()) {
                    // 将文件名和绝对路径添加到映射中
                    fileNameToPath.put(file.getName(), file.getAbsolutePath());
                } else {
                    // 递归处理子文件夹
                    collectImageFiles(file);
                }
            }
        }
    }

    /**
     * Follows download's permission and account checks. A worker thread then queues every existing
     * cut image of a diary with a cover, and TaskRunner code 7 is posted.
     */
    public void upload(View view) {
        if (!XXPermissions.isGranted(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            ConfirmDialog dialog = new ConfirmDialog();
            dialog.showConfirm(this, "提示", "上传封面件需要存储权限，劳烦您授予权限", "授权", ColorProvider.getThemeColor(),
                    new ConfirmDialog.DialogHandle() {
                        @Override
                        public void onConfirm() {
                            dialog.confirmPopup.dismiss();
                            XXPermissions permissionRequest = XXPermissions.with(webdavActivity.this);
                            permissionRequest.permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                            permissionRequest.request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> grantedList, boolean isAll) {
                                    if (isAll) {
                                        // Re-enters with a null view once every permission is
                                        // granted, as download does.
                                        upload(null);
                                    }
                                }

                                @Override
                                public void onDenied(List<String> deniedList, boolean isNeverAskAgain) {
                                    if (isNeverAskAgain) {
                                        Toast.makeText(webdavActivity.this, "被永久拒绝授权，请手动授予存储权限", Toast.LENGTH_SHORT).show();
                                        XXPermissions.startPermissionActivity(webdavActivity.this, deniedList);
                                    } else {
                                        Toast.makeText(webdavActivity.this, "授权失败", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        }

                        @Override
                        public void cancel() {
                            dialog.confirmPopup.dismiss();
                        }
                    });
        } else {

            if (!requestMediaPermissions()) return;

            // 判断是否有WebDav账号和数据
            if (VipUtils.hasWebUser()) {
                loadingDialog = new ConfirmDialog();
                // 启动线程进行上传操作
                Thread uploadThread = new WebdavUploadTask() {
                    @Override
                    public void run() {
                        super.run();
                        // 获取日记中全部的cut路径
                        List<day> list = LitePal.where("id is not null").find(day.class);
                        uploadQueue = new ArrayList<>();
                        for (day d : list) {
                            // A cut image is queued only if the diary has a cover and the cut file
                            // exists, so missing files never reach uploadNextFile.
                            if (d.hasCover() && new File(d.getPicture_cut()).exists()) {
                                uploadQueue.add(d.getPicture_cut());

                            }
                        }
                        handler.post(new TaskRunner(this, 7));
                    }
                };
                uploadThread.start();
            } else {
                // Without an account, the set-up dialog is shown with a DaySelectionHandler built
                // from the tapped view.
                WebdavDialog.showWebdavDialog(this, new DaySelectionHandler(this, view));

            }
        }
    }

    /**
     * Uploads one file per call under its own name into the remote folder. WebdavCallback receives
     * the activity so the chain can go on. With [p1, p2], the first call uploads p1 and leaves
     * [p2]; a call on an empty queue ends the upload.
     */
    public static void uploadNextFile(webdavActivity activity) {
        if (activity.uploadQueue.isEmpty()) {
            // 队列为空，上传完成
            activity.loadingDialog.loadingPopup.dismiss();
            Toast.makeText(activity, "上传完成", Toast.LENGTH_SHORT).show();
            return;
        }

        // 从队列中取出下一个文件进行上传
        File currentFile = new File(activity.uploadQueue.get(0));
        activity.uploadQueue.remove(0);

        // 开始上传
        activity.syncManager.uploadFile(currentFile.getName(), "朝花夕拾", currentFile, new WebdavCallback(activity));
    }

    /**
     * Deletes one remote file per call and removes it from remoteFiles right after the request
     * starts. The remote path is the folder name, a slash and the file name.
     */
    public static void deleteNextRemoteFile(webdavActivity activity) {
        if (activity.remoteFiles.isEmpty()) {
            // 队列为空，删除完成
            activity.loadingDialog.loadingPopup.dismiss();
            Toast.makeText(activity, "删除完成", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.syncManager.deleteFile("朝花夕拾/" + activity.remoteFiles.get(0).getName(), new WebdavDeleteCallback(activity));
        activity.remoteFiles.remove(0);
    }

    /**
     * Lists the remote folder and keeps only files that neither exist locally nor match any
     * diary's pic_cut_name, then shows the result dialog in mode 0. For [a, b, c], where a exists
     * locally and a diary refers to b, remoteFiles becomes [c] and newFileCount is 1.
     */
    public void scanUnusedFiles() {
        if (!XXPermissions.isGranted(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            ConfirmDialog dialog = new ConfirmDialog();
            dialog.showConfirm(this, "提示", "扫描冗余文件需要存储权限，劳烦您授予权限", "授权", ColorProvider.getThemeColor(),
                    new ConfirmDialog.DialogHandle() {
                        @Override
                        public void onConfirm() {
                            dialog.confirmPopup.dismiss();
                            XXPermissions permissionRequest = XXPermissions.with(webdavActivity.this);
                            permissionRequest.permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                            permissionRequest.request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> grantedList, boolean isAll) {
                                    if (isAll) {
                                        // Re-enters the scan once every permission is granted.
                                        scanUnusedFiles();
                                    }
                                }

                                @Override
                                public void onDenied(List<String> deniedList, boolean isNeverAskAgain) {
                                    if (isNeverAskAgain) {
                                        // 应用没有被授予存储权限，需要重新授权
                                        Toast.makeText(webdavActivity.this, "被永久拒绝授权，请手动授予存储权限", Toast.LENGTH_SHORT).show();
                                        XXPermissions.startPermissionActivity(webdavActivity.this, deniedList);
                                    } else {
                                        Toast.makeText(webdavActivity.this, "授权失败", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        }

                        @Override
                        public void cancel() {
                            dialog.confirmPopup.dismiss();
                        }
                    });
        } else {
            if (!requestMediaPermissions()) return;

            // 判断是否有WebDav账号和数据
            if (VipUtils.hasWebUser()) {
                loadingDialog = new ConfirmDialog();
                loadingDialog.showProgress(this, "获取文件", "正在读取WebDav的文件列表");
                syncManager.listFiles("朝花夕拾", new WebdavDeleteTask() {
                    @Override
                    public void onFileList(List<WebDavFile> files) {

                        // 更新hasNewFiles和newFileCount
                        hasNewFiles = false;
                        newFileCount = 0;
                        ArrayList<WebDavFile> listToRemove = new ArrayList<>();
                        for (WebDavFile webDavFile : files) {
                            boolean existsLocally = webDavFile.existsLocally();
                            // 查找数据库中的数据，查看是否存在
                            day day = LitePal.where("pic_cut_name = ?", webDavFile.getName()).findFirst(day.class);

                            if (existsLocally || day != null) {
                                // 本地存在日记，代表就不是新文件了
                                listToRemove.add(webDavFile);
                            } else {
                                // 远程有，本地没有，算新增
                                newFileCount++;
                                hasNewFiles = true;
                            }
                        }
                        // 排除本地存在日记的
                        for (WebDavFile webDavFile : listToRemove) {
                            // Removal waits until after the loop because removing from files while
                            // iterating it with for-each would throw
                            // ConcurrentModificationException.
                            files.remove(webDavFile);
                        }

                        remoteFiles = files;
                        // 从主线程更新UI
                        handler.post(new WebdavDialogRunnable(this, hasNewFiles, 0));
                    }

                    @Override
                    public void onError(String error) {
                        // 处理错误
                        handler.post(new app.dispatch.DispatchRunnable(this, error, 11));
                    }
                });


            } else {
                // Without an account, the set-up dialog is shown with CallbackDispatcher2 and code
                // 24.
                WebdavDialog.showWebdavDialog(this, new CallbackDispatcher2(this, 24));

            }
        }
    }

    /**
     * Offers three actions in a bottom sheet; the order of the adds fixes each item's position.
     * The choice goes to a CallbackDispatcher with code 20.
     */
    public void menuClick(View view) {
        ArrayList<ChooseItem> items = new ArrayList<>();
        ChooseItem item2 = new ChooseItem();
        {
            item2.title = "验证WebDav账号";
        }
        items.add(item2);

        ChooseItem item3 = new ChooseItem();
        {
            item3.title = "扫描无用文件";
        }
        items.add(item3);

        ChooseItem item4 = new ChooseItem();
        {
            item4.title = "使用帮助";
        }


        items.add(item4);

        BasePopupView listPopupView = new bottomItemChooseDialog(this, new CallbackDispatcher(this, 20), items);
        // A fresh PopupInfo is set before show.
        listPopupView.popupInfo = new PopupInfo();
        listPopupView.show();
    }

    // 请求媒体权限
    public final boolean requestMediaPermissions() {
        // Holds either nothing or all four permissions, which are requested together when write
        // access to external storage is missing.
        ArrayList<String> list = new ArrayList<>();
        if (!XXPermissions.isGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            list.add(Manifest.permission.READ_MEDIA_IMAGES);
            list.add(Manifest.permission.READ_MEDIA_VIDEO);
            list.add(Manifest.permission.READ_MEDIA_AUDIO);
            list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!list.isEmpty()) {
            XXPermissions permissionRequest = XXPermissions.with(webdavActivity.this);
            permissionRequest.permission(list);
            // The result goes to a shared callback, not back to the caller, which is why this
            // method returns false right away.
            permissionRequest.request(DrawableHolder.permissionCallback);
            return false;
        }
        // True only when write access to external storage is already granted; callers go ahead
        // only in this case.
        return true;
    }
}
