/*
 * Shows an account page built from an action card, icons and text views. Its copy handler puts a
 * fixed account name on the clipboard, shows a toast and, for a logged-in user, tries to open
 * another app by package name. onCreate checks eight child views in a fixed chain, builds
 * ActivityWechatBinding and wires the toolbar's navigation button to ActionClickListener with code
 * 11; a missing view aborts with its resource name. Night-mode changes recreate the page, as in
 * the sibling activities.
 */
package com.elderex.days.setting.us;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import account.AccountInfo;

import app.actions.ActionClickListener;

import base.BaseActivity;

import com.elderex.days.R;

import config.AppPaths;

import databinding.ActivityWechatBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import ui.KeyboardUtils;

public class wechatActivity extends BaseActivity {

    public static final int UNUSED_CODE = 0;
    public ActivityWechatBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        KeyboardUtils.applyTheme(this);

        View view = getLayoutInflater().inflate(R.layout.activity_wechat, null, false);
        int id = R.id.button_action;
        CardView buttonAction = (CardView) ViewBindings.findChildViewById(view, R.id.button_action);
        if (buttonAction != null) {
            id = R.id.icon2;
            CircleImageView icon2 = (CircleImageView) ViewBindings.findChildViewById(view, R.id.icon2);
            if (icon2 != null) {
                id = R.id.imageView11;
                ImageView imageView11 = (ImageView) ViewBindings.findChildViewById(view, R.id.imageView11);
                if (imageView11 != null) {
                    // root is the inflated view itself, so it is cast here between lookups instead
                    // of being looked up, and it fills two binding slots.
                    ConstraintLayout root = (ConstraintLayout) view;
                    id = R.id.textViewLogin;
                    TextView textViewLogin = (TextView) ViewBindings.findChildViewById(view, R.id.textViewLogin);
                    if (textViewLogin != null) {
                        id = R.id.title;
                        TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                        if (title != null) {
                            id = R.id.title10;
                            TextView title10 = (TextView) ViewBindings.findChildViewById(view, R.id.title10);
                            if (title10 != null) {
                                id = R.id.toolBar;
                                Toolbar toolBar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolBar);
                                if (toolBar != null) {
                                    id = R.id.version;
                                    TextView version = (TextView) ViewBindings.findChildViewById(view, R.id.version);
                                    if (version != null) {
                                        binding = new ActivityWechatBinding(root, buttonAction, icon2, imageView11, root,
                                                textViewLogin, title, title10, toolBar, version);
                                        // The navigation listener is attached after
                                        // setContentView, on the toolbar taken from the binding,
                                        // and receives this activity with code 11.
                                        setContentView(root);
                                        ((Toolbar) binding.toolbar).setNavigationOnClickListener(new ActionClickListener(wechatActivity.this, 11));
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    /**
     * Takes a View to fit the click-handler signature. The clip is plain text with a label and
     * replaces whatever primary clip was there before.
     */
    public void copy(View view) {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("公众号", "示例号");
        clipboardManager.setPrimaryClip(clipData);
        Toast.makeText(wechatActivity.this,
                "已复制公众号名字，搜索添加吧!", Toast.LENGTH_SHORT)
                .show();
        // The launch is tried only for a logged-in account, and getAccount's result must be an
        // AccountInfo for the cast to hold. Any exception from resolving or starting the package's
        // launch intent is caught and dropped, so a missing app leaves only the copy and the
        // toast.
        if (((AccountInfo) KeyboardUtils.getAccount(this, null)).isLoggedIn()) {
            try {
                startActivity(getPackageManager().getLaunchIntentForPackage("com.tencent.mm"));
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 检查夜间模式是否变化
        if (AppPaths.nightMode != KeyboardUtils.isNightMode(this)) {
            AppPaths.nightMode = KeyboardUtils.isNightMode(this);
            recreate();
        }
    }
}
