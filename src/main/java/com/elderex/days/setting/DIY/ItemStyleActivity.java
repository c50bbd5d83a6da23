/*
 * A settings screen with four switches backed by the MMKV flags showDivider, timeTitleShow,
 * showFestival and showDateTextView. onCreate inflates the layout and fetches every view through
 * requireView. It wraps the views in a SwitchSettingsBinding, restores each switch from MMKV, and
 * only then attaches the change listeners. The change methods flip a switch from code.
 * onConfigurationChanged rebuilds the screen when the night mode stored in AppPaths no longer
 * matches the system.
 */
package com.elderex.days.setting.DIY;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import app.upload.ViewFinder;

import com.elderex.days.R;
import com.elderex.days.myViews.springbackLaytout.SpringBackLayout;
import com.tencent.mmkv.MMKV;

import app.activityresult.IntentLauncher;
import databinding.SwitchSettingsBinding;
import app.seek.ListenerDispatcher;
import preference.PreferenceCheckListener;

import base.BaseActivity;

import config.AppPaths;

import listener.ItemStyleCheckListener;
import listener.SettingsCheckListener;

import ui.KeyboardUtils;

public class ItemStyleActivity extends BaseActivity {


    public SwitchSettingsBinding binding;
    public static final int DEFAULT_VALUE = 0;


    public ItemStyleActivity() {
        new IntentLauncher(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the layout is inflated, so any theme it sets is in place for the views
        // created below.
        KeyboardUtils.applyTheme(this);
        View root = getLayoutInflater().inflate(R.layout.activity_item_style, null, false);
        // Each lookup goes through requireView. A layout missing any of these IDs fails here with
        // the resource name, rather than later with a null view.
        ImageView buttonBack = (ImageView) requireView(root, R.id.button_back);
        View divider11 = requireView(root, R.id.divider11);
        View divider12 = requireView(root, R.id.divider12);
        View divider121 = requireView(root, R.id.divider121);
        View divider13 = requireView(root, R.id.divider13);
        ImageView imageView61 = (ImageView) requireView(root, R.id.imageView61);
        ImageView imageView611 = (ImageView) requireView(root, R.id.imageView611);
        ImageView imageView62 = (ImageView) requireView(root, R.id.imageView62);
        ImageView imageView63 = (ImageView) requireView(root, R.id.imageView63);
        NestedScrollView scrollView = (NestedScrollView) requireView(root, R.id.scrollView);
        SpringBackLayout springBackLayout = (SpringBackLayout) requireView(root, R.id.springBackLayout);
        SwitchCompat switchDate = (SwitchCompat) requireView(root, R.id.switch_date);
        SwitchCompat switchDivider = (SwitchCompat) requireView(root, R.id.switch_divider);
        SwitchCompat switchFestival = (SwitchCompat) requireView(root, R.id.switch_festival);
        SwitchCompat switchTimePoint = (SwitchCompat) requireView(root, R.id.switch_time_point);
        TextView textView1 = (TextView) requireView(root, R.id.textView1);
        TextView textView11 = (TextView) requireView(root, R.id.textView11);
        TextView textView12 = (TextView) requireView(root, R.id.textView12);
        TextView textView41 = (TextView) requireView(root, R.id.textView41);
        TextView title = (TextView) requireView(root, R.id.title);
        ConstraintLayout topBar = (ConstraintLayout) requireView(root, R.id.topBar);
        View view2 = requireView(root, R.id.view2);
        ConstraintLayout rootLayout = (ConstraintLayout) root;
        // The four switches are passed in date, divider, festival, time-point order.
        binding = new SwitchSettingsBinding(rootLayout, buttonBack, divider11, divider12, divider121,
                divider13, imageView61, imageView611, imageView62, imageView63,
                scrollView, springBackLayout, switchDate, switchDivider,
                switchFestival, switchTimePoint, textView1, textView11,
                textView12, textView41, title, topBar, view2);
        setContentView(rootLayout);


        // Saved values are applied before any listener is attached. Restoring state therefore
        // fires no listener. Only showDivider defaults to off when unset; the other three default
        // to on.
        binding.secondSwitch.setChecked(MMKV.defaultMMKV().decodeBool("showDivider", false));
        binding.fourthSwitch.setChecked(MMKV.defaultMMKV().decodeBool("timeTitleShow", true));
        binding.thirdSwitch.setChecked(MMKV.defaultMMKV().decodeBool("showFestival", true));
        binding.firstSwitch.setChecked(MMKV.defaultMMKV().decodeBool("showDateTextView", true));

        // Each listener gets this activity and an integer. ItemStyleCheckListener serves two
        // switches, one built with 0 and one with 1.
        binding.secondSwitch.setOnCheckedChangeListener(new ItemStyleCheckListener(this, 0));
        binding.fourthSwitch.setOnCheckedChangeListener(new PreferenceCheckListener(this, 1));
        binding.thirdSwitch.setOnCheckedChangeListener(new SettingsCheckListener(this, 0));
        binding.firstSwitch.setOnCheckedChangeListener(new ItemStyleCheckListener(this, 1));

        binding.springBackLayout.setSpringListener(new ListenerDispatcher(this, 11));


    }

    // Looks up a child view and fails if the layout lacks it
    private static View requireView(View root, int id) {
        // Throws NullPointerException instead of returning null. Callers can cast the result
        // straight to the expected view type.
        View view = ViewFinder.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }


    public void back(View view) {
        finish();
    }

    /**
     * Goes through setChecked, so the listener attached in onCreate fires. Calling this has the
     * same effect as tapping the switch itself.
     */
    public void changeTimePoint(View view) {
        binding.fourthSwitch.setChecked(!binding.fourthSwitch.isChecked());
    }

    /**
     * Flips the switch restored from showFestival.
     */
    public void changeFestivel(View view) {
        binding.thirdSwitch.setChecked(!binding.thirdSwitch.isChecked());
    }

    /**
     * Flips the switch restored from showDateTextView.
     */
    public void changeDate(View view) {
        binding.firstSwitch.setChecked(!binding.firstSwitch.isChecked());
    }

    /**
     * Flips the switch restored from showDivider.
     */
    public void changeDivider(View view) {
        binding.secondSwitch.setChecked(!binding.secondSwitch.isChecked());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The new mode is stored before recreate(). The rebuilt activity and later configuration
        // changes compare against it and do not recreate again while the mode is unchanged.
        if (AppPaths.nightMode != KeyboardUtils.getNightMode(this)) {
            AppPaths.nightMode = KeyboardUtils.getNightMode(this);
            recreate();
        }
    }
}
