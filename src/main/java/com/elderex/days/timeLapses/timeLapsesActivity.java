/*
 * Shows how much of a life span has passed since a birthday read from MMKV, in colors derived from
 * the launching intent. onCreate looks up each required child view and builds the binding only
 * when every lookup succeeds. Otherwise it throws naming the first missing view; on success it
 * calls showContent. showContent derives a lighter start color and a darker text color, then tints
 * the views, loads the cover and sets up the list adapter. It then measures the seconds since
 * birth against the spans to age 85 and age 100 and fills the progress bar and ticker texts.
 * Background threads are started with DispatchRunnable objects; the destroyed flag, set in
 * onDestroy and cleared in onResume, is shared state for this activity.
 */
package com.elderex.days.timeLapses;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import app.upload.ViewFinder;

import common.TimeUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elderex.days.R;
import com.elderex.days.application;
import com.elderex.days.timeLapses.list.TimePass;
import com.moos.library.HorizontalProgressView;
import com.robinhood.ticker.TickerView;
import com.tencent.mmkv.MMKV;


import base.BaseActivity;

import app.activityresult.IntentLauncher;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import config.AppPaths;

import app.databinding.ActivityTimeLapsesBinding;

import app.sync.DispatchRunnable;
import app.sync.DispatchRunnable2;

import app.daydialog.AddDayDialog;


import util.ColorUtil;

import ui.KeyboardUtils;

import ya.CoverLoadListener;

import app.dialog.TimePassAdapter;

public class timeLapsesActivity extends BaseActivity {
    public static final int NO_VALUE = 0;
    /**
     * Created in showContent with the derived start and text colors, after the binding exists.
     */
    public TimePassAdapter adapter;
    public ActivityTimeLapsesBinding binding;
    /**
     * Starts empty; nothing in this class adds to it.
     */
    public List<TimePass> timePasses;
    public Intent intent;
    public int startColor;
    public int textColor;
    /**
     * Created in the constructor, so it is bound to the looper of the thread that constructs the
     * activity.
     */
    public Handler handler;
    /**
     * Days in the current month times 86,400, fixed at construction; a 31-day month gives
     * 2,678,400 and a 30-day month 2,592,000.
     */
    public final int secondsInMonth;
    /**
     * Days in the current year times 86,400: 31,536,000 for 365 days, 31,622,400 for 366.
     */
    public final int secondsInYear;
    /**
     * Both are set in showContent from the stored birthday and its same month and day 85 and 100
     * years later.
     */
    public long seconds85;
    public long seconds100;
    /**
     * Whole seconds since the birth date's local midnight; an int holds at most 2,147,483,647
     * seconds, about 68 years, and the cast that fills it keeps only the low 32 bits of the long
     * difference.
     */
    public int elapsedSeconds;
    /**
     * Always eight decimals, so 12.5 is formatted as "12.50000000".
     */
    public DecimalFormat decimalFormat; // 保留8位小数
    /**
     * True from onDestroy, false again from onResume.
     */
    public boolean destroyed;

