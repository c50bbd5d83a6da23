/*
 * Lets the user choose between smart and non-smart file management and, under smart mode, between
 * copying and moving files, then saves both choices to MMKV. onCreate binds the layout by hand and
 * sets the two radio pairs from the current settings. setSmart, setNotSmart, setCopy and setMove
 * keep each pair exclusive, and the copy/move pair is enabled only under smart mode. save first
 * asks for storage permissions, then for all-files access when smart mode needs it, and only then
 * writes the settings and closes the screen.
 */
package com.elderex.days.setting;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import display.DisplayUtil;

import app.activityresult.CallbackDispatcher;
import app.activityresult.CallbackDispatcher2;
import databinding.ActivitySetStorageBinding;
import app.seek.ListenerDispatcher;
import app.upload.ViewFinder;

import common.ConfirmDialog;

import com.elderex.days.R;
import com.elderex.days.myViews.springbackLaytout.SpringBackLayout;
import com.tencent.mmkv.MMKV;

import base.BaseActivity;

import config.AppPaths;

import java.util.ArrayList;
import java.util.List;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import ui.KeyboardUtils;

/**
 * Storage settings screen; radioThree/radioFour form the non-smart/smart pair and
 * radioOne/radioTwo the copy/move pair.
 */
public class storageSettingActivity extends BaseActivity {
    public ActivitySetStorageBinding binding;
    public boolean isSaving = false;
    public ObjectAnimator animator;

