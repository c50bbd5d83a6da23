/*
 * Shows one festival per page in a horizontally swiped ViewPager2, and every page, id and count
 * comes from the shared static list DisplayUtil.festivalList. onCreate binds the layout's views
 * and then either calls initViews at once or, when the "needLoadData" extra is set, first rebuilds
 * this year's list on a background thread. That thread orders the list as today, then upcoming,
 * then past, writes the matching position and festival back into the Intent, and posts initViews
 * to the main thread. initViews reads the "festival" and "pos" extras, so they must be in the
 * Intent before it runs. share and showMore respond to clicks with a bottom chooser and a web
 * article page.
 */
package com.elderex.days.festivals;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.upload.ViewFinder;

import com.lxj.xpopup.core.BasePopupView;
import com.elderex.days.R;
import com.elderex.days.application;
import com.elderex.days.browse.urlBrowseActivity;
import com.elderex.days.dialog.bottomItemChooseDialog;


import base.BaseActivity;

import app.playback.ColorListHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;


import app.databinding.ViewpagerFestivalBinding;

import org.litepal.LitePal;

import festivalutils.FestivalComparator;
import helper.FestivalHelper;
import festivalutils.FestivalPageCallback;
import festivalutils.PastFestivalComparator;

import ui.KeyboardUtils;

import app.activityresult.CallbackDispatcher2;
import app.activityresult.IntentLauncher;

import com.lxj.xpopup.core.PopupInfo;

import display.DisplayUtil;

import config.AppPaths;

import model.ChooseItem;

public class festivalDetailsActivity extends BaseActivity {

    public static final int INITIAL_INDEX = 0;

    /**
     * Built in onCreate from the inflated layout's views; initViews reaches its members by casting
     * them to the card, text and pager types.
     */
    public com.google.android.material.datepicker.c_2 binding;
    /** binding, as the share step names it. */
    public com.google.android.material.datepicker.c_2 presenter;

    // ViewPager2 相关
    public FestivalPagerAdapter pagerAdapter;
    /**
     * Zero-based index into DisplayUtil.festivalList, taken from the "pos" extra; the page counter
     * shows it plus one.
     */
    public int currentPosition; // 当前显示的节日位置

    /**
     * Festival named by the "festival" extra; showMore uses its name, with a fixed fallback when
     * it is still null.
     */
    public festival currentFestival;
    public int currentColor; // 当前显示的颜色
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the activity, so
     * runnables posted from the loader thread run there and can touch views.
     */
    public Handler handler;

    public festivalDetailsActivity() {
        new IntentLauncher(this);
        handler = new Handler();
    }

