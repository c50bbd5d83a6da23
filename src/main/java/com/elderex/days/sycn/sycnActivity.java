/*
 * Runs the sync screen: a three-page pager for data sync, media scanning and backup, plus the
 * cloud fetches, file scans and uploads behind its buttons. Each storage-dependent entry point
 * checks MANAGE_EXTERNAL_STORAGE first. When the permission is missing, it shows a prompt whose
 * callback requests it and, on a full grant, calls the same method again with the original view.
 * Slow work runs on background threads or in network callbacks and returns to the UI by posting
 * runnables that carry the activity and a numeric code to handler. Shared state includes
 * fileNameToPath, mediaCount, the two dialogs and the two rotation animators.
 */
package com.elderex.days.sycn;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.actions.ItemActionListener;

import base.BaseActivity;

import app.upload.ViewFinder;

import app.cache.CacheCleaner;

import util.ColorUtil;

import com.google.android.material.button.MaterialButton;
import com.lxj.xpopup.core.BasePopupView;
import com.elderex.days.R;
import com.elderex.days.browse.urlBrowseActivity;
import com.elderex.days.database.album;
import com.elderex.days.database.day;
import com.elderex.days.database.record_;
import com.elderex.days.dialog.bottomItemChooseDialog;
import com.tencent.mmkv.MMKV;

import config.AppPaths;

import databinding.BackupBinding;
import databinding.MainBinding;
import databinding.MediaBinding;

import com.google.gson.Gson;

import app.playback.DispatchRunnable;
import app.playback.ColorListHelper;

import model.ChooseItem;

import app.activityresult.IntentLauncher;

import app.member.VipUtils;

import app.net.ApiClient;

import com.hjq.permissions.XXPermissions;

import com.lxj.xpopup.core.PopupInfo;

import app.sync.AlbumImportCallback;
import app.sync.BoxImportCallback;
import app.sync.CoverCallback;
import app.sync.DayImportCallback;
import app.sync.HelpClickListener;
import app.sync.MediaClickListener;
import app.sync.PageChangeListener;
import app.sync.RecordImportCallback;
import app.sync.SyncClickListener;
import app.sync.SyncRunnable;
import app.sync.SyncStatusRunnable;
import app.sync.TaskRunner;


import ui.KeyboardUtils;

import ui.ColorProvider;
import common.ColorStates;
import common.ConfirmDialog;
import common.TimeUtil;

import views.ItemBoxBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.litepal.LitePal;

public class sycnActivity extends BaseActivity {

    public static final int DEFAULT_CODE = 0;

    /**
     * Binding of the outer screen, holding the tab titles, menu icon and pager, built by hand in
     * onCreate.
     */
    public MainBinding mainBinding;
    /**
     * Data page, at pager position 0. It holds the sync and upload buttons, the last-sync date and
     * the rotating cloud image.
     */
    public ItemBoxBinding dataBinding;
    /**
     * Media page, at pager position 1.
     */
    public MediaBinding mediaBinding;
    /** mediaBinding, as the scan threads' status updates name it. */
    public MediaBinding binding;

    /**
     * Backup page, at pager position 2.
     */
    public BackupBinding backupBinding;

    /**
     * Set in onCreate; scanMediaFiles queries the image store through it on a background thread.
     */
    public ContentResolver contentResolver;
    public int themeColor;
    public Gson dataHelper;
    /**
     * Created with the activity. The folder-scan callbacks launch the folder chooser through it so
     * the result reaches an ItemActionListener.
     */
    public final IntentLauncher resultLauncher = new IntentLauncher(this);

    /**
     * Posts status code 1 before sending the request, so the UI update is queued ahead of any
     * reply. The body is the uid in parentheses, so uid 42 gives (uid,42), and BoxImportCallback
     * handles the response.
     */
    public static void fetchTypes(sycnActivity activity) {
        activity.handler.post(new SyncStatusRunnable(activity, 1));
        ApiClient.getInstance().post("https://203.0.113.1:9090/days/user/getTypes", "(uid," + VipUtils.getUid() + ")", new BoxImportCallback(activity));
    }

    /**
     * Same pattern as fetchTypes with status code 3; the reply goes to CoverCallback.
     */
    public static void fetchHeader(sycnActivity activity) {
        activity.handler.post(new SyncStatusRunnable(activity, 3));
        ApiClient.getInstance().post("https://203.0.113.1:9090/days/user/getHeader", "(uid," + VipUtils.getUid() + ")", new CoverCallback(activity));
    }