    public int selectedIndex;
    /**
     * 90 dp converted to pixels in onCreate, e.g. 270 px on a screen with density 3.0.
     */
    public int scrollThresholdPx;
    public static final int defaultMode = 0;

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KeyboardUtils.applyTheme(this);
        View root = getLayoutInflater().inflate(R.layout.activity_storage_setting, null, false);
        // Holds the id under lookup so the exception after the block names the view that was not
        // found.
        int missingId;
        // 逐个查找布局中的控件，缺少任何一个都会抛出异常
        bind:
        {
            missingId = R.id.back_layout;
            ConstraintLayout backLayout = (ConstraintLayout) ViewFinder.findChildViewById(root, missingId);
            if (backLayout == null) break bind;
            missingId = R.id.button_back;
            ImageView buttonBack = (ImageView) ViewFinder.findChildViewById(root, missingId);
            if (buttonBack == null) break bind;
            missingId = R.id.cardView2;
            CardView cardView2 = (CardView) ViewFinder.findChildViewById(root, missingId);
            if (cardView2 == null) break bind;
            missingId = R.id.content;
            ConstraintLayout content = (ConstraintLayout) ViewFinder.findChildViewById(root, missingId);
            if (content == null) break bind;
            missingId = R.id.date_start2;
            TextView dateStart2 = (TextView) ViewFinder.findChildViewById(root, missingId);
            if (dateStart2 == null) break bind;
            missingId = R.id.date_start3;
            TextView dateStart3 = (TextView) ViewFinder.findChildViewById(root, missingId);
            if (dateStart3 == null) break bind;
            missingId = R.id.date_start4;
            TextView dateStart4 = (TextView) ViewFinder.findChildViewById(root, missingId);
            if (dateStart4 == null) break bind;
            missingId = R.id.date_start5;
            TextView dateStart5 = (TextView) ViewFinder.findChildViewById(root, missingId);
            if (dateStart5 == null) break bind;
            missingId = R.id.divider15;
            View divider15 = ViewFinder.findChildViewById(root, missingId);
            if (divider15 == null) break bind;
            missingId = R.id.radioButton_copy;
            RadioButton radioButtonCopy = (RadioButton) ViewFinder.findChildViewById(root, missingId);
            if (radioButtonCopy == null) break bind;
            missingId = R.id.radioButton_move;
            RadioButton radioButtonMove = (RadioButton) ViewFinder.findChildViewById(root, missingId);
            if (radioButtonMove == null) break bind;
            missingId = R.id.radioButton_not_smart;
            RadioButton radioButtonNotSmart = (RadioButton) ViewFinder.findChildViewById(root, missingId);
            if (radioButtonNotSmart == null) break bind;
            missingId = R.id.radioButton_smart;
            RadioButton radioButtonSmart = (RadioButton) ViewFinder.findChildViewById(root, missingId);
            if (radioButtonSmart == null) break bind;
            missingId = R.id.scrollView;
            NestedScrollView scrollView = (NestedScrollView) ViewFinder.findChildViewById(root, missingId);
            if (scrollView == null) break bind;
            missingId = R.id.springBackLayout;
            SpringBackLayout springBackLayout = (SpringBackLayout) ViewFinder.findChildViewById(root, missingId);
            if (springBackLayout == null) break bind;
            missingId = R.id.textView56;
            TextView textView56 = (TextView) ViewFinder.findChildViewById(root, missingId);
            if (textView56 == null) break bind;
            missingId = R.id.textView57;
            TextView textView57 = (TextView) ViewFinder.findChildViewById(root, missingId);
            if (textView57 == null) break bind;
            missingId = R.id.textView58;
            TextView textView58 = (TextView) ViewFinder.findChildViewById(root, missingId);
            if (textView58 == null) break bind;
            missingId = R.id.textView59;
            TextView textView59 = (TextView) ViewFinder.findChildViewById(root, missingId);
            if (textView59 == null) break bind;
            missingId = R.id.textView60;
            TextView textView60 = (TextView) ViewFinder.findChildViewById(root, missingId);
            if (textView60 == null) break bind;
            missingId = R.id.title;
            TextView title = (TextView) ViewFinder.findChildViewById(root, missingId);
            if (title == null) break bind;
            missingId = R.id.title5;
            TextView title5 = (TextView) ViewFinder.findChildViewById(root, missingId);
            if (title5 == null) break bind;
            missingId = R.id.top_layout;
            ConstraintLayout topLayout = (ConstraintLayout) ViewFinder.findChildViewById(root, missingId);
            if (topLayout == null) break bind;
            missingId = R.id.view20;
            View view20 = ViewFinder.findChildViewById(root, missingId);
            if (view20 == null) break bind;

            ConstraintLayout rootLayout = (ConstraintLayout) root;
            binding = new ActivitySetStorageBinding(rootLayout, backLayout, buttonBack, cardView2,
                    content, dateStart2, dateStart3, dateStart4, dateStart5,
                    divider15, radioButtonCopy, radioButtonMove, radioButtonNotSmart,
                    radioButtonSmart, scrollView, springBackLayout, textView56, textView57,
                    textView58, textView59, textView60, title, title5,
                    topLayout, view20);
            setContentView(rootLayout);
            // Smart and non-smart are set as complements from the same stored flag, so exactly one
            // of the pair starts checked.
            binding.radioFour.setChecked(ViewFinder.isSmartEnabled());
            binding.radioThree.setChecked(!ViewFinder.isSmartEnabled());

            // Move and copy start as complements from the stored move setting, e.g. a stored move
            // flag checks radioTwo and clears radioOne.
            if (ViewFinder.shouldMoveFiles()) {
                binding.radioTwo.setChecked(true);
                binding.radioOne.setChecked(false);
            } else {
                binding.radioTwo.setChecked(false);
                binding.radioOne.setChecked(true);
            }

            // With smart mode off, the copy/move choice is shown but cannot be changed.
            if (!binding.radioFour.isChecked()) {
                binding.radioOne.setEnabled(false);
                binding.radioTwo.setEnabled(false);
            }

            scrollThresholdPx = DisplayUtil.dp2px(this, 90.0F);

            // The spring layout listener is a dispatcher built with this activity and selector 20.
            binding.springLayout.setSpringListener(new CallbackDispatcher2(this, 20));

            // 添加滚动监听器
            binding.scrollView.setOnScrollChangeListener(new ListenerDispatcher(this, 12));
            return;
        }
        // Reached only through a break in the block above, when a required view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    /**
     * Saves the chosen modes after the needed permissions are in place, in two stages: basic
     * storage permission first, then all-files access if smart mode needs it.
     */
    public void save(View view) {
        boolean isAllGranted = true;

        List<String> permissionList = new ArrayList<>();
        // The four storage and media permissions are requested together, and only when the write
        // permission is not yet held.
        if (!XXPermissions.isGranted(storageSettingActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            permissionList.add(Manifest.permission.READ_MEDIA_IMAGES);
            permissionList.add(Manifest.permission.READ_MEDIA_VIDEO);
            permissionList.add(Manifest.permission.READ_MEDIA_AUDIO);
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // The request result goes to a dispatcher with selector 13, and save stops here; nothing
        // is written in this call.
        if (!permissionList.isEmpty()) {
            // 权限未全部通过的情况
            isAllGranted = false;
            XXPermissions request = XXPermissions.with(this);
            request.permission(permissionList);
            request.request(new CallbackDispatcher(this, 13));
        }

        // The list is empty only when the write permission was already granted, so only that case
        // goes on.
        if (!isAllGranted) {
            // 如果权限申请没有通过，则不进行后续处理
            return;
        }

        // Because the smart pair is always set as complements, this in practice holds when smart
        // mode is chosen but all-files access is not granted; that case asks for it through a
        // dialog before saving.
        if (!binding.radioThree.isChecked() && (!binding.radioFour.isChecked()
                || !XXPermissions.isGranted(storageSettingActivity.this, Manifest.permission.MANAGE_EXTERNAL_STORAGE))) {
            ConfirmDialog dialog = new ConfirmDialog();
            dialog.showMessage(storageSettingActivity.this, "提示", "进行相册管理需要存储权限，劳烦您授予权限", "授权", new ConfirmDialog.DialogHandle() {
                @Override
                public void onConfirm() {
                    dialog.dialog.dismiss();
                    XXPermissions request = XXPermissions.with(storageSettingActivity.this);
                    request.permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                    request.request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // Settings are written only when every requested permission was
                            // granted; a partial grant leaves the screen open with nothing saved.
                            if (all) {

                                MMKV.defaultMMKV().encode("smartManage", binding.radioFour.isChecked());
                                MMKV.defaultMMKV().encode("moveFile", binding.radioTwo.isChecked());
                                MMKV.defaultMMKV().encode("tips_album_show", false);

                                finish();
                                Toast.makeText(storageSettingActivity.this, "设置完成", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // A permanent denial opens the system permission page, since the app
                            // can no longer ask through a dialog.
                            if (never) {
                                Toast.makeText(storageSettingActivity.this, "被永久拒绝授权，请手动授予存储权限", Toast.LENGTH_SHORT).show();
                                XXPermissions.startPermissionActivity(storageSettingActivity.this, permissions);
                            } else {
                                Toast.makeText(storageSettingActivity.this, "授权失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                }

                @Override
                public void cancel() {
                    dialog.dialog.dismiss();
                }
            });
            return;
        }

        // Reached when no extra permission is needed, e.g. non-smart mode; stores both choices,
        // turns off the album tip and closes the screen.
        MMKV.defaultMMKV().encode("smartManage", binding.radioFour.isChecked());
        MMKV.defaultMMKV().encode("moveFile", binding.radioTwo.isChecked());
        MMKV.defaultMMKV().encode("tips_album_show", false);

        finish();
        Toast.makeText(storageSettingActivity.this, "设置完成", Toast.LENGTH_SHORT).show();

    }

    public void back(View view) {
        finish();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 检测主题变化是否真的导致了模式改变
        if (AppPaths.nightMode != KeyboardUtils.isNightMode(this)) {
            AppPaths.nightMode = KeyboardUtils.isNightMode(this);
            recreate();
        }
    }

    /**
     * Keeps copy and move exclusive; called while the copy/move pair is enabled.
     */
    public void setCopy(View view) {
        binding.radioOne.setChecked(true);
        binding.radioTwo.setChecked(false);
    }

    /**
     * Mirror of setCopy, selecting move.
     */
    public void setMove(View view) {
        binding.radioOne.setChecked(false);
        binding.radioTwo.setChecked(true);
    }

    /**
     * Switching smart mode off also locks the copy/move choice, which keeps its last value.
     */
    public void setNotSmart(View view) {
        binding.radioFour.setChecked(false);
        binding.radioThree.setChecked(true);

        binding.radioOne.setEnabled(false);
        binding.radioTwo.setEnabled(false);
    }

    /**
     * Switching smart mode on unlocks the copy/move choice again.
     */
    public void setSmart(View view) {

        binding.radioFour.setChecked(true);
        binding.radioThree.setChecked(false);

        binding.radioOne.setEnabled(true);
        binding.radioTwo.setEnabled(true);
    }

}
