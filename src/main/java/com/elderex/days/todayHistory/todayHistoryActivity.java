/*
 * Shows a "today in history" list. onCreate binds the views, fills in the date and starts
 * loadHistory. A successful response is stored in rawResponse and handed to a HistoryLoadThread,
 * which fills items, sets hasPic and topTitle, and posts back through handler. A bad or failed
 * response posts DispatchRunnable code 5 instead. HistoryAdapter renders items by each bean's
 * viewType into a header, section, plain or picture row. toClickableText turns HTML links in row
 * text into spans that open urlBrowseActivity through openUrl.
 */
package com.elderex.days.todayHistory;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import databinding.HeaderTodayListBinding;
import databinding.HeaderTodayListTitleBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.activityresult.IntentLauncher;
import config.AppPaths;
import app.databinding.ActivityTodayHistoryBinding;
import app.databinding.ItemTodayHistoryBinding;
import app.databinding.PictureItemBinding;
import display.DisplayUtil;
import app.errorview.BindingHolder;
import app.history.FlaggedItemClickListener;
import app.history.GuardedItemClickListener;
import app.history.ItemClickListener;
import app.history.TitleAlphaScrollListener;
import app.net.ApiClient;
import app.sync.DispatchRunnable;
import common.TimeUtil;
import ui.KeyboardUtils;
import app.upload.ViewFinder;
import app.widget.WidgetUpdateTask;

import com.bumptech.glide.RequestBuilder;
import com.elderex.days.R;
import com.elderex.days.application;
import com.elderex.days.beans.gson.JsonBean;
import com.elderex.days.browse.urlBrowseActivity;
import com.elderex.days.myViews.RecyclerViewAtViewPager2;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import com.bumptech.glide.request.RequestOptions;

import okhttp3.Call;
import okhttp3.Response;

