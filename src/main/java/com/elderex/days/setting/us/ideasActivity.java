/*
 * Full-screen page whose window background is made transparent before the layout is set, with a
 * remote background image loaded into the bg view. onCreate checks the five required child views
 * in a fixed chain, builds ActivityIdeasBinding and sets its root as content; if any lookup fails,
 * it throws with the missing view's resource name. back finishes the page, and a night-mode change
 * recreates it.
 */
package com.elderex.days.setting.us;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import base.BaseActivity;

import com.bumptech.glide.Glide;
import com.elderex.days.R;

import config.AppPaths;

import databinding.ActivityIdeasBinding;

import ui.KeyboardUtils;

public class ideasActivity extends BaseActivity {
    public ActivityIdeasBinding binding;

    public ideasActivity() {
        new Handler();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set on the window before setContentView, so the transparent drawable lies behind the
        // layout from its first frame.
        getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_transparent));
        KeyboardUtils.applyTheme(ideasActivity.this);
        View view = getLayoutInflater().inflate(R.layout.activity_ideas, null, false);
        int id = R.id.bg;
        ImageView bg = (ImageView) ViewBindings.findChildViewById(view, R.id.bg);
        if (bg != null) {
            id = R.id.button_back;
            ImageView buttonBack = (ImageView) ViewBindings.findChildViewById(view, R.id.button_back);
            if (buttonBack != null) {
                ConstraintLayout root = (ConstraintLayout) view;
                // The root is the inflated view itself, so it needs no lookup; id keeps tracking
                // the next lookup for the error message.
                id = R.id.textView71;
                TextView textView71 = (TextView) ViewBindings.findChildViewById(view, R.id.textView71);
                if (textView71 != null) {
                    id = R.id.textView72;
                    TextView textView72 = (TextView) ViewBindings.findChildViewById(view, R.id.textView72);
                    if (textView72 != null) {
                        id = R.id.view32;
                        View view32 = ViewBindings.findChildViewById(view, R.id.view32);
                        if (view32 != null) {
                            // root fills two of the binding's constructor slots.
                            binding = new ActivityIdeasBinding(root, bg, buttonBack, root, textView71, textView72, view32);
                            setContentView(root);
                            // Glide loads asynchronously, so bg stays empty until the image
                            // arrives; with(this) ties the request to this activity's lifecycle.
                            Glide.with(this).load("https://www.apphost.example/app/days/icons/idea_bg.png").into(binding.bg);
                            return;
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public void back(View view) {
        finish();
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
