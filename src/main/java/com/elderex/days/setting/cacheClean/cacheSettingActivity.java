/*
 * Screen for cache-cleaning settings: it inflates its layout, binds every required view into a
 * binding object, restores the auto-clean and photo-clean choices from MMKV and attaches listeners
 * that react to later changes. A tap on the clean action first walks a permission chain: all-files
 * access, then media and write storage. Only when both are held does it show a progress dialog,
 * run CacheCleaner and, half a second later on a worker thread, post a result task back through
 * the handler field. setSmart and setNotSmart keep the two radio buttons as an exclusive pair, and
 * a change of night mode rebuilds the whole screen.
 */
package com.elderex.days.setting.cacheClean;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import app.upload.ViewFinder;

import ui.ColorProvider;
import common.ConfirmDialog;

import com.elderex.days.R;
import com.elderex.days.myViews.springbackLaytout.SpringBackLayout;
import com.tencent.mmkv.MMKV;

import base.BaseActivity;

import app.menu.DrawableHolder;

import java.util.ArrayList;
import java.util.List;

import listener.SettingsCheckListener;

import databinding.ActivityCacheSettingBinding;

import app.cache.CacheCleaner;
import app.cache.CacheScrollListener;

import listener.CheckedChangeListener;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import ui.KeyboardUtils;

import config.AppPaths;

import display.DisplayUtil;

public class cacheSettingActivity extends BaseActivity {

    public static final int DEFAULT_STATE = 0;
    public ActivityCacheSettingBinding binding;

