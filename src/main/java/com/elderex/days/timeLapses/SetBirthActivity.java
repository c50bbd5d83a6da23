/*
 * Lets the user pick a birth date over a cover image tinted with colors passed in the launching
 * intent, keeping the picked date in fields. onCreate inflates the layout and looks up each
 * required child view in turn. It builds the binding only when every lookup succeeds; otherwise it
 * throws, naming the first missing view. Clicks on the button and on the date text go to listener
 * objects built with this activity and a numeric code. showDatePicker opens a picker whose
 * callback stores the date, sets both picked flags and relabels the select text. A night-mode
 * change recreates the activity, and finish may add a closing animation.
 */
package com.elderex.days.timeLapses;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.upload.ViewFinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.elderex.days.R;
import com.elderex.days.application;
import com.elderex.days.myViews.clock.ClockView;
import com.elderex.days.myViews.clock.ClockView_night;
import com.tencent.mmkv.MMKV;


import base.BaseActivity;

import app.activityresult.IntentLauncher;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import config.AppPaths;

import app.click.MultiClickListener;

import app.databinding.ActivitySetBirthBinding;

import app.listener.SwitchClickListener;

import picker.PickerConfig;

import w2.DatePickListener;


import util.ColorUtil;

import pickerview.DatePicker2;

import ui.KeyboardUtils;

import ya.CoverLoadListener;

public class SetBirthActivity extends BaseActivity {

    /**
     * Assigned in onCreate only after every required view is found, so it is null before then and
     * in any instance whose onCreate threw.
     */
    public ActivitySetBirthBinding binding;
    /**
     * 开始时间（即生日）
     */
    public String birthdayText;
    /**
     * 是否选择了日期
     */
    public boolean hasPickedDate;
    /**
     * The intent this activity was started with, cached in onCreate; sourceIntent holds the same
     * reference.
     */
    public Intent intent;
    /**
     * The "color" extra, 0 when absent; it becomes the cover view's background color.
     */
    public int startColor;
    /**
     * The "color2" extra, 0 when absent; here it is only copied into color2.
     */
    public int endColor;
    /**
     * Theme colorPrimary, falling back to black; showDatePicker uses it for the picker's buttons
     * and center text.
     */
    public int primaryColor;
    /**
     * Reused by showDatePicker, which resolves the backgroundColor theme attribute into it on each
     * call.
     */
    public TypedValue typedValue;
    /** The same values as the next-step click reads them. */
    public boolean birthdaySet = false;
    /**
     * Set together with birthdayText to the same yyyy-MM-dd string, such as "1995-03-07", so both
     * stay null until a date is picked.
     */
    public String birthday;
    /**
     * Same reference as intent, stored in onCreate.
     */
    public Intent sourceIntent;
    /**
     * Copies of startColor and endColor, made once in onCreate.
     */
    public int color;
    public int color2;

