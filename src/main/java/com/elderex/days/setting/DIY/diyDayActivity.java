/*
 * Settings screen with four switches restored from the MMKV keys switch_day, switch_week,
 * switch_month and switch_year. It builds the same SwitchSettingsBinding as ItemStyleActivity from
 * its own layout. It restores each switch before attaching the change listeners. Its change
 * methods flip switches whose keys differ from what the method names suggest. A night-mode
 * mismatch with AppPaths triggers recreate().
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

import app.activityresult.CallbackDispatcher2;
import app.activityresult.IntentLauncher;
import databinding.SwitchSettingsBinding;
import preference.PreferenceCheckListener;

import base.BaseActivity;

import listener.DiyCheckListener;
import listener.DiyDayCheckListener;

import config.AppPaths;

import ui.KeyboardUtils;

public class diyDayActivity extends BaseActivity {


    public SwitchSettingsBinding binding;
    public static final int DEFAULT_VALUE = 0;


    public diyDayActivity() {
        new IntentLauncher(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before inflation, so any theme it applies is active when the views below are
        // created.
        KeyboardUtils.applyTheme(this);
        // Inflated with no parent. The root is later cast to ConstraintLayout, which the layout's
        // root element must be.
        View root = getLayoutInflater().inflate(R.layout.activity_diy_day, null, false);
        // Every ID goes through requireView. One missing view stops onCreate with an exception
        // naming that resource.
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
        SwitchCompat switchDay = (SwitchCompat) requireView(root, R.id.switch_day);
        SwitchCompat switchMonth = (SwitchCompat) requireView(root, R.id.switch_month);
        SwitchCompat switchWeek = (SwitchCompat) requireView(root, R.id.switch_week);
        SwitchCompat switchYear = (SwitchCompat) requireView(root, R.id.switch_year);
        TextView textView1 = (TextView) requireView(root, R.id.textView1);
        TextView textView11 = (TextView) requireView(root, R.id.textView11);
        TextView textView12 = (TextView) requireView(root, R.id.textView12);
        TextView textView41 = (TextView) requireView(root, R.id.textView41);
        TextView title = (TextView) requireView(root, R.id.title);
        ConstraintLayout topBar = (ConstraintLayout) requireView(root, R.id.topBar);
        View view2 = requireView(root, R.id.view2);
        ConstraintLayout rootLayout = (ConstraintLayout) root;
        // Switches are passed in day, month, week, year order. Two of them are the ones later
        // restored from switch_week and switch_month.
        binding = new SwitchSettingsBinding(rootLayout, buttonBack, divider11, divider12, divider121,
                divider13, imageView61, imageView611, imageView62, imageView63,
                scrollView, springBackLayout, switchDay, switchMonth,
                switchWeek, switchYear, textView1, textView11,
                textView12, textView41, title, topBar, view2);
        setContentView(rootLayout);


        // All four keys default to on when unset. The values are set before the listeners below
        // exist, so restoring them triggers no callback.
        binding.firstSwitch.setChecked(MMKV.defaultMMKV().decodeBool("switch_day", true));
        binding.thirdSwitch.setChecked(MMKV.defaultMMKV().decodeBool("switch_week", true));
        binding.secondSwitch.setChecked(MMKV.defaultMMKV().decodeBool("switch_month", true));
        binding.fourthSwitch.setChecked(MMKV.defaultMMKV().decodeBool("switch_year", true));

        // DiyDayCheckListener serves two switches, told apart by 0 and 1. The other two switches
        // each get their own listener class with a fixed integer.
        binding.firstSwitch.setOnCheckedChangeListener(new DiyDayCheckListener(this, 0));
        binding.thirdSwitch.setOnCheckedChangeListener(new DiyCheckListener(this, 0));
        binding.secondSwitch.setOnCheckedChangeListener(new PreferenceCheckListener(this, 2));
        binding.fourthSwitch.setOnCheckedChangeListener(new DiyDayCheckListener(this, 1));

        binding.springBackLayout.setSpringListener(new CallbackDispatcher2(this, 18));


    }

    // Looks up a child view and fails if the layout lacks it
    private static View requireView(View root, int id) {
        View view = ViewFinder.findChildViewById(root, id);
        // Throws rather than returning null, so the casts in onCreate never see a null view.
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }


    public void back(View view) {
        finish();
    }

    /**
     * Despite its name, this flips the switch restored from switch_week. setChecked runs its
     * attached listener exactly as a tap would.
     */
    public void changeTimePoint(View view) {
        binding.thirdSwitch.setChecked(!binding.thirdSwitch.isChecked());
    }

    /**
     * Flips the switch restored from switch_month.
     */
    public void changeFestivel(View view) {
        binding.secondSwitch.setChecked(!binding.secondSwitch.isChecked());
    }

    /**
     * Flips the switch restored from switch_year.
     */
    public void changeDate(View view) {
        binding.fourthSwitch.setChecked(!binding.fourthSwitch.isChecked());
    }

    /**
     * Flips the switch restored from switch_day.
     */
    public void changeDivider(View view) {
        binding.firstSwitch.setChecked(!binding.firstSwitch.isChecked());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The shared AppPaths.nightMode is updated before recreate(). Later configuration changes
        // with an unchanged mode then leave the activity as it is.
        if (AppPaths.nightMode != KeyboardUtils.getNightMode(this)) {
            AppPaths.nightMode = KeyboardUtils.getNightMode(this);
            recreate();
        }
    }
}
