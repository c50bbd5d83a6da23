/*
 * Searches stored day records by title as the user types and shows the matches in a list. Each
 * text change stores the keyword and either hides the result views (empty text) or runs
 * searchDays, which queries LitePal, marks today's records, prepends a count header row and
 * refreshes SearchAdapter. SearchAdapter reads the activity's days list directly and chooses a row
 * layout from each record's itemType: 12 for the header, 16 for today's records, cards for most
 * others, with the keyword highlighted in each title. A broadcast receiver for the
 * "searchActivity" action is registered in onCreate and unregistered in onDestroy.
 */
package com.elderex.days.main.search;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.activityresult.IntentLauncher;

import base.BaseActivity;


import ui.ColorProvider;

import com.bumptech.glide.Glide;
import com.elderex.days.R;
import com.elderex.days.application;
import com.elderex.days.database.day;
import com.elderex.days.main.list.MyLinearLayoutManager;
import com.elderex.days.myViews.springbackLaytout.SpringBackLayout;

import databinding.ActivitySearchBinding;
import databinding.EmptyViewBinding;
import app.databinding.HeaderFestivalBinding;
import app.databinding.ItemDayBinding;
import app.databinding.ItemDayTodayBinding;
import databinding.ItemPlaceholderBinding;

import display.DisplayUtil;

import app.graphics.DrawableUtils;

import app.font.FontConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ui.KeyboardUtils;

import listeners.SearchItemClickListener;
import listeners.SearchItemLongClickListener;
import listeners.SearchItemTouchListener;
import listeners.SearchReceiver;

import online.osslab.CircleProgressBar;


import org.litepal.LitePal;

import config.AppPaths;

import util.ColorUtil;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import app.ui.DayTitleHolder;

import app.upload.ViewFinder;

/**
 * Its fields are public and shared: SearchAdapter reads keyword and days on every bind, so both
 * must hold their new values before the adapter is notified.
 */
public class searchActivity extends BaseActivity {
    //region 变量定义
    public final IntentLauncher helper = new IntentLauncher(this);

    /**
     * Created near the end of onCreate; searchDays calls notifyDataSetChanged on it after every
     * query.
     */
    public SearchAdapter adapter;

    public static final int DEFAULT_VALUE = 0;
    public ActivitySearchBinding binding;
    public List<day> days = new ArrayList<>();
    // The same list under the name ActivityResultHandler reads; searchDays keeps it in step.
    public List<day> dayList = days;
    public BroadcastReceiver receiver;

    /**
     * Stays null until the first text change. The delayed search and the search key both skip
     * searching while it is null. The adapter also uses it to highlight matches.
     */
    public String keyword;
    /**
     * Built without a Looper argument, so it posts to the thread that creates the activity, the
     * main thread here.
     */
    public Handler handler = new Handler();

    //endregion

    //region 生命周期
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        KeyboardUtils.applyTheme(this);