    public timeLapsesActivity() {
        new IntentLauncher(this);
        timePasses = new ArrayList<>();
        handler = new Handler();
        SimpleDateFormat dateFormat = TimeUtil.dateFormat;
        secondsInMonth = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH) * 24 * 60 * 60;
        secondsInYear = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_YEAR) * 24 * 60 * 60;
        decimalFormat = new DecimalFormat("0.00000000");
        new DecimalFormat("0.000000");
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before inflation, so whatever it applies is in place for the views created below.
        KeyboardUtils.applyTheme(this);
        boolean isNightMode = AppPaths.nightMode;
        View view = getLayoutInflater().inflate(R.layout.activity_time_lapses, null, false);
        // id always names the view being looked up, so after a null lookup it identifies that view
        // for the exception message.
        int id = R.id.appBarLayout;
        AppBarLayout appBarLayout = (AppBarLayout) ViewFinder.findChildView(view, R.id.appBarLayout);
        if (appBarLayout != null) {
            id = R.id.background_image;
            ImageView backgroundImage = (ImageView) ViewFinder.findChildView(view, R.id.background_image);
            if (backgroundImage != null) {
                id = R.id.constraintLayout2;
                ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewFinder.findChildView(view, R.id.constraintLayout2);
                if (constraintLayout2 != null) {
                    id = R.id.cover;
                    View cover = ViewFinder.findChildView(view, R.id.cover);
                    if (cover != null) {
                        id = R.id.floatingActionButton;
                        FloatingActionButton floatingActionButton = (FloatingActionButton) ViewFinder.findChildView(view, R.id.floatingActionButton);
                        if (floatingActionButton != null) {
                            id = R.id.guideline2;
                            Guideline guideline2 = (Guideline) ViewFinder.findChildView(view, R.id.guideline2);
                            if (guideline2 != null) {
                                id = R.id.imageView19;
                                ImageView imageView19 = (ImageView) ViewFinder.findChildView(view, R.id.imageView19);
                                if (imageView19 != null) {
                                    id = R.id.progressBar_year;
                                    HorizontalProgressView progressBarYear = (HorizontalProgressView) ViewFinder.findChildView(view, R.id.progressBar_year);
                                    if (progressBarYear != null) {
                                        // The inflated view is the root ConstraintLayout and is
                                        // passed to the binding both as its root and as a bound
                                        // view.
                                        ConstraintLayout root = (ConstraintLayout) view;
                                        id = R.id.rv_time_lapses;
                                        RecyclerView rvTimeLapses = (RecyclerView) ViewFinder.findChildView(view, R.id.rv_time_lapses);
                                        if (rvTimeLapses != null) {
                                            id = R.id.scrollView;
                                            NestedScrollView scrollView = (NestedScrollView) ViewFinder.findChildView(view, R.id.scrollView);
                                            if (scrollView != null) {
                                                id = R.id.textView10;
                                                TextView textView10 = (TextView) ViewFinder.findChildView(view, R.id.textView10);
                                                if (textView10 != null) {
                                                    id = R.id.textView9;
                                                    TextView textView9 = (TextView) ViewFinder.findChildView(view, R.id.textView9);
                                                    if (textView9 != null) {
                                                        id = R.id.toolBar;
                                                        Toolbar toolBar = (Toolbar) ViewFinder.findChildView(view, R.id.toolBar);
                                                        if (toolBar != null) {
                                                            id = R.id.tv_age;
                                                            TickerView tvAge = (TickerView) ViewFinder.findChildView(view, R.id.tv_age);
                                                            if (tvAge != null) {
                                                                id = R.id.tv_life_pass;
                                                                TextView tvLifePass = (TextView) ViewFinder.findChildView(view, R.id.tv_life_pass);
                                                                if (tvLifePass != null) {
                                                                    id = R.id.tv_life_pass_per;
                                                                    TickerView tvLifePassPer = (TickerView) ViewFinder.findChildView(view, R.id.tv_life_pass_per);
                                                                    if (tvLifePassPer != null) {
                                                                        binding = new ActivityTimeLapsesBinding(root, appBarLayout, backgroundImage,
                                                                                constraintLayout2, cover, floatingActionButton, guideline2, imageView19,
                                                                                progressBarYear, root, rvTimeLapses, scrollView, textView10, textView9,
                                                                                toolBar, tvAge, tvLifePass, tvLifePassPer);
                                                                        setContentView(root);
                                                                        // Runs only after the binding is built and set as
                                                                        // content, since showContent reads binding
                                                                        // throughout.
                                                                        showContent();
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
        // Reached only when a lookup returned null; id still holds that view's id.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    private void showContent() {
        //设置颜色渐变
        intent = getIntent();
        // Falls back to the theme's colorPrimary, or black, when the intent has no "color" extra.
        int color = intent.getIntExtra("color", ColorUtil.getAttrColor(this, R.attr.colorPrimary, Color.BLACK));
        float[] hsv1 = new float[3];
        Color.colorToHSV(color, hsv1);
        // 饱和度减0.1，亮度加0.1
        hsv1[1] -= 0.1F;
        hsv1[2] += 0.1F;
        // 从修改后的HSV值创建新的颜色
        startColor = Color.HSVToColor(hsv1);
        int endColor = intent.getIntExtra("color2", ColorUtil.getAttrColor(this, R.attr.colorPrimary, Color.BLACK));
        float[] hsv2 = new float[3];
        Color.colorToHSV(endColor, hsv2);
        // 饱和度加0.1，亮度减0.1
        hsv2[1] += 0.1F;
        hsv2[2] -= 0.1F;
        // 从修改后的HSV值创建新的颜色
        textColor = Color.HSVToColor(hsv2);
        binding.cover.setBackgroundColor(startColor);
        //载入图片
        RequestBuilder builder = (RequestBuilder) ((RequestBuilder) Glide.with(this).asBitmap().override(500))
                .load(intent.getStringExtra("cover") == null ? intent.getIntExtra("cover", 0) : intent.getStringExtra("cover"))
                .diskCacheStrategy(application.isNightMode ? com.bumptech.glide.load.engine.DiskCacheStrategy.DATA : com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
        builder.into(new CoverLoadListener(this));

        adapter = new TimePassAdapter(startColor, textColor);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        androidx.core.content.ContextCompat.getColor(getApplicationContext(), R.color.colorPrimaryDark);
        // Every state, including the empty set that matches any state, maps to textColor, so the
        // button keeps one tint whether pressed, focused or idle.
        binding.floatingActionButton.setBackgroundTintMode(PorterDuff.Mode.SRC_ATOP);
        binding.floatingActionButton.setBackgroundTintList(new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled},
                        new int[]{android.R.attr.state_enabled, android.R.attr.state_focused},
                        new int[]{android.R.attr.state_enabled},
                        new int[]{android.R.attr.state_focused},
                        new int[]{android.R.attr.state_window_focused},
                        new int[]{}
                },
                new int[]{
                        this.textColor,
                        this.textColor,
                        this.textColor,
                        this.textColor,
                        this.textColor,
                        this.textColor
                }
        ));
        binding.textView9.setTextColor(this.textColor);
        binding.textView10.setTextColor(this.textColor);
        binding.tvAge.setTextColor(this.textColor);
        binding.tvLifePass.setTextColor(this.textColor);
        binding.tvLifePassPer.setTextColor(this.textColor);
        // The bar's gradient runs from the darker text color to the paler start color and shows 20
        // until the computed percentage replaces it.
        binding.progressBarYear.setStartColor(this.textColor);
        binding.progressBarYear.setEndColor(this.startColor);
        binding.progressBarYear.setProgress(20);
        // Sets the characters each ticker animates through.
        binding.tvLifePassPer.setCharacterLists("%");
        binding.tvAge.setCharacterLists("");
        String birthday = MMKV.defaultMMKV().decodeString("birthday");
        try {

            // Parsed in the default time zone, so the birth instant is local midnight of that day.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date date = format.parse(birthday);
            // 根据出生日期计算出85岁的日期
            String[] parts = birthday.split("-");
            String date85 = (Integer.parseInt(parts[0]) + 85) + "-" + parts[1] + "-" + parts[2];
            String date100 = (Integer.parseInt(parts[0]) + 100) + "-" + parts[1] + "-" + parts[2];
            seconds85 = TimeUtil.secondsBetween(birthday, date85);
            seconds100 = TimeUtil.secondsBetween(birthday, date100);

            long birthDateMillis = date.getTime();
            elapsedSeconds = (int) (System.currentTimeMillis() / 1000L - birthDateMillis / 1000L);
            // 计算这段时间占百分比
            float percentage = (float) elapsedSeconds / seconds85 * 100;
            // With an end value of 100, the percentage maps straight onto the bar.
            binding.progressBarYear.setEndProgress(100);
            binding.progressBarYear.setProgress(percentage);
            binding.tvLifePassPer.setText(decimalFormat.format(percentage) + "%");

            // The share of 100 years lived, shown in the age ticker with eight decimals and no
            // percent sign.
            float percentage100 = (float) elapsedSeconds / seconds100 * 100;
            binding.tvAge.setText(decimalFormat.format(percentage100));

            // This thread starts only when the birthday parsed; on a ParseException the percentage
            // views keep their initial values.
            new Thread(new DispatchRunnable(this, 4)).start();

        } catch (ParseException e) {
            e.printStackTrace();
        }


        // Started whether or not the birthday parsed.
        new Thread(new DispatchRunnable2(this, 3)).start();

    }

    public @Override
    void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The shared flag is updated before recreate(), so the recreated instance sees a matching
        // value and does not loop.
        if (AppPaths.nightMode != KeyboardUtils.isNightMode(this)) {
            AppPaths.nightMode = KeyboardUtils.isNightMode(this);
            recreate();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Marks the instance as destroyed after the framework's own teardown; onResume clears it
        // again.
        destroyed = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        destroyed = false;
    }

    public void addDayInLap(View view) {
        // Opens an AddDayDialog for this activity with false as its flag.
        new AddDayDialog(this, false).show();
    }
}
