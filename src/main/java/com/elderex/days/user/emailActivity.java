/*
 * Hosts a circular-reveal overlay screen. onCreate inflates the layout, looks up five views by id
 * and builds the binding, or throws naming the first id it could not find. It then records false
 * under "vip_email" in the default MMKV store, loads a remote background image, and schedules two
 * startup tasks. The tapped back button and the hardware back key both lead to exitWithReveal.
 * exitWithReveal shrinks the root container with a circle built from intent extras and finishes
 * the activity once the animation ends.
 */
package com.elderex.days.user;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.activityresult.IntentLauncher;
import base.BaseActivity;
import databinding.ActivityEmailBinding;
import app.member.RevealAnimator;
import config.AppPaths;
import app.sync.TaskRunner;
import app.upload.ViewFinder;
import ui.KeyboardUtils;

import com.bumptech.glide.Glide;
import com.elderex.days.R;
import com.tencent.mmkv.MMKV;

public class emailActivity extends BaseActivity {
    /**
     * Assigned only in onCreate once every view is found; exitWithReveal reads binding.container,
     * so it relies on onCreate having completed.
     */
    public ActivityEmailBinding binding;

    public emailActivity() {
        new IntentLauncher(this);
        // Created with no looper argument, so the handler uses the looper of the thread
        // constructing the activity, and delayed posts run there.
        handler = new Handler();
    }

    public Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A transparent window background lets the screen underneath show outside the reveal
        // circle.
        getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_transparent));
        KeyboardUtils.applyTheme(this);
        View root = getLayoutInflater().inflate(R.layout.activity_email, null, false);
        // Id of the view being looked up, reported if that view is missing
        int viewId = R.id.bg;
        ImageView bg = (ImageView) ViewFinder.findChildViewById(root, R.id.bg);
        if (bg != null) {
            viewId = R.id.button_back;
            ImageView buttonBack = (ImageView) ViewFinder.findChildViewById(root, R.id.button_back);
            if (buttonBack != null) {
                ConstraintLayout layout = (ConstraintLayout) root;
                viewId = R.id.textView71;
                TextView textView71 = (TextView) ViewFinder.findChildViewById(root, R.id.textView71);
                if (textView71 != null) {
                    viewId = R.id.textView72;
                    TextView textView72 = (TextView) ViewFinder.findChildViewById(root, R.id.textView72);
                    if (textView72 != null) {
                        viewId = R.id.view32;
                        View view32 = ViewFinder.findChildViewById(root, R.id.view32);
                        if (view32 != null) {
                            // The root ConstraintLayout is passed twice: once as the binding root
                            // and once as binding.container, which is the view the reveal
                            // animations clip.
                            binding = new ActivityEmailBinding(layout, bg, buttonBack, layout, textView71, textView72, view32);
                            setContentView(binding.getRoot());
                            MMKV.defaultMMKV().encode("vip_email", false);
                            Glide.with(this).load("https://cdn.example/app/days/icons/idea_bg.png").into(binding.bg);
                            // Runs the TaskRunner 50 ms after creation on the constructor's
                            // handler.
                            handler.postDelayed(new TaskRunner(this, 10), 50);
                            // View.post defers RevealAnimator until the container is attached to
                            // the window.
                            binding.container.post(new RevealAnimator(this));
                            return;
                        }
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public void back(View view) {
        exitWithReveal();
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        // AppPaths.nightMode caches the mode last seen. Updating it before recreate means a later
        // configuration change in the same mode does not recreate the activity again.
        if (AppPaths.nightMode != KeyboardUtils.getNightMode(this)) {
            AppPaths.nightMode = (KeyboardUtils.getNightMode(this));
            recreate();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so super.onKeyUp never runs its default back handling
        // and the screen closes only after the animation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitWithReveal();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    // Plays the reveal animation backwards (end radius to start radius), then closes the screen
    public final void exitWithReveal() {
        // Missing extras default to 0, so without them the circle is centred at the top-left
        // corner and animates between zero radii.
        Animator circularReveal = ViewAnimationUtils.createCircularReveal(binding.container,
                getIntent().getIntExtra("x", 0),
                getIntent().getIntExtra("y", 0),
                getIntent().getIntExtra("end_radius", 0),
                getIntent().getIntExtra("start_radius", 0)
        );
        circularReveal.setInterpolator(new LinearInterpolator());
        circularReveal.setDuration(400);
        circularReveal.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Hiding the container keeps it from reappearing at full size in the gap between
                // the animation ending and the activity finishing.
                binding.container.setVisibility(View.INVISIBLE);
                finish();
            }
        });
        circularReveal.start();
    }
}