    /**
     * Uses the fully qualified player.codec.DispatchRunnable, not the imported one, with code 14
     * and the status text.
     */
    public static void postStatus(sycnActivity activity, String status) {
        activity.handler.post(new player.codec.DispatchRunnable(activity, status, 14));
    }

    /** Reports that syncing the named part failed (same as postStatus). */
    public static void showMessage(sycnActivity activity, String status) {
        postStatus(activity, status);
    }

    /**
     * Same pattern with status code 2; AlbumImportCallback handles the reply.
     */
    public static void fetchAlbums(sycnActivity activity) {
        activity.handler.post(new SyncStatusRunnable(activity, 2));
        ApiClient.getInstance().post("https://203.0.113.1:9090/days/user/getAlbums", "(uid," + VipUtils.getUid() + ")", new AlbumImportCallback(activity));
    }

    /**
     * Posts a SyncRunnable with code 0 instead of a SyncStatusRunnable before the request;
     * RecordImportCallback handles the reply.
     */
    public static void fetchRecords(sycnActivity activity) {
        activity.handler.post(new SyncRunnable(activity, 0));
        ApiClient.getInstance().post("https://203.0.113.1:9090/days/records/getRecords", "(uid," + VipUtils.getUid() + ")", new RecordImportCallback(activity));
    }

    /**
     * Created with no arguments during construction, so it is bound to the looper of the thread
     * that builds the activity. Background threads and network callbacks post their UI steps here.
     */
    public Handler handler = new Handler();
    /**
     * Reset to 0 at the start of every scanMediaFiles call.
     */
    public int mediaCount = 0;
    /**
     * When true, scanMediaFiles also shows its scanning text on the data page's date label.
     */
    public boolean isScanningMedia = false;


    /**
     * Created by upload and reused by UploadConfirmCallback, which dismisses it and shows progress
     * on the same object.
     */
    public ConfirmDialog uploadDialog;
    /**
     * Replaced on each uploadAllFile or uploadFile call before the reading thread starts.
     */
    public ConfirmDialog loadingDialog;

    /**
     * Keyed by file name alone, so a later put with the same name replaces the path: /a/x.jpg then
     * /b/x.jpg leaves x.jpg mapped to /b/x.jpg. Nothing in this class clears it, so entries build
     * up across scans.
     */
    public HashMap<String, String> fileNameToPath = new HashMap<>();
    /**
     * Both repeat without end once started, so onDestroy cancels them.
     */
    public ObjectAnimator cloudAnimator;
    public ObjectAnimator mediaAnimator;

    /**
     * 更新同步时间
     */
    public final void updateSycnTimeText() {
        // A stored 0, or no stored value at all, means data has never been synced.
        long sycnTime = MMKV.defaultMMKV().decodeLong("sycnTime", 0L);
        if (sycnTime == 0L) {
            ((TextView) dataBinding.date).setText("还没同步过哦");
        } else {
            ((TextView) dataBinding.date).setText("上次同步:" + TimeUtil.format(sycnTime, TimeUtil.DATE_FORMAT));
        }
    }