public class todayHistoryActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate only after every required view has been found.
     */
    public ActivityTodayHistoryBinding binding;
    /**
     * Written by the network callback and then read by HistoryLoadThread, which is started only
     * after this assignment.
     */
    public String rawResponse;
    public HistoryAdapter adapter;
    /**
     * Backing list for HistoryAdapter. It is refilled by HistoryLoadThread, which puts the
     * placeholder header at index 0.
     */
    public List<JsonBean> items = new ArrayList<>();
    /**
     * Created in the field initializer, so it is tied to the thread that constructs the activity.
     * Worker threads use it to post back to that thread.
     */
    public Handler handler = new Handler();
    /**
     * Resolved in onCreate from the theme attribute, with black as the fallback. Link spans use it
     * as their text colour.
     */
    public int titleColor;
    /**
     * openUrl sets this to true, and the link click handler sets it to false straight after
     * openUrl returns.
     */
    public boolean active = true;
    public int pendingCount = 0;
    /**
     * Set by HistoryLoadThread. When false, section headers whose title contains 大 hide their
     * divider.
     */
    public boolean hasPic = false;
    public String topTitle = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before inflation so the inflated layout picks up the chosen theme.
        KeyboardUtils.applyTheme(this);

        View root = getLayoutInflater().inflate(R.layout.activity_today_history, null, false);
        // missingId always holds the ID currently being looked up. The first lookup that returns
        // null falls through to the exception at the end, which names that resource.
        int missingId = R.id.button_back2;
        ImageView buttonBack = (ImageView) ViewFinder.find(root, R.id.button_back2);
        if (buttonBack != null) {
            missingId = R.id.date;
            TextView date = (TextView) ViewFinder.find(root, R.id.date);
            if (date != null) {
                missingId = R.id.event_nums;
                TextView eventNums = (TextView) ViewFinder.find(root, R.id.event_nums);
                if (eventNums != null) {
                    missingId = R.id.ic_load;
                    ProgressBar loading = (ProgressBar) ViewFinder.find(root, R.id.ic_load);
                    if (loading != null) {
                        missingId = R.id.layout_error;
                        View errorView = ViewFinder.find(root, R.id.layout_error);
                        if (errorView != null) {
                            BindingHolder errorBinding = BindingHolder.bind(errorView);
                            missingId = R.id.recyclerView;
                            RecyclerViewAtViewPager2 recyclerView = (RecyclerViewAtViewPager2) ViewFinder.find(root, R.id.recyclerView);
                            if (recyclerView != null) {
                                missingId = R.id.textView11;
                                TextView textView11 = (TextView) ViewFinder.find(root, R.id.textView11);
                                if (textView11 != null) {
                                    missingId = R.id.today;
                                    TextView today = (TextView) ViewFinder.find(root, R.id.today);
                                    if (today != null) {
                                        missingId = R.id.topbar;
                                        ConstraintLayout topbar = (ConstraintLayout) ViewFinder.find(root, R.id.topbar);
                                        if (topbar != null) {
                                            missingId = R.id.topbar_second;
                                            ConstraintLayout topbarSecond = (ConstraintLayout) ViewFinder.find(root,
                                                    R.id.topbar_second);
                                            if (topbarSecond != null) {
                                                // Built from the views found above. Later code reads
                                                // members such as hasText, dateText and cricleView
                                                // from this binding.
                                                binding = new ActivityTodayHistoryBinding((ConstraintLayout) root, buttonBack, date,
                                                        eventNums, loading, errorBinding, recyclerView, textView11, today, topbar, topbarSecond);
                                                setContentView(binding.getRoot());

                                                titleColor = util.ColorUtil.getAttrColor(todayHistoryActivity.this, R.attr.titleColor, Color.BLACK);


                                                // Stored in a static on JsonBean before loadHistory
                                                // starts, so it is already set when parsed beans are
                                                // created.
                                                JsonBean.year_current = Calendar.getInstance().get(Calendar.YEAR);


                                                // Both views get the current time formatted with the
                                                // same TimeUtil.formatter.
                                                binding.hasText.setText(TimeUtil.format(System.currentTimeMillis(), TimeUtil.formatter));
                                                binding.dateText.setText(TimeUtil.format(System.currentTimeMillis(), TimeUtil.formatter));
                                                loadHistory();


                                                int thresholdDp = 60;
                                                int thresholdPx = DisplayUtil.dp2px(todayHistoryActivity.this, thresholdDp); // 将dp转换为px
                                                // The threshold is 60 dp converted to pixels for
                                                // this screen's density.
                                                binding.cricleView.addOnScrollListener(new TitleAlphaScrollListener(todayHistoryActivity.this, thresholdPx));
                                                // Returning here skips the missing-view exception
                                                // below.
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
        String resourceName = root.getResources().getResourceName(missingId);
        // Reached only when one of the lookups above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    /**
     * Fetches the history feed. Both outcomes are posted to handler, either directly or through
     * the parse thread.
     */
    public final void loadHistory() {
        ApiClient.getInstance().get("http://203.0.113.1:9090/days/apps/getHistory", new ApiClient.Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {

                rawResponse = response.body().string();
                // Only a body that begins with "<hasPic>" is treated as a valid feed. Anything
                // else, including an empty body, takes the same code-5 path as a network failure.
                if (rawResponse.startsWith("<hasPic>")) {
                    /* 解析返回信息 */
                    com.google.gson.Gson parser = new com.google.gson.Gson();
                    // rawResponse is assigned before the thread starts, so the thread reads this
                    // response.
                    HistoryLoadThread parseThread = new HistoryLoadThread(todayHistoryActivity.this, parser);
                    parseThread.start();
                } else {
                    handler.post(new DispatchRunnable(todayHistoryActivity.this, 5));
                }

            }

            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new DispatchRunnable(todayHistoryActivity.this, 5));
            }
        });
    }


    {
        // Instance initializer, so this runs on every construction before onCreate. The created
        // object is not kept in a field here.
        new IntentLauncher(this);
    }

    public void back(View view) {
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recreates the activity only when the night-mode flag has changed. The stored flag is
        // updated first, so the recreated instance does not see the change again.
        if (AppPaths.nightMode != KeyboardUtils.isNightMode(this)) {
            AppPaths.nightMode = KeyboardUtils.isNightMode(this);
            this.recreate();
        }
    }

    /**
     * Each row layout is chosen from the bean's viewType: 1 is the date header, 2 a row with a
     * picture, 3 a section title, and any other value a plain history row.
     */
    public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final todayHistoryActivity activity = todayHistoryActivity.this;
        private static final int VIEW_TYPE_ITEM_PICTURE = 2;
        private static final int VIEW_TYPE_ITEM_DAY = 1;
        private static final int VIEW_TYPE_ITEM_SECTION = 3;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Type 1 is the placeholder HistoryLoadThread puts at index 0. Its holder binds no
            // data.
            if (viewType == VIEW_TYPE_ITEM_DAY) {
                View view = LayoutInflater.from(todayHistoryActivity.this).inflate(R.layout.header_today_list, parent, false);
                Objects.requireNonNull(view, "rootView");
                ConstraintLayout layout = (ConstraintLayout) view;
                HeaderTodayListBinding binding = new HeaderTodayListBinding(layout);
                return new ListHeaderViewHolder(binding);
            } else if (viewType == VIEW_TYPE_ITEM_PICTURE) {
                View view = LayoutInflater.from(todayHistoryActivity.this)
                        .inflate(R.layout.item_todayhistory_withpicture, parent, false);
                // Same missing-view pattern as onCreate: missingId names whichever lookup failed
                // when the exception below is thrown.
                int missingId = R.id.desc;
                TextView desc = (TextView) ViewFinder.find(view, R.id.desc);
                if (desc != null) {
                    ConstraintLayout layout = (ConstraintLayout) view;
                    missingId = R.id.picture;
                    ImageView picture = (ImageView) ViewFinder.find(view, R.id.picture);
                    if (picture != null) {
                        missingId = R.id.textView34;
                        TextView textView34 = (TextView) ViewFinder.find(view, R.id.textView34);
                        if (textView34 != null) {
                            missingId = R.id.title;
                            TextView title = (TextView) ViewFinder.find(view, R.id.title);
                            if (title != null) {
                                missingId = R.id.type;
                                TextView type = (TextView) ViewFinder.find(view, R.id.type);
                                if (type != null) {
                                    // The root ConstraintLayout is passed twice, once as the
                                    // binding root and once as the container that gets the row
                                    // click listener.
                                    PictureItemBinding binding = new PictureItemBinding(layout, desc, layout, picture, textView34, title, type);
                                    return new PictureItemViewHolder(binding);
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            } else if (viewType == VIEW_TYPE_ITEM_SECTION) {
                View view = LayoutInflater.from(todayHistoryActivity.this)
                        .inflate(R.layout.header_today_list_title, parent, false);
                int missingId = R.id.title;
                TextView title = (TextView) ViewFinder.find(view, R.id.title);
                if (title != null) {
                    missingId = R.id.view6;
                    View divider = ViewFinder.find(view, R.id.view6);
                    if (divider != null) {
                        LinearLayout layout = (LinearLayout) view;
                        HeaderTodayListTitleBinding binding = new HeaderTodayListTitleBinding(layout, title, divider);
                        return new HeaderViewHolder(binding);
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            } else {
                View view = LayoutInflater.from(todayHistoryActivity.this)
                        .inflate(R.layout.item_todayhistory, parent, false);
                int missingId = R.id.desc;
                TextView desc = (TextView) ViewFinder.find(view, R.id.desc);
                if (desc != null) {
                    ConstraintLayout layout = (ConstraintLayout) view;
                    missingId = R.id.title;
                    TextView title = (TextView) ViewFinder.find(view, R.id.title);
                    if (title != null) {
                        missingId = R.id.type;
                        TextView type = (TextView) ViewFinder.find(view, R.id.type);
                        if (type != null) {
                            missingId = R.id.year;
                            TextView year = (TextView) ViewFinder.find(view, R.id.year);
                            if (year != null) {
                                ItemTodayHistoryBinding binding = new ItemTodayHistoryBinding(layout, desc, layout, title, type, year, 4);
                                return new HistoryItemViewHolder(binding);
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }

        }

        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            // A single lookup serves every holder type. The holder's class, not the bean, decides
            // which fields are read.
            JsonBean data = items.get(position);
            if (holder instanceof HistoryItemViewHolder) {
                HistoryItemViewHolder h = (HistoryItemViewHolder) holder;
                h.binding.yearText.setText(data.getYear());
                h.binding.typeText.setText(data.getType_str());
                h.binding.descText.setText(toClickableText(todayHistoryActivity.this, data.desc));
                h.binding.titleText.setText(toClickableText(todayHistoryActivity.this, data.title));
                // LinkMovementMethod is needed for the ClickableSpans from toClickableText to
                // receive taps. Without it the link text would only be coloured.
                h.binding.titleText.setMovementMethod(LinkMovementMethod.getInstance());
                h.binding.descText.setMovementMethod(LinkMovementMethod.getInstance());
                h.binding.yearText.setText(data.years);
                // The last argument is 0 for plain rows and 1 for picture rows. The same three
                // listener classes are attached to the container, the description and the title.
                h.binding.containerLayout.setOnClickListener(new ItemClickListener(com.elderex.days.todayHistory.todayHistoryActivity.HistoryAdapter.this, data, 0));
                h.binding.descText.setOnClickListener(new GuardedItemClickListener(com.elderex.days.todayHistory.todayHistoryActivity.HistoryAdapter.this, data, 0));
                h.binding.titleText.setOnClickListener(new FlaggedItemClickListener(com.elderex.days.todayHistory.todayHistoryActivity.HistoryAdapter.this, data, 0));
            } else if (holder instanceof ListHeaderViewHolder) {

            } else if(holder instanceof HeaderViewHolder){
                HeaderViewHolder h = (HeaderViewHolder) holder;
                h.binding.title.setText(data.title);
                // Both branches set the visibility, so a recycled holder does not keep a divider
                // state left over from an earlier section.
                if(!hasPic && data.title.contains("大")){
                    h.binding.divider.setVisibility(View.GONE);
                }else{
                    h.binding.divider.setVisibility(View.VISIBLE);
                }

            } else if (holder instanceof PictureItemViewHolder) {
                PictureItemViewHolder h = (PictureItemViewHolder) holder;
                h.binding.descText.setText(toClickableText(todayHistoryActivity.this, data.desc));
                h.binding.titleText.setText(toClickableText(todayHistoryActivity.this, data.title));
                h.binding.titleText.setMovementMethod(LinkMovementMethod.getInstance());
                h.binding.typeText.setText(data.type_str);
                h.binding.yearText.setText(data.years);
                h.binding.descText.setMovementMethod(LinkMovementMethod.getInstance());
                // Visibility is set in both branches for the same recycling reason. The image is
                // loaded with a placeholder and error drawable, center-cropped and then given
                // 15-pixel rounded corners.
                if (data.isCover()) {
                    h.binding.pictureImage.setVisibility(View.VISIBLE);
                    ((RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(todayHistoryActivity.this).load(data.pic_index)
                            .placeholder(R.drawable.img_preview))
                            .error(R.drawable.img_preview))
                            .apply(new RequestOptions().diskCacheStrategy(application.useAlternateDiskCache ? DiskCacheStrategy.DATA : DiskCacheStrategy.ALL).transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(15)))
                            .into(h.binding.pictureImage);
                } else {
                    h.binding.pictureImage.setVisibility(View.GONE);
                }
                h.binding.containerLayout.setOnClickListener(new ItemClickListener(com.elderex.days.todayHistory.todayHistoryActivity.HistoryAdapter.this, data, 1));
                h.binding.descText.setOnClickListener(new GuardedItemClickListener(com.elderex.days.todayHistory.todayHistoryActivity.HistoryAdapter.this, data, 1));
                h.binding.titleText.setOnClickListener(new FlaggedItemClickListener(com.elderex.days.todayHistory.todayHistoryActivity.HistoryAdapter.this, data, 1));
            }
        }

        @Override
        public long getItemId(int position) {
            // Returns the bean's id: the load time for the placeholder, the JSON "id" for
            // sections, and whatever Gson parsed for other rows.
            return items.get(position).getId();
        }

        @Override
        public int getItemViewType(int position) {
            // Passes the bean's viewType through unchanged, so parsed values must match the
            // constants above to get the intended layout.
            return items.get(position).getViewType();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }


        // ItemViewHolder for item_todayhistory
        public class HistoryItemViewHolder extends RecyclerView.ViewHolder {
            public ItemTodayHistoryBinding binding;

            public HistoryItemViewHolder(ItemTodayHistoryBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }

        }

        // PictureItemViewHolder for item_todayhistory_withpicture
        public class PictureItemViewHolder extends RecyclerView.ViewHolder {
            public PictureItemBinding binding;

            public PictureItemViewHolder(PictureItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }


        }

        public class ListHeaderViewHolder extends RecyclerView.ViewHolder {
            public ListHeaderViewHolder(HeaderTodayListBinding binding) {
                // Binds no data, so only the root view is kept.
                super(binding.rootView);
            }
        }

        public class HeaderViewHolder extends RecyclerView.ViewHolder {

            public HeaderTodayListTitleBinding binding;

            public HeaderViewHolder(HeaderTodayListTitleBinding binding) {
                super(binding.rootView);
                this.binding = binding;
            }
        }

    }


    /**
     * Parses HTML and replaces each link with a span that opens the URL inside the app. context
     * must be a todayHistoryActivity, because both the click and the colour code cast it to that
     * type.
     */
    public static SpannableStringBuilder toClickableText(final Context context, String html) {
        // An empty string is returned unparsed, since it has nothing to convert.
        if (TextUtils.isEmpty(html)) {
            return new SpannableStringBuilder(html);
        }
        // 获取 html
        Spanned spannedText = Html.fromHtml(html);
        SpannableStringBuilder ssb;
        if (spannedText instanceof SpannableStringBuilder) {
            ssb = (SpannableStringBuilder) spannedText;
        } else {
            // If the parser returns any other Spanned type, the original HTML string is returned
            // as plain text, tags included.
            return new SpannableStringBuilder(html);
        }

        // 获取<a/>格式文字
        URLSpan[] urlSpans = ssb.getSpans(0, ssb.length(), URLSpan.class);
        // Text without links is returned as the parsed result, with the markup already converted.
        if (urlSpans == null || urlSpans.length == 0) {
            return ssb;
        }
        // 将链接替换为可点击文字
        for (Object span : urlSpans) {
            // The range is read before removeSpan, because a removed span no longer has a start or
            // end.
            int start = ssb.getSpanStart(span);
            int end = ssb.getSpanEnd(span);

            if (span instanceof URLSpan) {
                // 获取URL
                final String url = ((URLSpan) span).getURL();
                ssb.removeSpan(span);
                ClickableSpan stopLinkClickableSpan = new ClickableSpan() {
                    public static final int DEFAULT_INDEX = 0;
                    @Override
                    public void onClick(View widget) {
                        openUrl((todayHistoryActivity) context, url, "词条解释");
                        ((todayHistoryActivity) context).active = false;
                        // Runs after openUrl has launched the browser screen. The WidgetUpdateTask
                        // is posted 200 ms later on a new Handler bound to the clicking thread.
                        new Handler().postDelayed(new WidgetUpdateTask(context,1),200);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // 设置颜色和下划线
                        ds.setColor(((todayHistoryActivity) context).titleColor);
                        ds.setUnderlineText(true);
                    }
                };
                // The clickable span covers exactly the range of the URLSpan it replaces.
                ssb.setSpan(stopLinkClickableSpan, start, end,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        return ssb;
    }

    /**
     * Sets active to true, then starts urlBrowseActivity with the URL and a fixed title as extras,
     * using a custom opening animation and no closing animation for this activity.
     */
    public static void openUrl(todayHistoryActivity context, String url, String name) {
        context.active = true;
        Intent intent = new Intent(context, urlBrowseActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", "百度百科");
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.activity_open_collection, 0);
    }

}
