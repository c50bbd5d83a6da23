/*
 * Shows the animation settings screen: three switches whose states come from the default MMKV
 * store under reboundAnim, albumAmin and albumDrawer, plus a spring-back container. onCreate
 * inflates the layout and looks up every required child in a fixed order. Only after that does it
 * build the binding, set the content, restore the switch states and attach the listeners. A
 * missing child throws instead of showing a partial screen. The row handlers flip a switch so the
 * change goes through the same listener as a direct tap, and a night-mode change recreates the
 * activity.
 */
package com.elderex.days.setting;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import app.upload.ViewFinder;

import app.databinding.SettingsAnimBinding;

import app.activityresult.CallbackDispatcher;
import app.activityresult.IntentLauncher;

import app.listener.AlbumSwitchListener;

import listener.DiyCheckListener;
import listener.SettingsCheckListener;

import com.elderex.days.R;
import com.elderex.days.myViews.springbackLaytout.SpringBackLayout;
import com.tencent.mmkv.MMKV;

import base.BaseActivity;

import config.AppPaths;

import ui.KeyboardUtils;

public class animSettingActivity extends BaseActivity {
    public static final int DEFAULT_STATE = 0;
    public SettingsAnimBinding binding;

    /**
     * The IntentLauncher is built with this activity and is not kept in a field.
     */
    public animSettingActivity() {
        new IntentLauncher(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        KeyboardUtils.applyTheme(this);
        // Inflated with no parent so it can become the root given to setContentView once every
        // required child is found.
        View view = getLayoutInflater().inflate(R.layout.activity_anim_setting, null, false);
        // i always holds the ID being looked up at that moment, so when a lookup returns null the
        // exception at the end names the first missing view.
        int i = R.id.button_back;
        ImageView buttonBack = (ImageView) ViewFinder.findChildViewById(view, R.id.button_back);
        if (buttonBack != null) {
            i = R.id.divider11;
            View divider11 = ViewFinder.findChildViewById(view, R.id.divider11);
            if (divider11 != null) {
                i = R.id.divider12;
                View divider12 = ViewFinder.findChildViewById(view, R.id.divider12);
                if (divider12 != null) {
                    i = R.id.divider13;
                    View divider13 = ViewFinder.findChildViewById(view, R.id.divider13);
                    if (divider13 != null) {
                        i = R.id.imageView61;
                        ImageView imageView61 = (ImageView) ViewFinder.findChildViewById(view, R.id.imageView61);
                        if (imageView61 != null) {
                            i = R.id.imageView62;
                            ImageView imageView62 = (ImageView) ViewFinder.findChildViewById(view, R.id.imageView62);
                            if (imageView62 != null) {
                                i = R.id.imageView63;
                                ImageView imageView63 = (ImageView) ViewFinder.findChildViewById(view, R.id.imageView63);
                                if (imageView63 != null) {
                                    i = R.id.scrollView;
                                    NestedScrollView scrollView = (NestedScrollView) ViewFinder.findChildViewById(view, R.id.scrollView);
                                    if (scrollView != null) {
                                        i = R.id.springBackLayout;
                                        SpringBackLayout springBackLayout = (SpringBackLayout) ViewFinder.findChildViewById(view, R.id.springBackLayout);
                                        if (springBackLayout != null) {
                                            i = R.id.switch_album;
                                            SwitchCompat switchAlbum = (SwitchCompat) ViewFinder.findChildViewById(view, R.id.switch_album);
                                            if (switchAlbum != null) {
                                                i = R.id.switch_drawer;
                                                SwitchCompat switchDrawer = (SwitchCompat) ViewFinder.findChildViewById(view, R.id.switch_drawer);
                                                if (switchDrawer != null) {
                                                    i = R.id.switch_rebound;
                                                    SwitchCompat switchRebound = (SwitchCompat) ViewFinder.findChildViewById(view, R.id.switch_rebound);
                                                    if (switchRebound != null) {
                                                        i = R.id.textView1;
                                                        TextView textView1 = (TextView) ViewFinder.findChildViewById(view, R.id.textView1);
                                                        if (textView1 != null) {
                                                            i = R.id.textView2;
                                                            TextView textView2 = (TextView) ViewFinder.findChildViewById(view, R.id.textView2);
                                                            if (textView2 != null) {
                                                                i = R.id.textView41;
                                                                TextView textView41 = (TextView) ViewFinder.findChildViewById(view, R.id.textView41);
                                                                if (textView41 != null) {
                                                                    i = R.id.title;
                                                                    TextView title = (TextView) ViewFinder.findChildViewById(view, R.id.title);
                                                                    if (title != null) {
                                                                        i = R.id.topBar;
                                                                        ConstraintLayout topBar = (ConstraintLayout) ViewFinder.findChildViewById(view, R.id.topBar);
                                                                        if (topBar != null) {
                                                                            i = R.id.view2;
                                                                            View view2 = ViewFinder.findChildViewById(view, R.id.view2);
                                                                            if (view2 != null) {
                                                                                // The inflated root must itself be a
                                                                                // ConstraintLayout; otherwise this cast throws
                                                                                // ClassCastException.
                                                                                ConstraintLayout root = (ConstraintLayout) view;
                                                                                this.binding = new SettingsAnimBinding(root, buttonBack, divider11, divider12,
                                                                                        divider13, imageView61, imageView62, imageView63, scrollView,
                                                                                        springBackLayout, switchAlbum, switchDrawer, switchRebound, textView1,
                                                                                        textView2, textView41, title, topBar, view2);
                                                                                setContentView(root);
                                                                                // States are restored before any listener is
                                                                                // attached, so these setChecked calls do not fire
                                                                                // the change handlers at startup. A key that was
                                                                                // never written uses its default: rebound and drawer
                                                                                // on, album off.
                                                                                this.binding.switchRebound.setChecked(MMKV.defaultMMKV().decodeBool("reboundAnim", true));
                                                                                this.binding.switchAlbum.setChecked(MMKV.defaultMMKV().decodeBool("albumAmin", false));
                                                                                this.binding.switchDrawer.setChecked(MMKV.defaultMMKV().decodeBool("albumDrawer", true));
                                                                                this.binding.switchDrawer.setOnCheckedChangeListener(new SettingsCheckListener(this, 1));
                                                                                this.binding.switchRebound.setOnCheckedChangeListener(new DiyCheckListener(this, 1));
                                                                                this.binding.switchAlbum.setOnCheckedChangeListener(new AlbumSwitchListener(this, 3));
                                                                                // The spring-back container gets its callback last,
                                                                                // after the switches are wired.
                                                                                this.binding.springBackLayout.setSpringListener(new CallbackDispatcher(this, 12));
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the ID held in i into
        // its package:type/name form for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(i));
        // The exception ends onCreate before any content is set.
        throw new NullPointerException(message);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // AppPaths.nightMode is static state shared across screens. When it differs from the
        // current mode, it is updated first and the activity is recreated so onCreate applies the
        // theme again; equal values leave the screen as it is.
        if (AppPaths.nightMode != KeyboardUtils.getNightMode(this)) {
            AppPaths.nightMode = KeyboardUtils.getNightMode(this);
            recreate();
        }
    }

    /**
     * The View argument is unused; finish() closes this screen.
     */
    public void back(View view) {
        finish();
    }

    /**
     * Setting the opposite state triggers the switch's OnCheckedChangeListener, so tapping the row
     * and tapping the switch go through the same handling.
     */
    public void changeRebound(View view) {
        SwitchCompat switchRebound = this.binding.switchRebound;
        switchRebound.setChecked(!switchRebound.isChecked());
    }

    /**
     * The same toggle for the drawer switch, handled by its SettingsCheckListener.
     */
    public void changeDrawer(View view) {
        SwitchCompat switchDrawer = this.binding.switchDrawer;
        switchDrawer.setChecked(!switchDrawer.isChecked());
    }

    /**
     * The same toggle for the album switch, handled by its AlbumSwitchListener.
     */
    public void changeAlbum(View view) {
        SwitchCompat switchAlbum = this.binding.switchAlbum;
        switchAlbum.setChecked(!switchAlbum.isChecked());
    }
}
