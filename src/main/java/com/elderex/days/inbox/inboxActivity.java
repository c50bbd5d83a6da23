/*
 * Shows the days whose status is 'inbox' in a RecyclerView and lets the user search them by title.
 * Each edit of the search field, and each dialog listener after it deletes or resets a day, calls
 * filterDays. filterDays re-queries LitePal, replaces days and its alias dayList, marks today's
 * days with item type 16, puts a count header of type 12 in front and redraws. DayAdapter turns
 * each day's itemType into a holder kind and, in card and compact rows, colours the parts of the
 * title that match searchText. The receiver for "searchActivity" broadcasts lives from onCreate to
 * onDestroy.
 */
package com.elderex.days.inbox;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import display.DisplayUtil;

import app.activityresult.IntentLauncher;
import app.click2.DispatchClickListener;
import app.databinding.DayDetailBinding;
import app.databinding.HeaderFestivalBinding;
import app.databinding.ItemDayBinding;
import app.databinding.ItemDayTodayBinding;
import app.databinding.SimpleItemBinding;
import app.events.InboxLongClickListener;
import app.events.InboxReceiver;
import app.events.InboxTouchListener;
import app.listener.EditorActionListener;
import app.ui.DayTitleHolder;

import ui.ColorProvider;

import com.bumptech.glide.RequestBuilder;
import com.elderex.days.R;
import com.elderex.days.application;
import com.elderex.days.database.day;
import com.elderex.days.main.list.MyLinearLayoutManager;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import config.AppPaths;

import app.graphics.DrawableUtils;

import app.font.FontConfig;

import org.litepal.LitePal;

import util.ColorUtil;

import ui.KeyboardUtils;

public class inboxActivity extends BaseActivity {
    public DayDetailBinding binding;
    /**
     * Kept in step with the search field by onTextChanged. Empty means no search, so filterDays
     * then runs with false.
     */
    public String searchText = "";
    /**
     * Replaced by a new list on each filterDays call. Index 0 is the count header whenever the
     * list is non-empty.
     */
    public List<day> days = new ArrayList<>();
    // The same list under the name ActivityResultHandler reads; filterDays keeps it in step.
    public List<day> dayList = days;
    public List<day> selectedDays = new ArrayList<>();
    public Handler handler = new Handler();
    public com.elderex.days.inbox.inboxActivity.DayAdapter adapter;
    public BroadcastReceiver receiver;

    public final IntentLauncher presenter = new IntentLauncher(this);