    /**
     * Builds a three-entry bottom chooser; each addAndCreateNext call receives the list and the
     * current item and returns the next item to fill.
     */
    public void share(View view) {

        ArrayList<ChooseItem> list = new ArrayList<>();
        ChooseItem item = new ChooseItem();
        item.title = "分享卡片";
        ChooseItem item2 = ColorListHelper.addAndCreateNext(list, item);
        item2.title = "分享给朋友";
        ChooseItem item3 = ColorListHelper.addAndCreateNext(list, item2);
        item3.title = "保存到相册";
        // The last item is appended here, since no further addAndCreateNext call follows it.
        list.add(item3);

        // The chosen entry is handled by CallbackDispatcher2, created with this activity and code
        // 8.
        BasePopupView popup = new bottomItemChooseDialog(this,
                new CallbackDispatcher2(this, 8), list);

        // A fresh PopupInfo is assigned before show() is called.
        popup.popupInfo = new PopupInfo();
        popup.show();
    }


    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KeyboardUtils.applyTheme(this);
        View view = getLayoutInflater().inflate(R.layout.activity_festival_details, null, false);
        // id always holds the resource being looked up, so when a lookup returns null the
        // exception at the end names the first missing view.
        int id = R.id.button_back3;
        ImageView buttonBack3 = (ImageView) ViewFinder.findChildViewById(view, R.id.button_back3);
        if (buttonBack3 != null) {
            id = R.id.button_back4;
            ImageView buttonBack4 = (ImageView) ViewFinder.findChildViewById(view, R.id.button_back4);
            if (buttonBack4 != null) {
                id = R.id.button_check;
                CardView buttonCheck = (CardView) ViewFinder.findChildViewById(view, R.id.button_check);
                if (buttonCheck != null) {
                    id = R.id.page;
                    TextView page = (TextView) ViewFinder.findChildViewById(view, R.id.page);
                    if (page != null) {
                        // The inflated root itself is the ConstraintLayout and is passed to the
                        // binding constructor twice.
                        ConstraintLayout layout = (ConstraintLayout) view;
                        id = R.id.textView28;
                        TextView textView28 = (TextView) ViewFinder.findChildViewById(view, R.id.textView28);
                        if (textView28 != null) {
                            id = R.id.viewpager;
                            ViewPager2 viewpager = (ViewPager2) ViewFinder.findChildViewById(view, R.id.viewpager);
                            if (viewpager != null) {
                                binding = new com.google.android.material.datepicker.c_2(layout, buttonBack3,
                                        buttonBack4, buttonCheck, page, layout, textView28, viewpager, 1);
                                presenter = binding;
                                // The content view must be set before initViews runs, because
                                // initViews writes into these views.
                                setContentView(binding.a());

                                // 检查是否需要加载全部节日数据
                                if (getIntent().getBooleanExtra("needLoadData", false)) {
                                    // The festival whose name equals this title decides the
                                    // starting page in the rebuilt list.
                                    String title = getIntent().getStringExtra("title");
                                    new Thread() {
                                        @Override
                                        public void run() {
                                            super.run();
                                            Calendar calendar2 = Calendar.getInstance();
                                            // Loads only this year's rows with a non-null name;
                                            // the year comes from the same Calendar used for the
                                            // synthetic New Year entry below.
                                            List<festival> festivals_cache = LitePal.where("name is not null and year=" + calendar2.get(Calendar.YEAR)).find(festival.class);

                                            List<festival> past = new ArrayList<>();
                                            List<festival> future = new ArrayList<>();
                                            List<festival> today = new ArrayList<>();
                                            long now = System.currentTimeMillis();

                                            for (festival festival : festivals_cache) {
                                                // Color and init() are set before isToday and
                                                // getWeigh are read for sorting into groups.
                                                festival.setColor(Color.parseColor(FestivalHelper.getColorByName(festival.getName())));
                                                festival.init();

                                                if (festival.isToday()) {
                                                    today.add(festival);
                                                } else if (festival.getWeigh() > now) {
                                                    future.add(festival);
                                                } else {
                                                    past.add(festival);
                                                }
                                            }

                                            // Adds an extra entry for 1 January of next year, so
                                            // in year Y it is dated Y+1-01-01; it goes into the
                                            // upcoming group with the color looked up for "除夕".
                                            final festival festival = new festival(calendar2.get(Calendar.YEAR) + 1, 1, 1, "新的一年", true, true);
                                            festival.init();
                                            int color = Color.parseColor(FestivalHelper.getColorByName("除夕"));
                                            festival.setColor(color);
                                            future.add(festival);

                                            FestivalComparator comparator = new FestivalComparator(0);
                                            // Past and upcoming entries are sorted by separate
                                            // comparators, both created with 0.
                                            Collections.sort(past, new PastFestivalComparator(0));
                                            Collections.sort(future, comparator);
                                            // The loaded list object is reused: it is cleared and
                                            // refilled in the order today, upcoming, past.
                                            festivals_cache.clear();
                                            festivals_cache.addAll(today);
                                            festivals_cache.addAll(future);
                                            festivals_cache.addAll(past);

                                            // 找到当前节日的位置并设置到新数据中
                                            int targetPos = 0;
                                            // targetPos counts from 0 across that order, and the
                                            // first name match wins. For example, with 1 entry
                                            // today and a match on the second upcoming entry, pos
                                            // becomes 2.
                                            for (festival f : festivals_cache) {
                                                if (f.getName().equals(title)) {
                                                    getIntent().putExtra("pos", targetPos);
                                                    getIntent().putExtra("festival", f);
                                                    // The shared list is published before initViews is
                                                    // posted, because both initViews and the adapter
                                                    // read it.
                                                    DisplayUtil.festivalList = festivals_cache;
                                                    // Views may only be changed on the main thread, so
                                                    // initViews is posted through handler instead of
                                                    // being called here.
                                                    handler.post(() -> initViews());
                                                    return;
                                                }
                                                targetPos++;
                                            }
                                        }
                                    }.start();
                                } else {
                                    initViews();
                                }
                                // Large screens may rotate freely; other screens stay in portrait.
                                setRequestedOrientation(DisplayUtil.isLargeScreen(this) ? ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * 初始化视图
     */
    public final void initViews() {
        // 获取传入的数据
        currentFestival = (festival) getIntent().getSerializableExtra("festival");
        // pos defaults to 0 when absent. The counter on the next lines shows pos + 1 over the list
        // size, so pos 2 in a 10-entry list reads "3/10".
        currentPosition = getIntent().getIntExtra("pos", 0);

        // 设置初始颜色
        ((CardView) binding.e).setCardBackgroundColor(currentFestival.getColor());
        // The check card is tinted with the festival's color, and that same color is also kept as
        // currentColor.
        currentColor = currentFestival.getColor();
        ((TextView) binding.f).setText((currentPosition + 1) + "/" + DisplayUtil.festivalList.size());

        // 初始化 ViewPager2
        pagerAdapter = new FestivalPagerAdapter();
        ((ViewPager2) binding.i).setAdapter(pagerAdapter);

        // 设置初始位置
        ((ViewPager2) binding.i).setCurrentItem(currentPosition, false);

        // 添加页面切换监听器
        ((ViewPager2) binding.i).registerOnPageChangeCallback(new FestivalPageCallback(this));
    }

    /**
     * Closes this screen; the back button's click handler.
     */
    public void back(View view) {
        finish();
    }

    /**
     * Handles configuration changes the activity declares itself.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recreates only when the night-mode value differs from the stored global, so the theme
        // chosen by applyTheme in onCreate is reapplied; the global is updated first.
        if (AppPaths.nightMode != KeyboardUtils.getNightMode(this)) {
            AppPaths.nightMode = KeyboardUtils.getNightMode(this);
            recreate();
        }
    }
    public void showMore(View view) {
        String name;
        // With no festival loaded yet, a fixed name is used so the page still opens.
        if (currentFestival == null) {
            name = "毛泽东诞辰纪念";
        }else{
            name = currentFestival.getName();
        }

        // Some festival names are mapped to a different article title; any other name is used
        // unchanged.
        switch (name) {
            case "毛泽东诞辰纪念":
            case "毛泽东逝世纪念":
                name = "毛泽东";
                break;
            case "消费权益日":

                name = "国际消费者权益日";
                break;


        }
        Intent intent = new Intent(this, urlBrowseActivity.class);
        // The current time in milliseconds is added as a query parameter, so every request has a
        // different URL.
        intent.putExtra("url", "https://baike.baidu.com/item/" + name + "?timestamp=" + System.currentTimeMillis());
        intent.putExtra("title", name);
        startActivity(intent);
        // Uses a custom enter animation with no exit animation (0).
        overridePendingTransition(R.anim.activity_open_collection, 0);
    }
    /**
     * ViewPager2 的 Adapter
     * 用于在左右滑动时切换显示不同的节日
     */
    public class FestivalPagerAdapter extends RecyclerView.Adapter<FestivalPagerAdapter.PagerViewHolder> {

        /**
         * Uses the festival's database id from the shared list at the same position.
         */
        @Override
        public long getItemId(int position) {
            return DisplayUtil.festivalList.get(position).getId();
        }

        @NonNull
        @Override
        public PagerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated into the parent without attaching it, as the RecyclerView attaches page
            // views itself.
            View view = LayoutInflater.from(festivalDetailsActivity.this)
                    .inflate(R.layout.viewpager_festival, parent, false);
            // Uses the same lookup chain as onCreate: id follows the current lookup so the
            // exception names the first missing view.
            int id = R.id.background;
            View background = ViewFinder.findChildViewById(view, R.id.background);
            if (background != null) {
                id = R.id.bg;
                ImageView bg = (ImageView) ViewFinder.findChildViewById(view, R.id.bg);
                if (bg != null) {
                    id = R.id.date;
                    TextView date = (TextView) ViewFinder.findChildViewById(view, R.id.date);
                    if (date != null) {
                        id = R.id.icon;
                        ImageView icon = (ImageView) ViewFinder.findChildViewById(view, R.id.icon);
                        if (icon != null) {
                            id = R.id.introduction;
                            TextView introduction = (TextView) ViewFinder.findChildViewById(view, R.id.introduction);
                            if (introduction != null) {
                                ConstraintLayout layout = (ConstraintLayout) view;
                                id = R.id.title;
                                TextView title = (TextView) ViewFinder.findChildViewById(view, R.id.title);
                                if (title != null) {
                                    id = R.id.view46;
                                    View view46 = ViewFinder.findChildViewById(view, R.id.view46);
                                    if (view46 != null) {
                                        // The root layout is passed twice, once as the root view
                                        // and once as a child slot.
                                        ViewpagerFestivalBinding binding = new ViewpagerFestivalBinding(layout, background,
                                                bg, date, icon, introduction, layout, title, view46);
                                        return new PagerViewHolder(binding);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        @Override
        public void onBindViewHolder(@NonNull PagerViewHolder holder, @SuppressLint("RecyclerView") int position) {
            // Every page is bound from the shared list at its adapter position.
            festival festival = DisplayUtil.festivalList.get(position);
            holder.binding.title.setText(festival.getName());
            // The introduction below is looked up by the title text just set, and is indented with
            // five leading spaces.
            holder.binding.date.setText(festival.getTime_details());

            // 设置简介文本
            holder.binding.introduction.setText("     " + FestivalHelper.getIntroduction(holder.binding.title.getText().toString()));

            // 加载图标
            com.bumptech.glide.Glide.with(festivalDetailsActivity.this)
                    .load(festival.getIcon_url()).diskCacheStrategy(application.cacheFlag ? com.bumptech.glide.load.engine.DiskCacheStrategy.DATA : com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .apply(new com.bumptech.glide.request.RequestOptions().transform(new CircleCrop()))
                    .into(holder.binding.icon);
            // The page background gets the festival's color, and the cover image below fades in
            // over 250 ms.
            holder.binding.background.setBackgroundColor(festival.getColor());

            // 加载背景图
            com.bumptech.glide.Glide.with(festivalDetailsActivity.this)
                    .load(festival.getCoverUrl())
                            .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade(250))
                    .diskCacheStrategy(application.cacheFlag ? com.bumptech.glide.load.engine.DiskCacheStrategy.DATA : com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .into(holder.binding.bg);
        }

        @Override
        public int getItemCount() {
            // The page count follows the shared list, so the list must be set before the adapter
            // is attached.
            return DisplayUtil.festivalList.size();
        }

        /**
         * ViewPager2 的 ViewHolder
         */
        public class PagerViewHolder extends RecyclerView.ViewHolder {
            public ViewpagerFestivalBinding binding;

            public PagerViewHolder(ViewpagerFestivalBinding binding) {
                // The holder's item view is the binding's root layout.
                super(binding.rootView);
                this.binding = binding;
            }
        }
    }
}