    public int cleanStep;
    public ObjectAnimator animator;
    /**
     * Created in clean on the thread that runs it, then read by the worker thread there to post
     * the result step; it stays null until clean gets past both permission checks.
     */
    public Handler handler;
    /**
     * Assigned a new dialog on every clean run that reaches the cleaning step.
     */
    public ConfirmDialog progressDialog;
    public boolean isCleaning = false;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // AppPaths.nightMode caches the mode the screen was built for; it is updated before
        // recreate so the rebuilt activity sees matching values and does not recreate again.
        if (AppPaths.nightMode != KeyboardUtils.isNightMode(this)) {
            AppPaths.nightMode = KeyboardUtils.isNightMode(this);
            recreate();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before inflation so the inflated views pick it up.
        KeyboardUtils.applyTheme(this);
        View root = getLayoutInflater().inflate(R.layout.activity_cache_setting, null, false);
        // 逐个绑定布局中的控件，缺少任一控件时抛出异常
        int id;
        // Each lookup stores its ID in id before checking it, so a break out of this labeled block
        // leaves id naming the first missing view and falls through to the throw below; reaching
        // the return means every view was found.
        missingId:
        {
            id = R.id.back_layout;
            ConstraintLayout backLayout = (ConstraintLayout) ViewFinder.findChildViewById(root, id);
            if (backLayout == null) {
                break missingId;
            }
            id = R.id.button_back;
            ImageView buttonBack = (ImageView) ViewFinder.findChildViewById(root, id);
            if (buttonBack == null) {
                break missingId;
            }
            id = R.id.cardView2;
            CardView cardView2 = (CardView) ViewFinder.findChildViewById(root, id);
            if (cardView2 == null) {
                break missingId;
            }
            id = R.id.constraintLayout5;
            ConstraintLayout constraintLayout5 = (ConstraintLayout) ViewFinder.findChildViewById(root, id);
            if (constraintLayout5 == null) {
                break missingId;
            }
            id = R.id.content;
            ConstraintLayout content = (ConstraintLayout) ViewFinder.findChildViewById(root, id);
            if (content == null) {
                break missingId;
            }
            id = R.id.date_start2;
            TextView dateStart2 = (TextView) ViewFinder.findChildViewById(root, id);
            if (dateStart2 == null) {
                break missingId;
            }
            id = R.id.date_start3;
            TextView dateStart3 = (TextView) ViewFinder.findChildViewById(root, id);
            if (dateStart3 == null) {
                break missingId;
            }
            id = R.id.date_start6;
            TextView dateStart6 = (TextView) ViewFinder.findChildViewById(root, id);
            if (dateStart6 == null) {
                break missingId;
            }
            id = R.id.radioButton_not_smart;
            RadioButton radioNotSmart = (RadioButton) ViewFinder.findChildViewById(root, id);
            if (radioNotSmart == null) {
                break missingId;
            }
            id = R.id.radioButton_smart;
            RadioButton radioSmart = (RadioButton) ViewFinder.findChildViewById(root, id);
            if (radioSmart == null) {
                break missingId;
            }
            id = R.id.scrollView;
            NestedScrollView scrollView = (NestedScrollView) ViewFinder.findChildViewById(root, id);
            if (scrollView == null) {
                break missingId;
            }
            id = R.id.springBackLayout;
            SpringBackLayout springBackLayout = (SpringBackLayout) ViewFinder.findChildViewById(root, id);
            if (springBackLayout == null) {
                break missingId;
            }
            id = R.id.switch_cache;
            Switch switchCache = (Switch) ViewFinder.findChildViewById(root, id);
            if (switchCache == null) {
                break missingId;
            }
            id = R.id.textView32;
            TextView textView32 = (TextView) ViewFinder.findChildViewById(root, id);
            if (textView32 == null) {
                break missingId;
            }
            id = R.id.textView56;
            TextView textView56 = (TextView) ViewFinder.findChildViewById(root, id);
            if (textView56 == null) {
                break missingId;
            }
            id = R.id.textView58;
            TextView textView58 = (TextView) ViewFinder.findChildViewById(root, id);
            if (textView58 == null) {
                break missingId;
            }
            id = R.id.textView61;
            TextView textView61 = (TextView) ViewFinder.findChildViewById(root, id);
            if (textView61 == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = (TextView) ViewFinder.findChildViewById(root, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.title5;
            TextView title5 = (TextView) ViewFinder.findChildViewById(root, id);
            if (title5 == null) {
                break missingId;
            }
            id = R.id.top_layout;
            ConstraintLayout topLayout = (ConstraintLayout) ViewFinder.findChildViewById(root, id);
            if (topLayout == null) {
                break missingId;
            }
            id = R.id.view20;
            View view20 = ViewFinder.findChildViewById(root, id);
            if (view20 == null) {
                break missingId;
            }
            // The argument order must match the binding constructor, and root itself is cast to
            // ConstraintLayout, so the layout's root must be one.
            binding = new ActivityCacheSettingBinding((ConstraintLayout) root, backLayout, buttonBack, cardView2,
                    constraintLayout5, content, dateStart2, dateStart3, dateStart6, radioNotSmart, radioSmart,
                    scrollView, springBackLayout, switchCache, textView32, textView56, textView58, textView61,
                    title, title5, topLayout, view20);
            setContentView(root);
            ColorProvider.getThemeColor();


            // Both buttons read the same key with default true, so exactly one is checked; with
            // nothing stored, smart is on and not-smart is off.
            binding.radioSmart.setChecked(MMKV.defaultMMKV().decodeBool("autoClean", true));
            binding.radioNotSmart.setChecked(!MMKV.defaultMMKV().decodeBool("autoClean", true));
            // 90 dp converted to pixels for this screen's density, set before the scroll listeners
            // are attached below.
            thresholdPx = DisplayUtil.dp2px(this, 90.0F);

            // A missing key defaults to on.
            binding.switchCache.setChecked(MMKV.defaultMMKV().decodeBool("photoClean", true));
            // Two separate CacheScrollListener instances are made, one for the spring-back layout
            // and one for the scroll view, each handed this activity.
            binding.springBackLayout.setSpringListener(new CacheScrollListener(this));

            // Only radioSmart gets a change listener; setChecked on it from setSmart or
            // setNotSmart fires that listener whenever its state actually changes.
            binding.radioSmart.setOnCheckedChangeListener(new CheckedChangeListener(this, 4));
            binding.switchCache.setOnCheckedChangeListener(new SettingsCheckListener(this, 2));
            binding.scrollView.setOnScrollChangeListener(new CacheScrollListener(this));
            return;
        }
        // Reached only through a break above; getResourceName turns the stored ID into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    public void back(View v) {
        finish();
    }

    /**
     * The permission callback below re-enters this method, so every run starts again from the
     * first check.
     */
    public void clean(View v) {

        // All-files access is checked first; without it the user is asked in a dialog and nothing
        // else runs this time.
        if (!XXPermissions.isGranted(cacheSettingActivity.this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {

            ConfirmDialog confirmDialog = new ConfirmDialog();
            confirmDialog.showMessage(cacheSettingActivity.this, "提示", "缓存清理需要存储权限，劳烦您授予权限", "授权", new ConfirmDialog.DialogHandle() {
                @Override
                public void onConfirm() {
                    // The explanation dialog is closed before the system request opens.
                    confirmDialog.dialog.dismiss();
                    cacheSettingActivity activity = cacheSettingActivity.this;
                    XXPermissions request = XXPermissions.with(activity);
                    request.permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                    request.request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> grantedPermissions, boolean allGranted) {
                            // Only when every requested permission was granted is clean called
                            // again, which now passes this check and moves on to the storage
                            // check.
                            if (allGranted) {
                                clean(v);
                            }
                        }

                        @Override
                        public void onDenied(List<String> deniedPermissions, boolean doNotAskAgain) {
                            // A permanent denial cannot be asked again in-app, so the user is sent
                            // to the permission settings page for the denied list; an ordinary
                            // denial only shows a toast.
                            if (doNotAskAgain) {
                                Toast.makeText(activity, "被永久拒绝授权，请手动授予存储权限", Toast.LENGTH_SHORT).show();
                                XXPermissions.startPermissionActivity(cacheSettingActivity.this, deniedPermissions);
                            } else {
                                Toast.makeText(activity, "授权失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }

                @Override
                public void cancel() {
                    confirmDialog.dialog.dismiss();
                }
            });
            return;
        }


        // The list stays empty when write storage is already granted; otherwise the three media
        // read permissions and write storage are requested together.
        ArrayList<String> permissions = new ArrayList<>();
        boolean hasPermission = XXPermissions.isGranted(cacheSettingActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (!hasPermission) {
            // 动态申请读写权限
            permissions.add(Manifest.permission.READ_MEDIA_IMAGES);
            permissions.add(Manifest.permission.READ_MEDIA_VIDEO);
            permissions.add(Manifest.permission.READ_MEDIA_AUDIO);
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // With anything to request, the shared DrawableHolder callback takes the result and this
        // call returns before any progress dialog or cleaning.
        if (!permissions.isEmpty()) {
            // 申请权限
            XXPermissions request = XXPermissions.with(this);
            request.permission(permissions);
            request.request(DrawableHolder.permissionCallback);
            return;
        }


        progressDialog = new ConfirmDialog();
        progressDialog.showProgress(this, "缓存清理", "正在努力清理");
        // Must be assigned before the thread below starts, because that thread reads this field to
        // post back.
        handler = new Handler();

        // Cleaning starts here on the calling thread, before the delay thread; the false argument
        // is passed as given.
        CacheCleaner.clean(this, false);


        // The worker only waits 500 ms and then posts UiResultTask with this activity to the
        // handler; an interrupted sleep is logged and the post still happens.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                handler.post(new app.dispatch.UiResultTask(cacheSettingActivity.this, 24));
            }
        }.start();

    }


    /**
     * Sets both buttons so exactly one is checked; the change to radioSmart reaches the listener
     * registered in onCreate.
     */
    public void setSmart(View v) {
        binding.radioSmart.setChecked(true);
        binding.radioNotSmart.setChecked(false);

    }

    /**
     * Mirror of setSmart with the roles swapped.
     */
    public void setNotSmart(View v) {
        binding.radioSmart.setChecked(false);
        binding.radioNotSmart.setChecked(true);

    }

    /**
     * Filled in onCreate with 90 dp in pixels; it is 0 before that.
     */
    public int thresholdPx;

}