    @SuppressLint({"NonConstantResourceId", "SetTextI18n"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KeyboardUtils.applyTheme(this);
        binding = DayDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());

        //设置搜索
        binding.subtitleText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence arg, int start, int before, int count) {
                // Each keystroke re-queries the database. The preview image is visible exactly
                // while the search text is non-empty.
                searchText = arg.toString();
                if (searchText.isEmpty()) {
                    binding.previewImage.setVisibility(View.INVISIBLE);
                    filterDays(false);
                } else {
                    binding.previewImage.setVisibility(View.VISIBLE);
                    filterDays(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        //绑定键盘搜索回调
        binding.subtitleText.setOnEditorActionListener(new EditorActionListener(this, 1));

        //绑定适配器
        MyLinearLayoutManager layoutManager =
                new MyLinearLayoutManager(this) {
                    @Override
                    public int k1(@NonNull RecyclerView.State state) {

                        return 1000;
                    }
                };
        layoutManager.G0(true);
        layoutManager.C = 10;
        ((RecyclerView) binding.listView).setLayoutManager(layoutManager);
        adapter = new DayAdapter();
        ((RecyclerView) binding.listView).setAdapter(adapter);

        //创建广播接收器并注册
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("searchActivity");
        receiver = new InboxReceiver(this);
        // Registered here and unregistered in onDestroy. The filter holds only "searchActivity",
        // so the "MainActivity" broadcasts sent by the dialog listeners do not reach this
        // receiver.
        registerReceiver(receiver, intentFilter);

        //刷新
        filterDays(!searchText.isEmpty());
    }

    @SuppressLint("NonConstantResourceId")
    public void cancel(View view) {
        binding.headerView.getRootView().setVisibility(View.VISIBLE);
        binding.refreshLayout.setVisibility(View.INVISIBLE);
        // setText notifies the TextWatcher above, which runs filterDays(false) and sets the header
        // and list visibility once more.
        binding.subtitleText.setText("");
        searchText = "";
    }


    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Recreates only when night mode differs from the cached AppPaths.nightMode. The cache is
        // updated before recreate, so later configuration changes compare against the new mode.
        if (AppPaths.nightMode != KeyboardUtils.isNightMode(this)) {
            AppPaths.nightMode = KeyboardUtils.isNightMode(this);
            recreate();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    public class DayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Loaded once per adapter. Reused for the date and count texts of card rows and the date
         * text of compact rows.
         */
        public Typeface typeface = Typeface.createFromAsset(getResources().getAssets(), "Mitype2019-70.ttf");
        /**
         * Not tinted directly: compact rows tint the result of DrawableUtils.copy(todayIcon) with
         * each day's dark colour.
         */
        public Drawable todayIcon = getResources().getDrawable(R.drawable.cricle_today);

        // 供外部的对话框监听器访问所在的 Activity
        public final inboxActivity activity = inboxActivity.this;
        public final inboxActivity this$0 = inboxActivity.this;
        //颜色初始化
        public int birthdayColor;
        public int backgroundColor;
        public int buttonGrayColor;

        /**
         * Reads colours from theme attributes at construction. birthdayColor, from
         * R.attr.birthdayColor, is the colour that marks search matches in titles.
         */
        public DayAdapter() {
            DisplayUtil.dp2px(inboxActivity.this, 15.0f);
            getResources().getColor(R.color.shadownColor);
            //初始化颜色
            birthdayColor = ColorUtil.getAttrColor(inboxActivity.this, R.attr.birthdayColor,
                    Color.BLACK);
            ColorUtil.getAttrColor(inboxActivity.this, R.attr.colorPrimary,
                    Color.BLACK);
            ColorUtil.getAttrColor(inboxActivity.this,
                    R.attr.memorialDayColor,
                    Color.BLACK);
            ColorUtil.getAttrColor(inboxActivity.this,
                    R.attr.splitLine_Color,
                    Color.BLACK);
            ColorUtil.getAttrColor(inboxActivity.this, R.attr.titleColor,
                    Color.BLACK);
            ColorUtil.getAttrColor(inboxActivity.this,
                    R.attr.DialogBackgroundColor,
                    Color.BLACK);
            backgroundColor = ColorUtil.getAttrColor(inboxActivity.this,
                    R.attr.backgroundColor,
                    Color.BLACK);
            buttonGrayColor = ColorUtil.getAttrColor(inboxActivity.this,
                    R.attr.color_button_gray,
                    Color.BLACK);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Maps the itemType returned by getItemViewType: 12 is the title header, 13 a spacer,
            // 15 a simple row, 14 a card and 16 a compact row. Any other value gets a card, so a
            // day with an unexpected type still renders as a card.
            switch (viewType) {
                case 12:
                    return new TitleViewHolder(DayTitleHolder.inflate(LayoutInflater.from(inboxActivity.this), parent, false));
                case 13:
                    return new SpacerViewHolder(HeaderFestivalBinding.inflate(LayoutInflater.from(inboxActivity.this), parent, false));
                case 15:
                    return new SimpleViewHolder(SimpleItemBinding.inflate(LayoutInflater.from(inboxActivity.this), parent, false));
                case 14:
                    return new CardViewHolder(ItemDayBinding.inflate(LayoutInflater.from(inboxActivity.this), parent, false));
                case 16:
                    return new CompactViewHolder(ItemDayTodayBinding.inflate(LayoutInflater.from(inboxActivity.this), parent, false));
            }
            return new CardViewHolder(ItemDayBinding.inflate(LayoutInflater.from(inboxActivity.this), parent, false));
        }

        /**
         * Fills a possibly recycled holder from days.get(position). Title rows get only their
         * text, and spacer and simple rows get nothing bound. Card and compact rows set every view
         * they touch, because the holder may still show a previous row's state.
         */
        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            //处理卡片
            if (holder instanceof CardViewHolder) {
                //视图持有者
                CardViewHolder cardViewHolder = (CardViewHolder) holder;
                //获取item
                day day = days.get(position);
                //设置位置
                cardViewHolder.itemView.setTag(position);
                //设置日期
                cardViewHolder.binding.dateText.setText(day.getDate_target());
                cardViewHolder.binding.dateText.setTypeface(typeface);
                cardViewHolder.binding.hasText.setText(day.getDay_str());
                cardViewHolder.binding.dayText.setText(day.getDate_str());

                cardViewHolder.binding.hasText.setTypeface(typeface);

                //设置搜索时获取匹配的内容并染色
                String subtitle_str = day.getTitle();
                SpannableString spannableString = new SpannableString(subtitle_str);
                // Pattern.quote makes searchText literal, so a search for "a.b" colours only that
                // exact text. While not searching, searchText is empty and only zero-length spans
                // are set, so nothing is coloured.
                Pattern pattern = Pattern.compile(Pattern.quote(searchText));
                Matcher matcher = pattern.matcher(spannableString);
                // find() moves left to right over matches that do not overlap. For example, "ab"
                // in "abab" colours 0–2 and 2–4.
                while (matcher.find()) {
                    int start = matcher.start();
                    int end = matcher.end();
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(birthdayColor);
                    spannableString.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                cardViewHolder.binding.subtitleText.setText(spannableString);
                cardViewHolder.binding.dividerView.setVisibility(View.INVISIBLE);
                //处理图标
                if (day.isHasEmoji_boolean()) {
                    // Emoji rows show the emoji text over a half-transparent circle and hide the
                    // picture. The other branch restores full alpha and the picture, so both
                    // branches set both views for recycled holders.
                    if (FontConfig.customFont) {
                        cardViewHolder.binding.titleText.setTypeface(FontConfig.typeface);
                    }
                    //设置标题图标透明
                    cardViewHolder.binding.cricleView.setAlpha(0.5f);
                    cardViewHolder.binding.titleText.setText(day.getEmoji());
                    cardViewHolder.binding.titleText.setVisibility(View.VISIBLE);
                    cardViewHolder.binding.iconImage.setVisibility(View.INVISIBLE);
                } else {
                    cardViewHolder.binding.cricleView.setAlpha(1f);
                    cardViewHolder.binding.titleText.setVisibility(View.INVISIBLE);
                    cardViewHolder.binding.iconImage.setVisibility(View.VISIBLE);

                    //glide
                    RequestBuilder requestBuilder;

                    // In Glide, DATA caches only the source data, while ALL also caches the
                    // transformed result. application.useCenterCrop picks between them, and the
                    // circle crop below is applied before loading into iconImage.
                    requestBuilder = (RequestBuilder) com.bumptech.glide.Glide.with(inboxActivity.this)
                            .load(day.getPicture_cut()).diskCacheStrategy(application.useCenterCrop ? DiskCacheStrategy.DATA : DiskCacheStrategy.ALL);

                    requestBuilder.apply(new com.bumptech.glide.request.RequestOptions().transform(new CircleCrop())).into(cardViewHolder.binding.iconImage);
                }


                //处理紧急度
                if (day.isCountdown() && day.getCreateMethod() != 1 && !day.isPass() && day.getProgress() != 0) {
                    // The ring shows only for a countdown whose createMethod is not 1, that has
                    // not passed, and that has non-zero progress. A passed countdown, or one at
                    // progress 0, hides it. Its colour is the day's own when hasCover is true,
                    // otherwise the theme colour.
                    cardViewHolder.binding.progressRing.setVisibility(View.VISIBLE);
                    if (day.hasCover()) {
                        cardViewHolder.binding.progressRing.setColor(day.getColor());
                    } else {
                        cardViewHolder.binding.progressRing.setColor(ColorProvider.getThemeColor());
                    }
                    cardViewHolder.binding.progressRing.setProgress(day.getProgress());
                } else {
                    cardViewHolder.binding.progressRing.setVisibility(View.INVISIBLE);
                }
                // Click, long-click and touch listeners are built fresh on every bind, so they
                // hold this row's day and position, not those of the row the holder showed before.
                // Card rows pass 2 and 0, where compact rows pass 3 and 1.
                cardViewHolder.binding.containerLayout.setOnClickListener(new DispatchClickListener(this, cardViewHolder, day, 2));


                cardViewHolder.binding.containerLayout.setOnLongClickListener(new InboxLongClickListener(this, cardViewHolder, position, day, 0));

                cardViewHolder.binding.containerLayout.setOnTouchListener(new InboxTouchListener(this, day, cardViewHolder, 0));
            } else if (holder instanceof CompactViewHolder) {
                // Compact rows are what filterDays assigns to today's days (type 16). They show
                // the date, title and a tinted today badge, but no progress ring.
                CompactViewHolder cardViewHolder = (CompactViewHolder) holder;
                //获取item
                day day = days.get(position);
                //设置位置
                cardViewHolder.itemView.setTag(position);
                cardViewHolder.binding.dateText.setTypeface(typeface);
                String subtitle_str = day.getTitle();
                SpannableString spannableString = new SpannableString(subtitle_str);
                Pattern pattern = Pattern.compile(Pattern.quote(searchText));
                Matcher matcher = pattern.matcher(spannableString);
                while (matcher.find()) {
                    int start = matcher.start();
                    int end = matcher.end();
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(birthdayColor);
                    spannableString.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                Drawable icon = DrawableUtils.copy(todayIcon);
                icon.setTint(day.getColor_dark());
                cardViewHolder.binding.todayView.setBackground(icon);
                cardViewHolder.binding.subtitleText.setText(spannableString);
                cardViewHolder.binding.dateText.setText(days.get(position).getDate_target());

                cardViewHolder.binding.dividerView.setVisibility(View.INVISIBLE);
                //处理图标
                if (day.isHasEmoji_boolean()) {
                    if (FontConfig.customFont) {
                        cardViewHolder.binding.emojiText.setTypeface(FontConfig.typeface);
                    }
                    //设置标题图标透明
                    cardViewHolder.binding.cricleView.setAlpha(0.5f);
                    cardViewHolder.binding.emojiText.setText(day.getEmoji());
                    cardViewHolder.binding.emojiText.setVisibility(View.VISIBLE);
                    cardViewHolder.binding.iconImage.setVisibility(View.INVISIBLE);
                } else {
                    cardViewHolder.binding.cricleView.setAlpha(1f);
                    cardViewHolder.binding.emojiText.setVisibility(View.INVISIBLE);
                    cardViewHolder.binding.iconImage.setVisibility(View.VISIBLE);

                    //glide
                    RequestBuilder requestBuilder;

                    requestBuilder = (RequestBuilder) com.bumptech.glide.Glide.with(inboxActivity.this)
                            .load(day.getPicture_cut()).diskCacheStrategy(application.useCenterCrop ? DiskCacheStrategy.DATA : DiskCacheStrategy.ALL);

                    requestBuilder.apply(new com.bumptech.glide.request.RequestOptions().transform(new CircleCrop())).into(cardViewHolder.binding.iconImage);
                }

                cardViewHolder.binding.containerLayout.setOnClickListener(new DispatchClickListener(this, cardViewHolder, day, 3));

                cardViewHolder.binding.containerLayout.setOnLongClickListener(new InboxLongClickListener(this, cardViewHolder, position, day, 1));

                cardViewHolder.binding.containerLayout.setOnTouchListener(new InboxTouchListener(this, day, cardViewHolder, 1));
            } else if (holder instanceof TitleViewHolder) {
                // Title rows are the count header that filterDays puts at index 0, so only the
                // title text is bound.
                day day = days.get(position);
                ((TextView) ((TitleViewHolder) holder).binding.second).setText(day.getTitle());
            }
        }

        @Override
        public int getItemCount() {
            // Includes the header row whenever days is non-empty. It is 0 for an empty inbox or
            // for a search with no match.
            return days.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Drives onCreateViewHolder. filterDays sets 16 for today's days and 12 for the
            // header, and other days keep the itemType they were loaded with.
            return days.get(position).itemType;
        }

        @Override
        public long getItemId(int position) {
            return days.get(position).getCreateTime();
        }

        public class TitleViewHolder extends RecyclerView.ViewHolder {

            public DayTitleHolder binding;

            public TitleViewHolder(DayTitleHolder binding) {
                super((FrameLayout) binding.root);
                this.binding = binding;
            }
        }

        public class SpacerViewHolder extends RecyclerView.ViewHolder {

            public SpacerViewHolder(HeaderFestivalBinding binding) {
                super(binding.getRootView());
            }
        }

        public class CardViewHolder extends RecyclerView.ViewHolder {

            public ItemDayBinding binding;

            public CardViewHolder(ItemDayBinding binding) {
                super(binding.getRootView());
                this.binding = binding;
            }
        }

        public class CompactViewHolder extends RecyclerView.ViewHolder {

            public ItemDayTodayBinding binding;

            public CompactViewHolder(ItemDayTodayBinding binding) {
                super(binding.getRootView());
                this.binding = binding;
            }
        }

        public class SimpleViewHolder extends RecyclerView.ViewHolder {

            public SimpleViewHolder(SimpleItemBinding binding) {
                super(binding.getRootView());
            }
        }
    }

    /**
     * Rebuilds days from the database: a title substring search when showCount is true, otherwise
     * every inbox day. A non-empty result gets a title row at index 0, e.g. 3 matches become 4
     * rows headed "找到3个结果".
     */
    // Redraws the list after an edited day was reloaded into it.
    @SuppressLint("NotifyDataSetChanged")
    public final void updateSelectionState(boolean hasSelection) {
        // Ignores hasSelection and redraws from the current days without querying the database.
        // filterDays is the call that reloads.
        adapter.notifyDataSetChanged();
    }

    /**
     * At every call site shown, showCount is true exactly when searchText is non-empty.
     */
    @SuppressLint({"NonConstantResourceId", "NotifyDataSetChanged"})
    public final void filterDays(boolean showCount) {
        if (showCount) {
            // searchText goes in as a bound argument wrapped in %, so a search for "ab" finds
            // every inbox title containing "ab".
            this.days = LitePal.where("title like ? and status='inbox'", "%" + searchText + "%").find(day.class);
        } else {
            this.days = LitePal.where("status='inbox'").find(day.class);
        }
        // days now points at a new list, so dayList must be reassigned or it would keep the
        // previous result.
        this.dayList = this.days;

        for (day day : this.days) {
            // Each loaded day gets initTimes before the isToday check and before binding. Days
            // that are today switch to type 16, the compact row.
            day.initTimes();
            if (day.isToday())
                day.setItemType(16);
        }
        // With no rows the list is hidden. The header view shows only when a search found nothing,
        // so an empty inbox with no search shows neither.
        if (this.days.isEmpty()) {
            if (showCount){
                binding.headerView.getRootView().setVisibility(View.VISIBLE);
            }
            else {
                binding.headerView.getRootView().setVisibility(View.INVISIBLE);
            }
            binding.refreshLayout.setVisibility(View.INVISIBLE);
        } else {
            // The header is an unsaved day that serves only through its title and type 12. size()
            // is read before the insert, so the count leaves the header out.
            day day = new day();
            if (showCount) {
                day.setTitle("找到" + this.days.size() + "个结果");
            } else {
                day.setTitle("收纳箱有" + this.days.size() + "个日子");
            }
            day.setItemType(12);
            this.days.add(0, day);
            binding.headerView.getRootView().setVisibility(View.INVISIBLE);
            binding.refreshLayout.setVisibility(View.VISIBLE);
        }

        // A full refresh, since days is a different list and any position may have moved.
        adapter.notifyDataSetChanged();
    }
}
