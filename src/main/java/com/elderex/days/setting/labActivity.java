/*
 * Shows a static screen. onCreate inflates the layout, checks that each required child exists,
 * wraps them in a binding, sets it as the content and paints the container with the theme colour.
 * A missing child stops creation with an exception that names it, and a night-mode change
 * recreates the activity so the theme is applied again.
 */
package com.elderex.days.setting;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.activityresult.IntentLauncher;
import app.upload.ViewFinder;

import ui.ColorProvider;

import app.databinding.ActivityLabelBinding;

import com.elderex.days.R;

import base.BaseActivity;

import config.AppPaths;

import ui.KeyboardUtils;

public class labActivity extends BaseActivity {
    public ActivityLabelBinding binding;

    public labActivity() {
        new IntentLauncher(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        KeyboardUtils.applyTheme(this);
        View view = getLayoutInflater().inflate(R.layout.activity_label, null, false);
        // i tracks the ID being looked up, so the exception below names the first child that came
        // back null.
        int i = R.id.button_back;
        ImageView buttonBack = (ImageView) ViewFinder.findChildViewById(view, R.id.button_back);
        if (buttonBack != null) {
            i = R.id.imageView67;
            ImageView imageView67 = (ImageView) ViewFinder.findChildViewById(view, R.id.imageView67);
            if (imageView67 != null) {
                i = R.id.imageView68;
                ImageView imageView68 = (ImageView) ViewFinder.findChildViewById(view, R.id.imageView68);
                if (imageView68 != null) {
                    // The root is cast once here and passed into two constructor slots of the
                    // binding.
                    ConstraintLayout layout = (ConstraintLayout) view;
                    i = R.id.textView63;
                    TextView textView63 = (TextView) ViewFinder.findChildViewById(view, R.id.textView63);
                    if (textView63 != null) {
                        i = R.id.textView64;
                        TextView textView64 = (TextView) ViewFinder.findChildViewById(view, R.id.textView64);
                        if (textView64 != null) {
                            i = R.id.textView65;
                            TextView textView65 = (TextView) ViewFinder.findChildViewById(view, R.id.textView65);
                            if (textView65 != null) {
                                i = R.id.textView67;
                                TextView textView67 = (TextView) ViewFinder.findChildViewById(view, R.id.textView67);
                                if (textView67 != null) {
                                    i = R.id.view34;
                                    View view34 = ViewFinder.findChildViewById(view, R.id.view34);
                                    if (view34 != null) {
                                        i = R.id.view35;
                                        View view35 = ViewFinder.findChildViewById(view, R.id.view35);
                                        if (view35 != null) {
                                            this.binding = new ActivityLabelBinding(layout, buttonBack, imageView67, imageView68, layout,
                                                    textView63, textView64, textView65, textView67, view34, view35);
                                            setContentView(this.binding.getRootView());
                                            // The theme colour is read only here, so the
                                            // background does not follow later colour changes
                                            // until onCreate runs again.
                                            this.binding.containerLayout.setBackgroundColor(ColorProvider.getThemeColor());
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
        // Reached only on a failed lookup; the message carries the resource name for the ID held
        // in i.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Recreates only when the shared night-mode flag differs from the current mode, and
        // updates the flag first.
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