    public void menuClick(View view) {
        // Page 0 offers a choice of what to sync. Pages 1 and 2 get the folder-scan dialog, though
        // changeToBackup hides the menu icon on page 2.
        if (mainBinding.viewPager.getCurrentItem() == 0) {

            ArrayList<ChooseItem> items = new ArrayList<>();
            ChooseItem allItem = new ChooseItem();
            allItem.title = "所有数据";
            allItem.key = "all";
            ChooseItem daysItem = ColorListHelper.addAndCreateNext(items, allItem);
            daysItem.title = "日子数据";
            daysItem.key = "days";
            ChooseItem recordsItem = ColorListHelper.addAndCreateNext(items, daysItem);
            recordsItem.title = "夕拾瞬间数据";
            recordsItem.key = "records";
            ChooseItem albumsItem = ColorListHelper.addAndCreateNext(items, recordsItem);
            albumsItem.title = "夕拾本数据";
            albumsItem.key = "albums";
            ChooseItem labelItem = ColorListHelper.addAndCreateNext(items, albumsItem);
            labelItem.key = "label";
            labelItem.title = "日子标签数据";
            items.add(labelItem);
            // The chain yields keys all, days, records, albums and label in that order. The same
            // list goes to the dialog and to the ItemActionListener with code 2.
            BasePopupView view1 = new bottomItemChooseDialog(this, new ItemActionListener(this, items, 2), items);
            view1.popupInfo = new PopupInfo();
            view1.show();
        } else {
            ConfirmDialog dialog = new ConfirmDialog();
            // ScanFolderCallback gets this dialog so it can dismiss it and pass it on to the
            // chooser's listener.
            dialog.show(sycnActivity.this, Color.parseColor("#FDB04E"), "指定目录扫描", "如果手机媒体库没有及时刷新，您可以直接指定具体路径进行扫描\n\n详情查看使用帮助", "浏览目录", "取消", new ScanFolderCallback(this, dialog));
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before any layout is inflated so the views pick it up.
        KeyboardUtils.applyTheme(this);

        // 手动绑定主界面和三个分页布局，缺少控件时抛出异常
        View mainView = getLayoutInflater().inflate(R.layout.activity_sycn, null, false);
        ImageView addButton = (ImageView) requireView(mainView, R.id.button_add3);
        ImageView backButton = (ImageView) requireView(mainView, R.id.button_back);
        ImageView menuButton = (ImageView) requireView(mainView, R.id.button_menu);
        TextView backupTitle = (TextView) requireView(mainView, R.id.title_backup);
        TextView dataTitle = (TextView) requireView(mainView, R.id.title_data);
        TextView mediaTitle = (TextView) requireView(mainView, R.id.title_media);
        ViewPager pager = (ViewPager) requireView(mainView, R.id.viewpager);
        mainBinding = new MainBinding((ConstraintLayout) mainView, addButton, backButton, menuButton, backupTitle, dataTitle, mediaTitle, pager);

        // Page views are inflated detached; the pager adapter adds them to its container when a
        // page is needed.
        View dataView = getLayoutInflater().inflate(R.layout.layout_sycn_data, null, false);
        MaterialButton dataSycnButton = (MaterialButton) requireView(dataView, R.id.button_sycn_data);
        MaterialButton dataUploadButton = (MaterialButton) requireView(dataView, R.id.button_upload);
        TextView dataDate = (TextView) requireView(dataView, R.id.date);
        ImageView dataIcon = (ImageView) requireView(dataView, R.id.icon);
        ImageView dataCloud = (ImageView) requireView(dataView, R.id.img_cloud);
        dataBinding = new ItemBoxBinding((ConstraintLayout) dataView, dataSycnButton, dataUploadButton, dataDate, dataIcon, dataCloud, 3);

        View mediaView = getLayoutInflater().inflate(R.layout.layout_sycn_media, null, false);
        MaterialButton mediaHelpButton = (MaterialButton) requireView(mediaView, R.id.button_help);
        MaterialButton mediaSycnButton = (MaterialButton) requireView(mediaView, R.id.button_sycn_media);
        TextView mediaDate = (TextView) requireView(mediaView, R.id.date_media);
        ImageView mediaIcon = (ImageView) requireView(mediaView, R.id.icon_file);
        ImageView mediaCloud = (ImageView) requireView(mediaView, R.id.img_cloud_media);
        mediaBinding = new MediaBinding((ConstraintLayout) mediaView, mediaHelpButton, mediaSycnButton, mediaDate, mediaIcon, mediaCloud, 1);
        // Both fields point at the same object, so updates through either name reach the same
        // views.
        binding = mediaBinding;

        View backupView = getLayoutInflater().inflate(R.layout.layout_sycn_backup, null, false);
        MaterialButton backupHelpButton = (MaterialButton) requireView(backupView, R.id.button_help);
        MaterialButton backupSycnButton = (MaterialButton) requireView(backupView, R.id.button_sycn_media);
        TextView backupDate = (TextView) requireView(backupView, R.id.date_media2);
        ImageView backupIcon = (ImageView) requireView(backupView, R.id.icon_file2);
        backupBinding = new BackupBinding((ConstraintLayout) backupView, backupHelpButton, backupSycnButton, backupDate, backupIcon);

        setContentView(mainBinding.root);
        themeColor = ColorProvider.getThemeColor();


        dataHelper = new Gson();
        contentResolver = getContentResolver();
        // The order here fixes pager positions at 0 data, 1 media and 2 backup, which the changeTo
        // methods and menuClick rely on.
        ArrayList<View> views = new ArrayList<>();
        views.add(dataBinding.getRoot());
        views.add(mediaBinding.root);
        views.add(backupBinding.root);
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(views);
        mainBinding.viewPager.setAdapter(viewPagerAdapter);

        // 添加页卡切换
        mainBinding.viewPager.addOnPageChangeListener(new PageChangeListener(this));


        // The theme color is read once here, so a later change shows only after the activity is
        // recreated.
        MaterialButton button_sycn_data = (MaterialButton) dataBinding.buttonSycnData;
        button_sycn_data.setBackgroundColor(themeColor);
        MaterialButton button_upload = (MaterialButton) dataBinding.buttonUpload;
        button_upload.setTextColor(themeColor);
        // Using the same color for all four states keeps the outline fixed whatever the button
        // state.
        button_upload.setStrokeColor(ColorStates.create(themeColor, themeColor, themeColor, themeColor));
        Drawable icon = getDrawable(R.drawable.ic_setting_cloud);
        icon.setTint(themeColor);
        ImageView icon_view = (ImageView) dataBinding.icon;
        icon_view.setImageDrawable(icon);
        updateSycnTimeText();
        updateMediaSycnTimeText();
        // The same listener classes serve several buttons, told apart by the code passed here. The
        // data page's upload button uses MediaClickListener with code 1.
        mediaBinding.buttonSycnMedia.setOnClickListener(new MediaClickListener(this, 0));
        mediaBinding.buttonHelp.setOnClickListener(new HelpClickListener(this, 0));


        ((MaterialButton) dataBinding.buttonSycnData).setOnClickListener(new SyncClickListener(this, 0));
        ((MaterialButton) dataBinding.buttonUpload).setOnClickListener(new MediaClickListener(this, 1));


        // The backup page buttons reuse HelpClickListener and SyncClickListener with code 1.
        backupBinding.buttonHelp.setOnClickListener(new HelpClickListener(this, 1));
        backupBinding.buttonSycnMedia.setOnClickListener(new SyncClickListener(this, 1));
        // 使用空的 VmPolicy，允许通过 file:// Uri 分享文件
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    /**
     * 查找必需的子控件，找不到时抛出异常
     */
    private static View requireView(View parent, int id) {
        View child = ViewFinder.findView(parent, id);
        // For a missing id such as R.id.date, the exception message ends with that id's full
        // resource name.
        if (child == null) {
            String resourceName = parent.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return child;
    }


    /**
     * Fetches days from the cloud. Without storage permission it only shows a prompt, whose
     * callback chain calls sycn again with the same view after a full grant.
     */
    public void sycn(View view) {
        //判断权限
        if (!XXPermissions.isGranted(sycnActivity.this, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            ConfirmDialog dialog = new ConfirmDialog();
            dialog.showConfirm(sycnActivity.this, "提示", "日子封面图片同步需要存储权限，劳烦您授予权限", "授权", themeColor, new SycnPermissionCallback(this, dialog, view));
            return;
        }

        ((MaterialButton) dataBinding.buttonSycnData).setEnabled(false);
        ((MaterialButton) dataBinding.buttonSycnData).setText("正在同步");
        ((MaterialButton) dataBinding.buttonSycnData).setBackgroundColor(ColorUtil.getAttrColor(sycnActivity.this, R.attr.secondBackground, Color.BLACK));
        ((MaterialButton) dataBinding.buttonSycnData).setTextColor(ColorUtil.getAttrColor(sycnActivity.this, R.attr.sub_text_Color, Color.BLACK));

        // 创建ObjectAnimator来旋转图标
        cloudAnimator = ObjectAnimator.ofFloat((ImageView) dataBinding.cloudImage, "rotation", ((ImageView) dataBinding.cloudImage).getRotation(), ((ImageView) dataBinding.cloudImage).getRotation() + 360f);
        // The cloud turns once every 2 seconds from its current angle, for example from 30 to 390
        // degrees. It repeats linearly until onDestroy cancels it.
        cloudAnimator.setDuration(2000L);
        cloudAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        cloudAnimator.setInterpolator(new LinearInterpolator());
        cloudAnimator.start();

        // Status code 0 is queued before the request, so the UI shows it before DayImportCallback
        // can run.
        handler.post(new SyncStatusRunnable(this, 0));

        ApiClient.getInstance().post("https://203.0.113.1:9090/days/days/getDays", "(uid," + VipUtils.getUid() + ")", new DayImportCallback(this));
    }


    /**
     * Starts the media scan under the same permission pattern as sycn, with
     * SycnMediaPermissionCallback bringing the click back here after a grant.
     */
    public void sycnMediaClick(View view) {
        if (!XXPermissions.isGranted(sycnActivity.this, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            ConfirmDialog dialog = new ConfirmDialog();
            dialog.showConfirm(sycnActivity.this, "提示", "媒体文件同步需要存储权限，劳烦您授予权限", "授权", Color.parseColor("#FDB04E"), new SycnMediaPermissionCallback(this, dialog, view));
            return;
        }

        // Disabling the button keeps a second tap from starting another scan thread while this one
        // runs.
        mediaBinding.buttonSycnMedia.setEnabled(false);
        mediaBinding.buttonSycnMedia.setText("正在扫描");
        mediaBinding.buttonSycnMedia.setBackgroundColor(ColorUtil.getAttrColor(sycnActivity.this, R.attr.secondBackground, Color.BLACK));
        mediaBinding.buttonSycnMedia.setTextColor(ColorUtil.getAttrColor(sycnActivity.this, R.attr.sub_text_Color, Color.BLACK));
        // 创建ObjectAnimator来旋转图标
        mediaAnimator = ObjectAnimator.ofFloat(mediaBinding.cloudImage, "rotation", mediaBinding.cloudImage.getRotation(), mediaBinding.cloudImage.getRotation() + 360f);
        mediaAnimator.setDuration(2000L);
        mediaAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        mediaAnimator.setInterpolator(new LinearInterpolator());
        mediaAnimator.start();

        // Runs after the UI changes. The call returns at once, and the scan works on its own
        // thread.
        scanMediaFiles();
    }

    /**
     * Opens the help page in the in-app browser, passing url and title as extras; the 0 exit
     * animation leaves this screen still.
     */
    public void useHelp(View view) {
        Intent intent = new Intent(sycnActivity.this, urlBrowseActivity.class);
        intent.putExtra("url", "https://support.qq.com/embed/phone/403427/faqs/118096");
        intent.putExtra("title", "使用帮助");
        startActivity(intent);
        overridePendingTransition(R.anim.activity_open_collection, 0);
    }

    /**
     * Walks the folder depth-first and records every file's name and absolute path in
     * fileNameToPath. A non-directory argument does nothing, and a folder whose listFiles returns
     * null is skipped. Any child that is not a plain file is passed back in and returns at once if
     * it is not a directory.
     */
    public void scanDirectory(File folder) {
        if (folder.isDirectory()) {
            File[] files = folder.listFiles();
            if (files == null) {
                return;
            }
            for (File file : files) {
                if (file.isFile()) {
                    String fileName = file.getName();
                    String filePath = file.getAbsolutePath();
                    fileNameToPath.put(fileName, filePath);
                } else {
                    // 递归扫描子目录
                    scanDirectory(file);
                }
            }
        }
    }

    /**
     * 上传读取到的全部媒体文件
     */
    public void uploadAllFile(View view) {
        //判断权限
        if (!XXPermissions.isGranted(sycnActivity.this, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            ConfirmDialog dialog = new ConfirmDialog();
            dialog.showConfirm(sycnActivity.this, "提示", "文件上传需要存储权限，劳烦您授予权限", "授权", Color.parseColor("#FDB04E"), new UploadAllPermissionCallback(this, dialog, view));
            return;
        }
        // The progress dialog is shown on the UI thread before the reading thread starts.
        loadingDialog = new ConfirmDialog();
        loadingDialog.showProgress(this, "上传文件", "正在读取需要上传的文件");
        new UploadAllThread() {
            @Override
            public void run() {
                super.run();

                ArrayList<File> allFiles = new ArrayList<>();
                //遍历日子的全部图片
                List<day> allDays = LitePal.where("color is not null").find(day.class);
                for (day d : allDays) {
                    String path = d.getPicture();
                    // Paths of 10 characters or fewer, such as an empty string, are skipped
                    // without touching the disk, and a longer one is added only if it exists. A
                    // day whose two paths are the same adds that file twice.
                    if (path.length() > 10 && new File(path).exists()) {
                        allFiles.add(new File(path));
                    }
                    path = d.getPicture_cut();
                    if (path.length() > 10 && new File(path).exists()) {
                        allFiles.add(new File(path));
                    }
                }
                //遍历夕拾本封面
                List<album> allAlbums = LitePal.where("name is not null").find(album.class);
                for (album a : allAlbums) {
                    // Each album is also posted to the UI with code 16 before its cover is
                    // checked.
                    handler.post(new player.codec.DispatchRunnable(this, a, 16));
                    String path = a.getPicture_cut();
                    if (path.length() > 10 && new File(path).exists()) {
                        allFiles.add(new File(path));
                    }
                }
                //遍历记录图片
                List<record_> allRecords = LitePal.where("text is not null").find(record_.class);
                for (record_ r : allRecords) {
                    // Only records whose picture text contains a slash are expanded, and
                    // refreshPicPath runs before getPic is read.
                    if (r.getPicture().contains("/")) {
                        r.refreshPicPath();
                        for (String path : r.getPic()) {
                            if (app.util.Outlined.exists(path)) allFiles.add(new File(path));
                        }
                    }
                }
                // An empty list posts TaskRunner code 3 and nothing is uploaded.
                if (allFiles.isEmpty()) {
                    handler.post(new TaskRunner(this, 3));
                } else {
                    ArrayList<Uri> uris = new ArrayList<>();
                    for (File file : allFiles) {
                        // Names starting with a dot are dropped. If every file is dropped, an
                        // empty list is still posted.
                        if (file.getName().startsWith(".")) {
                            continue;
                        }
                        uris.add(Uri.fromFile(file));
                    }
                    // The file Uris go back to the UI with code 16.
                    handler.post(new DispatchRunnable(this, uris, 16));

                }
            }
        }.start();
    }

    /**
     * 上传读取到的缓存文件
     */
    public void uploadFile(View view) {
        //判断权限
        if (!XXPermissions.isGranted(sycnActivity.this, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            ConfirmDialog dialog = new ConfirmDialog();
            dialog.showConfirm(sycnActivity.this, "提示", "文件上传需要存储权限，劳烦您授予权限", "授权", Color.parseColor("#FDB04E"), new UploadFilePermissionCallback(this, dialog, view));
            return;
        }
        // Reached only with permission held. The progress dialog shows while the thread cleans and
        // then lists the cache and files folders.
        loadingDialog = new ConfirmDialog();
        loadingDialog.showProgress(this, "上传文件", "正在读取需要上传的文件");
        new UploadThread() {
            @Override
            public void run() {
                super.run();
                // The clean runs first, and the thread then waits one second before listing. An
                // interrupt is printed and the listing goes on.
                CacheCleaner.clean(sycnActivity.this, true);
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                ArrayList<File> allFiles = new ArrayList<>();
                // Only the top-level entries of each folder are listed, so subfolders are added as
                // single entries, not walked.
                File folder = new File(AppPaths.cacheDir);
                File[] files = folder.listFiles();
                //添加files所有文件
                if (files != null)
                    allFiles.addAll(Arrays.asList(files));
                File folder2 = new File(AppPaths.filesDir);
                File[] files2 = folder2.listFiles();
                //添加files所有文件
                if (files2 != null) allFiles.addAll(Arrays.asList(files2));
                if (allFiles.isEmpty()) {
                    // When nothing is found, TaskRunner code 2 is posted.
                    handler.post(new TaskRunner(this, 2));
                } else {
                    ArrayList<Uri> uris = new ArrayList<>();
                    for (File file : allFiles) {
                        if (file.getName().startsWith(".")) {
                            continue;
                        }
                        uris.add(Uri.fromFile(file));
                    }
                    // Dot-named entries are skipped as in uploadAllFile, and the rest go back with
                    // code 15.
                    handler.post(new DispatchRunnable(this, uris, 15));

                }
            }
        }.start();
    }

    /**
     * 更新同步时间
     */
    public final void updateMediaSycnTimeText() {
        // Same rule as updateSycnTimeText, under its own key sycnTimeMedia.
        long mediaSycnTime = MMKV.defaultMMKV().decodeLong("sycnTimeMedia", 0L);
        if (mediaSycnTime == 0L) {
            mediaBinding.dateMedia.setText("还没同步过哦");
        } else {
            mediaBinding.dateMedia.setText("上次同步:" + TimeUtil.format(mediaSycnTime, TimeUtil.DATE_FORMAT));
        }
    }


    /**
     * Fills fileNameToPath on one background thread, first from the app root folder and then from
     * the system image store. It posts code 27 between the two steps and status 5 at the end.
     */
    public final void scanMediaFiles() {
        mediaCount = 0;
        mediaBinding.dateMedia.setText("正在扫描夕拾相册");

        if (isScanningMedia) {
            ((TextView) dataBinding.date).setText("正在扫描夕拾相册");
        }

        Thread thread = new Thread() {
            @Override
            @SuppressLint("Range")
            public void run() {
                super.run();
                scanDirectory(new File(AppPaths.rootDir));
                handler.post(new app.dispatch.UiUpdateTask(sycnActivity.this, 27));

                String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_MODIFIED};
                // Rows come oldest-modified first, so for a repeated name the most recently
                // modified image wins over both earlier rows and the folder scan.
                Cursor imageCursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.Media.DATE_MODIFIED + "  asc");
                if (imageCursor != null) {
                    while (imageCursor.moveToNext()) {
                        String str_data = imageCursor.getString(imageCursor.getColumnIndex(MediaStore.Images.Media.DATA));
                        File file = new File(str_data);
                        // Store rows whose file no longer exists on disk are skipped.
                        if (file.exists()) {
                            fileNameToPath.put(file.getName(), str_data);
                        }
                    }
                }
                // The cursor is closed only after the loop, once every path has been copied.
                if (imageCursor != null) {
                    imageCursor.close();
                }

                handler.post(new SyncStatusRunnable(sycnActivity.this, 5));
            }
        };
        thread.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();


        // The animators repeat without end, so they are stopped here when the screen goes away.
        if (cloudAnimator != null) {
            cloudAnimator.cancel();
        }
        if (mediaAnimator != null) {
            mediaAnimator.cancel();
        }
    }

    public void back(View view) {
        finish();
    }

    public void changeToBackup(View view) {
        // The active tab gets full opacity and the others 0.3; the menu icon is hidden only on the
        // backup page.
        mainBinding.menuIcon.setVisibility(View.INVISIBLE);
        mainBinding.viewPager.setCurrentItem(2);
        mainBinding.dataTitle.setAlpha(0.3f);
        mainBinding.mediaTitle.setAlpha(0.3f);
        mainBinding.backupTitle.setAlpha(1f);
    }

    public void changeToData(View view) {
        mainBinding.menuIcon.setVisibility(View.VISIBLE);
        mainBinding.viewPager.setCurrentItem(0);
        mainBinding.dataTitle.setAlpha(1f);
        mainBinding.mediaTitle.setAlpha(0.3f);
        mainBinding.backupTitle.setAlpha(0.3f);
    }

    public void changeToMedia(View view) {
        mainBinding.menuIcon.setVisibility(View.VISIBLE);
        mainBinding.viewPager.setCurrentItem(1);
        mainBinding.dataTitle.setAlpha(0.3f);
        mainBinding.mediaTitle.setAlpha(1f);
        mainBinding.backupTitle.setAlpha(0.3f);
    }

    /** Reads the files of uploadAllFile; its posted steps reach the activity through it. */
    public class UploadAllThread extends Thread {
        public final sycnActivity activity = sycnActivity.this;
    }

    /** Reads the cache files of uploadFile; its posted steps reach the activity through it. */
    public class UploadThread extends Thread {
        public final sycnActivity activity = sycnActivity.this;
    }

    /**
     * Serves the three prebuilt page views. Each view is its own page key, added on instantiate
     * and removed on destroy, and is never rebuilt.
     */
    public class ViewPagerAdapter extends PagerAdapter {
        //界面列表
        public List<View> views;

        public ViewPagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // An identity check is enough because instantiateItem returns the view itself as the
            // key.
            return arg0 == arg1;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The stored flag is updated before recreate, so the new instance sees no change and does
        // not recreate again.
        if (AppPaths.nightMode != KeyboardUtils.isNightMode(this)) {
            AppPaths.nightMode = KeyboardUtils.isNightMode(this);
            sycnActivity.this.recreate();
        }
    }

    /**
     * 上传数据
     *
     * @param view 事件源
     */
    public static void onUploadClick(sycnActivity activity, View view) {
        // Lets outside listeners reach the private upload.
        activity.upload(view);
    }

    private void upload(View view) {
        uploadDialog = new ConfirmDialog();
        // The prompt names the current user. Confirming goes to UploadConfirmCallback, which
        // collects creation times on its own thread.
        uploadDialog.show(this, ColorProvider.getThemeColor(), "提示", "是否将本机的朝花夕拾数据上传至" + VipUtils.getUsername() + "的云端?", "上传", "取消", new UploadConfirmCallback(this));
    }
}
