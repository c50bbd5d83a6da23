/*
 * Manages an optional gesture-pattern lock whose pattern is stored in the default MMKV store under
 * unlock. onCreate binds the required views, switches to a status view when a pattern is already
 * stored, and tints the buttons and icon with the theme colour. lock() requires an active plus
 * membership; it shows the drawing pad and disables the lock button. The anonymous listener's
 * onGestureSet then saves the pattern and returns to the status view. closeLock() deletes the
 * stored pattern.
 */
package com.elderex.days.setting;

import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.upload.ViewFinder;

import ui.ColorProvider;
import common.ColorStates;

import app.member.VipUtils;

import app.activityresult.IntentLauncher;

import com.example.gesturelock.GestureUnlock;
import com.google.android.material.button.MaterialButton;
import com.elderex.days.R;
import com.tencent.mmkv.MMKV;

import base.BaseActivity;

import com.example.gesturelock.IGestureListener;

import config.AppPaths;

import bindings.ProtectBinding;

import util.ColorUtil;

import ui.KeyboardUtils;

public class protectActivity extends BaseActivity {
    public ProtectBinding binding;
    /**
     * Cached in onCreate and reused by the gesture listener to restore the lock button's fill
     * after drawing.
     */
    public int themeColor;

    public protectActivity() {
        new IntentLauncher(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        KeyboardUtils.applyTheme(this);
        View view = getLayoutInflater().inflate(R.layout.activity_protect, null, false);
        // i names the view being looked up, so a null result makes the exception below report that
        // ID.
        int i = R.id.button_back;
        ImageView buttonBack = (ImageView) ViewFinder.findChildViewById(view, R.id.button_back);
        if (buttonBack != null) {
            i = R.id.button_close;
            MaterialButton buttonClose = (MaterialButton) ViewFinder.findChildViewById(view, R.id.button_close);
            if (buttonClose != null) {
                i = R.id.button_lock;
                MaterialButton buttonLock = (MaterialButton) ViewFinder.findChildViewById(view, R.id.button_lock);
                if (buttonLock != null) {
                    i = R.id.icon;
                    ImageView icon = (ImageView) ViewFinder.findChildViewById(view, R.id.icon);
                    if (icon != null) {
                        i = R.id.info;
                        TextView info = (TextView) ViewFinder.findChildViewById(view, R.id.info);
                        if (info != null) {
                            i = R.id.info2;
                            TextView info2 = (TextView) ViewFinder.findChildViewById(view, R.id.info2);
                            if (info2 != null) {
                                i = R.id.linearLayout7;
                                LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(view, R.id.linearLayout7);
                                if (linearLayout != null) {
                                    i = R.id.myunlock;
                                    GestureUnlock unlock = (GestureUnlock) ViewFinder.findChildViewById(view, R.id.myunlock);
                                    if (unlock != null) {
                                        i = R.id.textView74;
                                        TextView textView74 = (TextView) ViewFinder.findChildViewById(view, R.id.textView74);
                                        if (textView74 != null) {
                                            binding = new ProtectBinding((ConstraintLayout) view, buttonBack, buttonClose,
                                                    buttonLock, icon, info, info2, linearLayout, unlock, textView74, 1);
                                            setContentView((ConstraintLayout) binding.root);
                                            // A non-empty stored pattern means the lock is on. The
                                            // pad is hidden, the status icon, both info texts and
                                            // the close button are shown, the info text says a
                                            // pattern is set, and the lock button offers to
                                            // redraw. A missing key reads as an empty string, so
                                            // the layout's initial state is kept.
                                            if (!MMKV.defaultMMKV().decodeString("unlock", "").isEmpty()) {
                                                ((GestureUnlock) binding.gestureUnlock).setVisibility(View.INVISIBLE);
                                                binding.icon.setVisibility(View.VISIBLE);
                                                binding.info.setVisibility(View.VISIBLE);
                                                binding.info2.setVisibility(View.VISIBLE);
                                                binding.info.setText("已设置图案密码");
                                                binding.buttonLock.setText("重新绘制");
                                                binding.buttonClose.setVisibility(View.VISIBLE);
                                                binding.buttonClose.setText("关闭密码锁");
                                            }
                                            this.themeColor = ColorProvider.getThemeColor();
                                            // The close button's text and stroke and the lock
                                            // button's fill all take the theme colour read above.
                                            binding.buttonClose.setTextColor(this.themeColor);
                                            binding.buttonClose.setStrokeColor(ColorStates.create(this.themeColor, this.themeColor, this.themeColor, this.themeColor));
                                            binding.buttonLock.setBackgroundColor(this.themeColor);
                                            Drawable drawable = getDrawable(R.drawable.ic_setting_lock);
                                            // The lock icon is tinted with the theme colour before
                                            // it is shown.
                                            drawable.setTint(this.themeColor);
                                            binding.icon.setImageDrawable(drawable);
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public void lock(View view) {
        // Without an active plus membership only the VIP dialog appears and nothing on this screen
        // changes.
        if (!VipUtils.isPlusActive()) {
            ColorProvider.showVipDialog(this);
            return;
        }
        ((GestureUnlock) this.binding.gestureUnlock).setVisibility(View.VISIBLE);
        this.binding.icon.setVisibility(View.INVISIBLE);
        this.binding.info.setVisibility(View.INVISIBLE);
        this.binding.info2.setVisibility(View.INVISIBLE);
        this.binding.buttonClose.setVisibility(View.GONE);
        this.binding.buttonLock.setText("绘制中");
        // While drawing, the lock button is disabled and recoloured from theme attributes, so it
        // cannot be pressed again until onGestureSet re-enables it.
        this.binding.buttonLock.setEnabled(false);
        this.binding.buttonLock.setBackgroundColor(ColorUtil.getAttrColor(this, R.attr.secondBackground, -16777216));
        this.binding.buttonLock.setTextColor(ColorUtil.getAttrColor(this, R.attr.sub_text_Color, -16777216));
        ((GestureUnlock) this.binding.gestureUnlock).setSetUp(true);
        ((GestureUnlock) this.binding.gestureUnlock).setIGestureListener(new IGestureListener() {

            @Override
            public void onGestureSet(String password) {
                binding.buttonLock.setEnabled(true);
                binding.buttonLock.setBackgroundColor(themeColor);
                binding.buttonLock.setTextColor(ColorUtil.getAttrColor(protectActivity.this, R.attr.backgroundColor, -16777216));
                MMKV.defaultMMKV().encode("unlock", password);
                Toast.makeText(protectActivity.this, "图案密码设置成功", Toast.LENGTH_SHORT).show();
                ((GestureUnlock) binding.gestureUnlock).setVisibility(View.INVISIBLE);
                binding.icon.setVisibility(View.VISIBLE);
                binding.info.setVisibility(View.VISIBLE);
                binding.info2.setVisibility(View.VISIBLE);
                binding.info.setText("已设置图案密码");
                binding.buttonLock.setText("重新绘制");
                binding.buttonClose.setVisibility(View.VISIBLE);
                binding.buttonClose.setText("关闭密码锁");
            }

            @Override
            public void onGestureChecked(String password) {
            }

            @Override
            public void onGestureFailed(String password) {
            }
        });
    }

    public void closeLock(View view) {
        // Removing the key makes the next onCreate skip the status branch. Here the info text
        // changes to say no lock is enabled, the close button is hidden and the lock button offers
        // to draw a pattern. The icon, info2 and the pad keep their current visibility.
        this.binding.info.setText("未启用密码锁");
        MMKV.defaultMMKV().remove("unlock").apply();
        this.binding.buttonClose.setVisibility(View.GONE);
        this.binding.buttonLock.setText("绘制图案");
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Recreates only when the shared night-mode flag differs from the current mode, updating
        // the flag first.
        if (AppPaths.nightMode != KeyboardUtils.getNightMode(this)) {
            AppPaths.nightMode = KeyboardUtils.getNightMode(this);
            recreate();
        }
    }

    /**
     * Closes the screen; the View argument is unused.
     */
    public void back(View view) {
        finish();
    }
}