        // Inflated with no parent; it becomes the content view only after every required child has
        // been found.
        View view = getLayoutInflater().inflate(R.layout.activity_search, null, false);
        // 逐个查找布局中的控件，缺少任何一个都抛出异常
        int missingId = R.id.empty;
        View emptyView = ViewFinder.findChildViewById(view, R.id.empty);
        if (emptyView != null) {
            EmptyViewBinding emptyHeader = EmptyViewBinding.bind(emptyView);
            missingId = R.id.et_search;
            EditText keywordInput = (EditText) ViewFinder.findChildViewById(view, R.id.et_search);
            if (keywordInput != null) {
                missingId = R.id.ic_load;
                ProgressBar loadingBar = (ProgressBar) ViewFinder.findChildViewById(view, R.id.ic_load);
                if (loadingBar != null) {
                    missingId = R.id.imageView27;
                    ImageView imageView27 = (ImageView) ViewFinder.findChildViewById(view, R.id.imageView27);
                    if (imageView27 != null) {
                        missingId = R.id.imageView57;
                        ImageView imageView57 = (ImageView) ViewFinder.findChildViewById(view, R.id.imageView57);
                        if (imageView57 != null) {
                            missingId = R.id.img_cancel;
                            ImageView clearButton = (ImageView) ViewFinder.findChildViewById(view, R.id.img_cancel);
                            if (clearButton != null) {
                                missingId = R.id.recyclerView;
                                RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, R.id.recyclerView);
                                if (recyclerView != null) {
                                    missingId = R.id.scrollView;
                                    SpringBackLayout scrollView = (SpringBackLayout) ViewFinder.findChildViewById(view, R.id.scrollView);
                                    if (scrollView != null) {
                                        missingId = R.id.topLayout;
                                        ConstraintLayout topLayout = (ConstraintLayout) ViewFinder.findChildViewById(view, R.id.topLayout);
                                        if (topLayout != null) {
                                            ConstraintLayout rootLayout = (ConstraintLayout) view;
                                            binding = new ActivitySearchBinding(rootLayout, emptyHeader, keywordInput, loadingBar,
                                                    imageView27, imageView57, clearButton, recyclerView, scrollView, topLayout);
                                            setContentView(rootLayout);
                                            // Focus goes to the input so typing can start at once.
                                            binding.keywordInput.requestFocus();

                                            binding.keywordInput.addTextChangedListener(new TextWatcher() {
                                                @Override
                                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                                }

                                                @Override
                                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                                    // Stored before searching because searchDays builds
                                                    // its query from this field and the adapter
                                                    // highlights with it.
                                                    keyword = s.toString();
                                                    // Clearing the text only hides the views; days keeps
                                                    // the last results.
                                                    if (keyword.isEmpty()) {
                                                        binding.scrollView.setVisibility(View.INVISIBLE);
                                                        binding.emptyHeader.getRoot().setVisibility(View.INVISIBLE);
                                                        binding.clearButton.setVisibility(View.INVISIBLE);
                                                    } else {
                                                        // Runs a full database query on the main thread for
                                                        // every non-empty change, including each keystroke.
                                                        searchDays(searchActivity.this);
                                                        binding.clearButton.setVisibility(View.VISIBLE);
                                                    }
                                                }

                                                @Override
                                                public void afterTextChanged(Editable s) {

                                                }
                                            });
                                            // Runs one search 400 ms after creation, once the
                                            // user has typed.
                                            handler.postDelayed(() -> {
                                                if (keyword != null) {
                                                    searchDays(searchActivity.this);
                                                }
                                            }, 400L);

                                            binding.keywordInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                                                @Override
                                                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                                                    // Returning true consumes the search action, which
                                                    // searches only once the user has typed. Any other
                                                    // action is left to the default handling.
                                                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                                                        if (keyword != null) {
                                                            searchDays(searchActivity.this);
                                                        }
                                                        return true;
                                                    }
                                                    return false;
                                                }
                                            });
                                            MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(searchActivity.this) {
                                                @Override
                                                public int k1(RecyclerView.State state) {
                                                    return 1000;
                                                }
                                            };
                                            myLinearLayoutManager.G0(true);
                                            myLinearLayoutManager.C = 10;
                                            binding.recyclerView.setLayoutManager(myLinearLayoutManager);
                                            adapter = new SearchAdapter();
                                            binding.recyclerView.setAdapter(adapter);


                                            // The filter matches only the action string
                                            // "searchActivity"; SearchReceiver is handed this
                                            // activity.
                                            IntentFilter intentFilter = new IntentFilter();
                                            intentFilter.addAction("searchActivity");
                                            receiver = new SearchReceiver(this);
                                            registerReceiver(receiver, intentFilter);
                                            // Returning here skips the throw below, which is
                                            // reached only when some lookup returned null.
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
        // getResourceName gives the full resource name (package, type and entry) of the missing
        // ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Public entry point that just runs searchDays on the given activity.
     */
    public static void refreshResults(searchActivity activity) {
        searchDays(activity);
    }

    public static void searchDays(searchActivity activity) {
        // The bound argument wraps the keyword in % wildcards, so keyword "生日" matches any title
        // containing it, and only rows whose status is 'normal' are returned. The result replaces
        // days with a new list.
        activity.days = LitePal.where("title like ? and status='normal'", "%" + activity.keyword + "%").find(day.class);
        // The field initialiser only copied the reference once, so without this reassignment
        // dayList would still point at the old list.
        activity.dayList = activity.days;

        // Type 16 sends today's records to CoverViewHolder; other records keep the itemType they
        // were loaded with.
        for (day day : activity.days) {
            day.initTimes();
            if (day.isToday()) {
                day.setItemType(16);
            }
        }
        // Checked before the header row is added, so this branch means the query matched nothing.
        if (activity.days.isEmpty()) {
            activity.binding.emptyHeader.getRoot().setVisibility(View.VISIBLE);
            activity.binding.scrollView.setVisibility(View.INVISIBLE);

        } else {
            // The count is taken before the header is inserted: 3 matches give the title "找到3个结果"
            // and 4 rows, with the header at position 0 as type 12, bound by TitleViewHolder.
            day blankClass = new day();
            blankClass.setTitle("找到" + activity.days.size() + "个结果");
            blankClass.setItemType(12);
            activity.days.add(0, blankClass);

            activity.binding.emptyHeader.getRoot().setVisibility(View.INVISIBLE);
            activity.binding.scrollView.setVisibility(View.VISIBLE);

        }
        // A full refresh is used because the whole list was replaced rather than edited.
        activity.adapter.notifyDataSetChanged();
    }

    /**
     * 配置改变回调
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The new mode is stored before recreate, so the recreated activity sees matching values
        // and does not recreate again.
        if (AppPaths.nightMode != KeyboardUtils.getNightMode(this)) {
            AppPaths.nightMode = KeyboardUtils.getNightMode(this);
            recreate();
        }

    }

    /**
     * 活动被销毁回调
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(receiver);
    }
    //endregion


    public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final searchActivity activity = searchActivity.this;
        public final searchActivity this$0 = searchActivity.this;
        public final searchActivity owner = searchActivity.this;
        public Typeface typeface;
        public int birthdayColor;
        public int backgroundColor;
        public Drawable todayIcon;
        public int buttonGrayColor;

        public SearchAdapter() {
            // The asset font is loaded once here and reused for the date and count texts of every
            // row.
            typeface = Typeface.createFromAsset(getResources().getAssets(), "Mitype2019-70.ttf");
            DisplayUtil.dp2px(searchActivity.this, 15.0F);
            getResources().getColor(R.color.shadownColor);
            birthdayColor = ColorUtil.getAttrColor(searchActivity.this, R.attr.birthdayColor, -16777216);
            ColorUtil.getAttrColor(searchActivity.this, R.attr.colorPrimary, -16777216);
            ColorUtil.getAttrColor(searchActivity.this, R.attr.memorialDayColor, -16777216);
            ColorUtil.getAttrColor(searchActivity.this, R.attr.splitLine_Color, -16777216);
            ColorUtil.getAttrColor(searchActivity.this, R.attr.titleColor, -16777216);
            ColorUtil.getAttrColor(searchActivity.this, R.attr.DialogBackgroundColor, -16777216);
            backgroundColor = ColorUtil.getAttrColor(searchActivity.this, R.attr.backgroundColor, -16777216);
            // Base drawable for the background of today rows; each bind tints a per-row drawable
            // built from it.
            todayIcon = getResources().getDrawable(R.drawable.cricle_today);
            buttonGrayColor = ColorUtil.getAttrColor(searchActivity.this, R.attr.color_button_gray, -16777216);

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder;
            switch (viewType) {
                case 12:
                    DayTitleHolder dayTitleHolder = DayTitleHolder.inflate(LayoutInflater.from(searchActivity.this), parent, false);
                    viewHolder = new TitleViewHolder(dayTitleHolder);
                    break;
                case 13:
                    HeaderFestivalBinding headerFestivalBinding = HeaderFestivalBinding.inflate(LayoutInflater.from(searchActivity.this), parent, false);
                    viewHolder = new BlankViewHolder(headerFestivalBinding);
                    break;
                case 14:
                    viewHolder = new CardViewHolder(ItemDayBinding.inflate(LayoutInflater.from(searchActivity.this), parent, false));
                    break;
                case 15:
                    viewHolder = new PlaceholderViewHolder(ItemPlaceholderBinding.inflate(LayoutInflater.from(searchActivity.this), parent, false));
                    break;
                case 16:

                    viewHolder = new CoverViewHolder(ItemDayTodayBinding.inflate(LayoutInflater.from(searchActivity.this), parent, false));
                    break;
                // Any unlisted type falls back to the ordinary card layout.
                default:
                    viewHolder = new CardViewHolder(ItemDayBinding.inflate(LayoutInflater.from(searchActivity.this), parent, false));
                    break;
            }
            return viewHolder;
        }

        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            // Each branch ends in return, so only one holder kind is bound; festival-header and
            // placeholder holders have no branch and show as inflated.
            if (holder instanceof CardViewHolder) {
                CardViewHolder card = (CardViewHolder) holder;
                // Position indexes days directly, and the header occupies position 0, so record
                // rows start at position 1.
                day currentDay = days.get(position);
                card.itemView.setTag(position);
                card.binding.dateText.setText(currentDay.getDate_target());
                card.binding.dateText.setTypeface(typeface);
                card.binding.hasText.setText(currentDay.getDay_str());
                card.binding.dayText.setText(currentDay.getDate_str());
                card.binding.hasText.setTypeface(typeface);

                //搜索关键字高亮

                SpannableString spannableString = new SpannableString(currentDay.getTitle());
                // Pattern.quote makes regex characters in the keyword match literally, and with no
                // flags the match is case-sensitive. Keyword "a" in title "banana" colours the
                // ranges 1-2, 3-4 and 5-6.
                Pattern A = Pattern.compile(Pattern.quote(keyword));
                Matcher a = A.matcher(spannableString);
                while (a.find()) {
                    int strat_a = a.start();
                    int end_a = a.end();
                    spannableString.setSpan(new ForegroundColorSpan(birthdayColor), strat_a,
                            end_a, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                card.binding.subtitleText.setText(spannableString);
                // The divider is hidden on every search row.
                card.binding.dividerView.setVisibility(View.INVISIBLE);

                // Holders are recycled, so both branches set alpha and both visibilities; a view
                // reused from the other kind of row would otherwise keep its old icon or emoji
                // state.
                if (currentDay.isHasEmoji_boolean()) {
                    if (FontConfig.customFont) {
                        card.binding.titleText.setTypeface(FontConfig.typeface);
                    }
                    card.binding.cricleView.setAlpha(0.5f);
                    card.binding.titleText.setText(currentDay.getEmoji());
                    card.binding.titleText.setVisibility(View.VISIBLE);
                    card.binding.iconImage.setVisibility(View.INVISIBLE);
                } else {
                    card.binding.cricleView.setAlpha(1f);
                    card.binding.titleText.setVisibility(View.INVISIBLE);
                    card.binding.iconImage.setVisibility(View.VISIBLE);
                    // 显示裁剪过的封面
                    Glide.with(searchActivity.this).load(currentDay.getPicture_cut()).apply(new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(application.cacheEnabled ? com.bumptech.glide.load.engine.DiskCacheStrategy.DATA : com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).transform(new CircleCrop())).into(card.binding.iconImage);
                }

                // The ring is hidden if any one condition holds: not a countdown, createMethod 1,
                // already passed, or zero progress. Only an unpassed countdown with non-zero
                // progress shows it.
                if (!currentDay.isCountdown() || currentDay.getCreateMethod() == 1 || currentDay.isPass() || currentDay.getProgress() == 0) {
                    (card.binding.progressRing).setVisibility(View.INVISIBLE);
                } else {
                    // 设置进度条可见
                    (card.binding.progressRing).setVisibility(View.VISIBLE);
                    // 有封面的话就设置为封面的颜色
                    if (currentDay.hasCover()) {
                        // Records with a cover use their own colour; the rest use the theme
                        // colour.
                        card.binding.progressRing.setColor(currentDay.getColor());
                    } else {
                        card.binding.progressRing.setColor(ColorProvider.getThemeColor());
                    }
                    card.binding.progressRing.setProgress(currentDay.getProgress());

                }


                // The last listener argument is 0 for card rows and 1 for today rows.
                card.binding.containerLayout.setOnClickListener(new SearchItemClickListener(this, card, currentDay, 0));
                card.binding.containerLayout.setOnLongClickListener(new SearchItemLongClickListener(this, card, position, currentDay, 0));
                card.binding.containerLayout.setOnTouchListener(new SearchItemTouchListener(this, currentDay, card, 0));
                return;
            }
            // Today rows, type 16, use the today layout with a tinted background instead of day
            // counts.
            if (holder instanceof CoverViewHolder) {
                CoverViewHolder card = (CoverViewHolder) holder;
                day currentDay = days.get(position);
                card.itemView.setTag(position);
                card.binding.dateText.setTypeface(typeface);
                SpannableString spannableString = new SpannableString(currentDay.getTitle());
                Pattern A = Pattern.compile(Pattern.quote(keyword));
                Matcher a = A.matcher(spannableString);
                while (a.find()) {
                    int strat_a = a.start();
                    int end_a = a.end();
                    spannableString.setSpan(new ForegroundColorSpan(birthdayColor), strat_a,
                            end_a, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // The background for this row is tinted with the record's dark colour.
                Drawable drawable = DrawableUtils.copy(todayIcon);
                drawable.setTint(currentDay.getColor_dark());

                card.binding.todayView.setBackground(drawable);

                card.binding.subtitleText.setText(spannableString);

                card.binding.dateText.setText(currentDay.getDate_target());
                card.binding.dividerView.setVisibility(View.INVISIBLE);


                if (currentDay.isHasEmoji_boolean()) {
                    if (FontConfig.customFont) {
                        card.binding.emojiText.setTypeface(FontConfig.typeface);
                    }
                    card.binding.cricleView.setAlpha(0.5f);
                    card.binding.emojiText.setText(currentDay.getEmoji());
                    card.binding.emojiText.setVisibility(View.VISIBLE);
                    card.binding.iconImage.setVisibility(View.INVISIBLE);
                } else {
                    card.binding.cricleView.setAlpha(1f);
                    card.binding.emojiText.setVisibility(View.INVISIBLE);
                    card.binding.iconImage.setVisibility(View.VISIBLE);
                    // 显示裁剪过的封面
                    Glide.with(searchActivity.this).load(currentDay.getPicture_cut()).apply(new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(application.cacheEnabled ? com.bumptech.glide.load.engine.DiskCacheStrategy.DATA : com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).transform(new CircleCrop())).into(card.binding.iconImage);
                }


                card.binding.containerLayout.setOnClickListener(new SearchItemClickListener(this, card, currentDay, 1));
                card.binding.containerLayout.setOnLongClickListener(new SearchItemLongClickListener(this, card, position, currentDay, 1));
                card.binding.containerLayout.setOnTouchListener(new SearchItemTouchListener(this, currentDay, card, 1));


                return;
            }
            // Header row: shows the count title that searchDays put in the placeholder record.
            if (holder instanceof TitleViewHolder) {
                final day info = days.get(position);
                TitleViewHolder viewHolder2 = (TitleViewHolder) holder;
                TextView titleTextView = (TextView) (viewHolder2).binding.second;
                titleTextView.setText(info.getTitle());
                return;
            }


        }


        @Override
        public int getItemCount() {
            // The count includes the header row whenever there are results.
            return days.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Each record's itemType picks its layout in onCreateViewHolder.
            return days.get(position).itemType;
        }

        @Override
        public long getItemId(int position) {
            // Each row's item ID is the record's createTime.
            return days.get(position).getCreateTime();
        }

        public class CardViewHolder extends RecyclerView.ViewHolder {
            public ItemDayBinding binding;// 建立卡片视图的缓存类

            public CardViewHolder(ItemDayBinding binding1) {
                super(binding1.getRoot());
                binding = binding1;
            }
        }

        public class CoverViewHolder extends RecyclerView.ViewHolder {
            public ItemDayTodayBinding binding;// 建立卡片视图的缓存类

            public CoverViewHolder(ItemDayTodayBinding binding1) {
                super(binding1.getRoot());
                binding = binding1;
            }
        }

        public class TitleViewHolder extends RecyclerView.ViewHolder {
            public DayTitleHolder binding;

            public TitleViewHolder(DayTitleHolder binding1) {
                // The holder's item view is the binding's root, cast to FrameLayout.
                super((FrameLayout) binding1.rootView);
                binding = binding1;
            }
        }

        /**
         * Keeps no binding; onBindViewHolder has no branch for this holder.
         */
        public class BlankViewHolder extends RecyclerView.ViewHolder {

            public BlankViewHolder(HeaderFestivalBinding homeBlankBinding) {
                super(homeBlankBinding.getRoot());
            }
        }

        /**
         * Keeps no binding either and is never bound with data.
         */
        public class PlaceholderViewHolder extends RecyclerView.ViewHolder {

            public PlaceholderViewHolder(ItemPlaceholderBinding binding1) {
                super(binding1.getRoot());
            }
        }

    }

    /**
     * Clearing the text fires the watcher's empty branch, which hides the empty view again after
     * it is shown here, so both the results and the empty view end up invisible.
     */
    public void cancel(View view) {
        binding.emptyHeader.getRoot().setVisibility(View.VISIBLE);
        binding.scrollView.setVisibility(View.INVISIBLE);
        binding.keywordInput.setText("");
    }
}