    /**
     * Runs before onCreate, so the fields set here are ready when the layout is built.
     */
    public SetBirthActivity() {
        // Built with this activity for its effect on it; the instance itself is not kept.
        new IntentLauncher(this);
        hasPickedDate = false;
        // 创建一个TypedValue对象
        typedValue = new TypedValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the layout is inflated, so whatever it applies is already in place when the
        // views below are created.
        KeyboardUtils.applyTheme(this);
        // Gives the window a transparent background in place of the theme's default one.
        getWindow().setBackgroundDrawableResource(R.drawable.bg_transparent);
        boolean isNightMode = AppPaths.nightMode;
        // Inflated without a parent; the inflated root becomes the content view further down.
        View view = getLayoutInflater().inflate(R.layout.activity_set_bir, null, false);
        // id always names the view being looked up, so a failed lookup leaves it pointing at that
        // view; if bg_clock is missing, id is R.id.bg_clock when the throw at the end runs.
        int id = R.id.background_image;
        ImageView backgroundImage = (ImageView) ViewFinder.findChildView(view, R.id.background_image);
        if (backgroundImage != null) {
            id = R.id.bg_clock;
            ImageView bgClock = (ImageView) ViewFinder.findChildView(view, R.id.bg_clock);
            if (bgClock != null) {
                id = R.id.btn_set_bir;
                LinearLayout btnSetBir = (LinearLayout) ViewFinder.findChildView(view, R.id.btn_set_bir);
                if (btnSetBir != null) {
                    id = R.id.clockView;
                    ClockView clockView = (ClockView) ViewFinder.findChildView(view, R.id.clockView);
                    if (clockView != null) {
                        id = R.id.clockView_night;
                        ClockView_night clockViewNight = (ClockView_night) ViewFinder.findChildView(view, R.id.clockView_night);
                        if (clockViewNight != null) {
                            id = R.id.cover;
                            View cover = ViewFinder.findChildView(view, R.id.cover);
                            if (cover != null) {
                                id = R.id.guideline5;
                                Guideline guideline5 = (Guideline) ViewFinder.findChildView(view, R.id.guideline5);
                                if (guideline5 != null) {
                                    id = R.id.linearLayout9;
                                    LinearLayout linearLayout9 = (LinearLayout) ViewFinder.findChildView(view, R.id.linearLayout9);
                                    if (linearLayout9 != null) {
                                        // The inflated view itself is the root ConstraintLayout;
                                        // it is passed to the binding twice, as its root and as a
                                        // bound view.
                                        ConstraintLayout root = (ConstraintLayout) view;
                                        id = R.id.textView14;
                                        TextView textView14 = (TextView) ViewFinder.findChildView(view, R.id.textView14);
                                        if (textView14 != null) {
                                            id = R.id.tv_bir_time;
                                            TextView tvBirTime = (TextView) ViewFinder.findChildView(view, R.id.tv_bir_time);
                                            if (tvBirTime != null) {
                                                id = R.id.tv_select;
                                                TextView tvSelect = (TextView) ViewFinder.findChildView(view, R.id.tv_select);
                                                if (tvSelect != null) {
                                                    binding = new ActivitySetBirthBinding(root, backgroundImage, bgClock, btnSetBir,
                                                            clockView, clockViewNight, cover, guideline5, linearLayout9, root,
                                                            textView14, tvBirTime, tvSelect);
                                                    setContentView(root);

                                                    // In night mode the night clock replaces the day
                                                    // clock, which stays INVISIBLE and so keeps its
                                                    // layout space, and the clock background switches to
                                                    // the night drawable.
                                                    if (KeyboardUtils.isNightMode(this)) {
                                                        binding.clockView.setVisibility(View.INVISIBLE);
                                                        binding.clockViewNight.setVisibility(View.VISIBLE);
                                                        binding.bgClock.setImageResource(R.drawable.clock_night);
                                                    }

                                                    binding.btnSetBir.setOnClickListener(new MultiClickListener(this, 14));

                                                    binding.tvBirTime.setOnClickListener(new SwitchClickListener(this, 13));

                                                    // Both colors default to 0 when the extras are
                                                    // missing, which the cover view then shows as its
                                                    // background.
                                                    intent = getIntent();
                                                    startColor = intent.getIntExtra("color", 0);
                                                    endColor = intent.getIntExtra("color2", 0);
                                                    sourceIntent = intent;
                                                    color = startColor;
                                                    color2 = endColor;
                                                    primaryColor = ColorUtil.getAttrColor(this, R.attr.colorPrimary, Color.BLACK);
                                                    binding.cover.setBackgroundColor(startColor);
                                                    // The cover extra is loaded as a String when one is
                                                    // present, otherwise as an int (0 when absent). The
                                                    // bitmap is sized to 500 pixels. The disk cache
                                                    // keeps source data only in night mode and all
                                                    // cached forms otherwise.
                                                    RequestBuilder builder = (RequestBuilder) ((RequestBuilder) Glide.with(this).asBitmap().override(500))
                                                            .load(intent.getStringExtra("cover") == null ? intent.getIntExtra("cover", 0) : intent.getStringExtra("cover"))
                                                            .diskCacheStrategy(application.isNightMode ? com.bumptech.glide.load.engine.DiskCacheStrategy.DATA : com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
                                                    builder.into(new CoverLoadListener(this));
                                                    // Returns here on success, so the throw below runs
                                                    // only when a lookup returned null.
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
        // Turns the id of the first missing view into its resource name for the exception message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    //日期选择器
    public void pickBirthday() {
        showDatePicker();
    }

    /**
     * Opens a date picker that starts at the current moment and spans 1970-01-01 to December 31 of
     * the current year, so later days of this year can also be picked.
     */
    public void showDatePicker() {
        // 使用默认创建的数据为当前时间
        Calendar calendar = Calendar.getInstance();
        Calendar minDate = Calendar.getInstance();
        Calendar maxDate = Calendar.getInstance();
        // 设置最小时间
        minDate.set(1970, Calendar.JANUARY, 1);
        // 设置最大时间
        maxDate.set(calendar.get(Calendar.YEAR), Calendar.DECEMBER, 31);

        // Fills typedValue from the current theme, following references to the final value.
        getTheme().resolveAttribute(R.attr.backgroundColor, typedValue, true);

        DatePickListener listener = new DatePickListener() {
            @Override
            public void onDatePicked(Date date, View view) {
                // Both flags are set, and the fields below are written, only when a date is
                // actually picked; cancelling leaves them as they were.
                hasPickedDate = true;
                birthdaySet = true;
                Calendar ca = Calendar.getInstance();
                ca.setTime(date);
                binding.tvBirTime.setVisibility(View.VISIBLE);
                // The stored text is zero-padded while the display is not: 7 March 1995 is stored
                // as "1995-03-07" and shown as "1995.3.7", since Calendar.MONTH counts from 0 and
                // needs the +1.
                SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
                birthdayText = sdf2.format(date);
                birthday = birthdayText;
                binding.tvBirTime.setText(ca.get(Calendar.YEAR) + "." + (ca.get(Calendar.MONTH) + 1) + "." + ca.get(Calendar.DAY_OF_MONTH));
                binding.tvSelect.setText("下一步");
            }
        };
        // The picker's look and range come from the fields set on this config before show().
        PickerConfig config = new PickerConfig(2);
        config.context = this;
        config.listener = listener;
        config.cancelable = true;
        config.isLunar = false;
        // The chained assignment gives the buttons and the centered wheel text the same primary
        // color.
        config.buttonTextColor = config.textColorCenter = primaryColor;
        // The wheel and title backgrounds both use the dialog background attribute, falling back
        // to black.
        config.bgColorWheel = ColorUtil.getAttrColor(this, R.attr.DialogBackgroundColor, Color.BLACK);
        config.bgColorTitle = ColorUtil.getAttrColor(this, R.attr.DialogBackgroundColor, Color.BLACK);
        config.date = calendar;
        config.minDate = minDate;
        config.maxDate = maxDate;
        new DatePicker2(config).show();

    }



    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The shared flag is updated before recreate(), so the new instance sees a matching value
        // and does not recreate again.
        if (AppPaths.nightMode != KeyboardUtils.isNightMode(this)) {
            AppPaths.nightMode = KeyboardUtils.isNightMode(this);
            recreate();
        }

    }

    @Override
    public void finish() {
        super.finish();
        // The closing animation is applied unless the "activity_animal" MMKV flag was stored as
        // false; a missing key counts as true.
        if (MMKV.defaultMMKV().decodeBool("activity_animal", true)) {
            overridePendingTransition(0, R.anim.activity_close_collection);
        }

    }
}
