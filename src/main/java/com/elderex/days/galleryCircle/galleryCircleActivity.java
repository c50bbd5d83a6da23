/*
 * Shows the records of one album, or of every album when loadAll is set, as a scrolling gallery
 * whose rows depend on viewType. onCreate binds the views and reads the launch extras, then
 * loadRecords runs a background thread that queries LitePal, splits records into one row per
 * picture where the view type asks for it, deletes empty records, inserts year, month or day
 * header rows plus a footer, and posts the finished list to the main thread. Three adapters read
 * displayItems: CircleCallback and PhotoGridAdapter reserve adapter position 0 for a header and
 * shift every other row by one, while TimelineAdapter maps positions directly. Handlers in
 * app.gallery reach the activity through its public fields and static helpers, which open the
 * browse and edit pages, confirm deletes, run the month picker and drive the animated exit.
 */
package com.elderex.days.galleryCircle;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.os.SystemClock;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import app.dispatch.DeferredUiTask;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.actions.ActionClickListener;
import app.activityresult.IntentLauncher;
import base.BaseActivity;
import app.click.SwitchClickListener;
import app.click2.ColorOrGalleryClickListener;
import app.click2.EmojiShareClickListener;
import util.ColorUtil;
import festivalutils.FestivalComparator;
import config.AppPaths;
import app.cover.LongClickListener;
import app.databinding.DialogMonthChooseBinding;
import app.databinding.ActivityGalleryCircleBinding;
import display.DisplayUtil;
import files.FileUtils;
import app.gallery.handlers.AlbumMenuListener;
import app.gallery.handlers.EmptyClickListener;
import app.gallery.handlers.GalleryAlbumResultListener;
import app.gallery.handlers.GalleryButtonTouchListener;
import app.gallery.handlers.GalleryClickListener;
import app.gallery.handlers.GalleryDeleteResultListener;
import app.gallery.handlers.GalleryFabRunnable;
import app.gallery.handlers.GalleryItemClickListener;
import app.gallery.handlers.GalleryItemLongClickListener;
import app.gallery.handlers.GalleryLayoutRunnable;
import app.gallery.handlers.GalleryMenuListener;
import app.gallery.handlers.GalleryOffsetThread;
import app.gallery.handlers.GalleryScrollListener;
import app.gallery.handlers.GalleryScrollOffsetListener;
import app.gallery.handlers.GalleryStubRunnable;
import app.gallery.handlers.GalleryTaskRunnable;
import app.gallery.handlers.GalleryTouchHighlightListener;
import app.gallery.handlers.RecordDeleteConfirmListener;
import app.gallery.handlers.RecordDeleteConfirmTask;

import app.monthpicker.DialogBuilder;
import app.monthpicker.MonthSelectListener;
import app.monthpicker.YearSelectListener;
import app.sync.SyncUtils;
import ui.KeyboardUtils;
import app.upload.ViewFinder;
import common.ConfirmDialog;
import util.ImageSaver;
import app.util.SharedElementHelper;
import common.TimeUtil;
import app.wheel.WheelDefaultRunnable;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elderex.days.R;
import com.elderex.days.application;
import com.elderex.days.database.album;
import com.elderex.days.database.record_;
import com.elderex.days.galleryCircle.browse.galleryPicturesBrowseActivity;
import com.elderex.days.galleryCircle.browse.textBrowseActivity;
import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity;
import com.elderex.days.myViews.CenterImage;
import com.elderex.days.myViews.RecyclerViewAtViewPager2;
import com.elderex.days.myViews.springbackLaytout.SpringBackLayout;
import com.pl.wheelview.WheelView;
import com.tencent.mmkv.MMKV;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import org.litepal.LitePal;

public class galleryCircleActivity extends BaseActivity {

    /**
     * Used only when building viewType 3 title rows: MONTH_DAY_FORMAT gives the big day label on
     * the first title of each day, and TIME_FORMAT gives the clock time inside every title's date
     * string.
     */
    public static final SimpleDateFormat MONTH_DAY_FORMAT;
    public static final SimpleDateFormat TIME_FORMAT;

    static {
        new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        MONTH_DAY_FORMAT = new SimpleDateFormat("MM月dd日");
        TIME_FORMAT = new SimpleDateFormat("HH:mm");
    }

    /**
     * Keys dateHeaderKeys in loadRecords, so every item of the same calendar day maps to one key;
     * two records at 08:00 and 21:00 on one day share a key and only the first of them gets
     * hideTop 1.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
    /**
     * Built while the activity is constructed on the main thread, so the runnables the loader
     * thread posts here run on the main thread, after the current main-thread message finishes.
     */
    public Handler handler = new Handler();
    public ActivityGalleryCircleBinding binding;
    /**
     * The list all three adapters read. loadRecords fills a local list and assigns it here,
     * together with items, only inside a runnable posted to handler, so adapters on the main
     * thread never see a list that is still being built.
     */
    public List<record_> displayItems;
    /**
     * Sent back by exitPage with result code 10, carrying albumChanged as the isChangeAlbum extra.
     */
    public Intent resultIntent = new Intent();
    /**
     * Inflated from the emojiText ViewStub on the first showEmpty call and reused by every later
     * call.
     */
    public View emptyView = null;
    public boolean albumChanged = false;
    public PhotoGridAdapter photoAdapter;
    public CircleCallback circleAdapter;
    /**
     * Read from the "anim" extra; when false, titleText starts invisible and exitPage finishes
     * plainly instead of running the animated exit.
     */
    public boolean hasAnim = false;
    public int baseOffset = 0;
    /**
     * baseOffset is copied into savedOffset at the start of each loadRecords call, before the list
     * is rebuilt.
     */
    public int savedOffset = 0;
    //可绘制区域的高度
    public int availableHeight = 0;
    /**
     * Built once from ic_play_video_small on the first load and passed to CenterImage.setVideoMark
     * for picture slots that hold a video.
     */
    public Bitmap videoIcon = null;
    /**
     * Chooses how loadRecords shapes the list. With 0, whole records stay as rows and each first
     * row of a day gets a header; with 1, 2 or 3, rows are one copy per picture path. 1 is list
     * mode, which skips records without pictures and inserts month headers; 2 inserts year
     * headers; 3 inserts a title row per record plus year rows. The loader's first run replaces
     * this value with the one stored in MMKV under viewtype_cricle.
     */
    public int viewType = 0;
    /**
     * A string of "-YYYY-" tokens for the years that already have a header in this load; after
     * items from 2024 and 2023 it reads "-2024--2023-", so a later 2024 item finds "-2024-" and
     * adds no second header.
     */
    public String lastYearKey = "";
    /**
     * The yyyy.MM.dd days that already have a shown date header in views other than 1 and 3; only
     * the first item of each day gets hideTop 1. Cleared on every load.
     */
    public Map<String, Integer> dateHeaderKeys = new TreeMap<>();
    /**
     * In list mode the keys are "year.month" with a zero-based month and the value is the offset
     * of the first item of that month. In viewType 3 the keys are day strings from
     * TimeUtil.DATE_FORMAT. Cleared on every load.
     */
    public Map<String, Integer> monthKeys = new TreeMap<>();
    /**
     * One MonthHeader per year met during a load, with month set to 100; its position is the row
     * index it takes in the final list. These rows are inserted only outside list mode.
     */
    public ArrayList<MonthHeader> yearHeaders = new ArrayList<>();
    /**
     * One MonthHeader per year and month in list mode, with a one-based month; like yearHeaders,
     * its position already counts the headers placed before it.
     */
    public ArrayList<MonthHeader> monthHeaders = new ArrayList<>();
    /**
     * One record_ per non-empty picture path, copying id, text, day and time_record from the
     * record it came from and typed 4 when the path is a video; records points at this same list.
     */
    public ArrayList<record_> expandedItems = new ArrayList<>();
    /**
     * Records whose isEmpty() was true during the load; they are deleted from the database once
     * the list is built.
     */
    public List<record_> emptyRecords = new ArrayList<>();
    /**
     * Maximum line counts for item text in PhotoGridAdapter, replaced in onCreate by 45dp and 60dp
     * divided by a 15sp line; at density 3 with normal font scale that is 135 / 45 = 3 and 180 /
     * 45 = 4.
     */
    public int titleLines = 3;
    public int normalLines = 4;
    public int counter = 0;
    /**
     * Makes the todayView fade in animateIn run only on its first call.
     */
    public boolean firstShow = true;
    public LinearLayoutManager linearLayoutManager;
    public GridLayoutManager gridLayoutManager;
    public Intent launchIntent;
    /**
     * launcher and resultLauncher are the same IntentLauncher instance, so results launched
     * through either go to the listener passed with the launch.
     */
    public final IntentLauncher launcher = new IntentLauncher(this);
    public final IntentLauncher resultLauncher = launcher;
    /**
     * The album from the "day" extra; it stays null when loadAll is set, and every query and title
     * below branches on loadAll or on day being null.
     */
    public album day;
    public float scale;

    // Names the handlers in app.gallery use for the fields above; each is set where its twin is.
    public List<record_> items;
    public List<record_> records;
    public int scrollOffset = 0;
    public int scrollY = 0;
    public float springOffset = 0;
    public int scrollRange = 0;
    /**
     * Set to the inflated empty view by showEmpty.
     */
    public View pendingTask = null;
    /**
     * Raw screen coordinates of the last touch on an item, written by rawTouchListener together
     * with rawX and rawY.
     */
    public int touchX;
    public int touchY;
    /**
     * Both set to availableHeight in onCreate.
     */
    public int popupFlipY;
    public int touchYLimit;
    /**
     * Both are copies of loadAll, set once in onCreate.
     */
    public boolean isFreeRecord = false;
    public boolean freeRecord = false;
    public album album;
    public album currentAlbum;
    public boolean viewTypeChanged = false;
    public LinearLayoutManager linearManager;
    public GridLayoutManager gridManager;
    public int spanCount = 3;
    // The month picker resets page and offset; GalleryYearJumpThread counts from them.
    public int page;
    public int offset;
    public int recordIndex;
    public int scrollTarget;

    /**
     * Types 6, 7 and 8 are the add tile, footer and header rows the adapters draw, so clicking
     * them opens nothing. Type 5 records open the text browser, whose result goes to
     * GalleryDeleteResultListener. Every other type builds an intent for the picture browser
     * carrying the album and loadAll, and hands it, with the clicked position, to a new
     * GalleryOffsetThread that is started here instead of launching the intent directly.
     */
    public static void openRecord(galleryCircleActivity activity, record_ record, int position) {
        if (record.getType() == 7 || record.getType() == 6 || record.getType() == 8) {
            return;
        }
        if (record.getType() == 5) {
            Intent intent = new Intent(activity, textBrowseActivity.class);
            intent.putExtra("record", record);
            activity.launcher.launch(intent, new GalleryDeleteResultListener(activity));
        } else {
            Intent intent = new Intent(activity, galleryPicturesBrowseActivity.class);
            intent.putExtra("day", activity.day);
            intent.putExtra("loadAll", activity.loadAll);
            GalleryOffsetThread thread = new GalleryOffsetThread(activity, position, intent);
            thread.start();
        }
    }

    /**
     * Asks before deleting: type 4 rows get the video prompt with a RecordDeleteConfirmListener,
     * every other row gets the photo prompt with a RecordDeleteConfirmTask. The two paths differ
     * only in that message and in the handle that receives the dialog's answer.
     */
    public static void confirmDelete(galleryCircleActivity activity, record_ record) {
        ConfirmDialog dialog;
        ConfirmDialog.DialogHandle handle;
        String message;
        if (record.getType() == 4) {
            dialog = new ConfirmDialog();
            handle = new RecordDeleteConfirmListener(activity, dialog, record);
            message = "是否删除这个视频?";
        } else {
            dialog = new ConfirmDialog();
            handle = new RecordDeleteConfirmTask(activity, dialog, record);
            message = "是否删除这张照片?";
        }
        // The title color comes from the theme's titleColor attribute, with black passed as the
        // default value.
        dialog.show(activity, ColorUtil.getAttrColor(activity, R.attr.titleColor, Color.BLACK), "提示", message, "确定", "取消", handle);
    }

    /**
     * List mode is viewType 1 only; loadRecords uses it to skip records without pictures and to
     * insert month headers instead of year headers.
     */
    public static boolean isListMode(galleryCircleActivity activity) {
        return activity.viewType == 1;
    }

    /**
     * Brings the gallery views into view. While titleText is not shown, GalleryFabRunnable(1) is
     * posted to run half a second later. The first call fades todayView from transparent to opaque
     * over 800 ms and clears firstShow, so later calls just set the views visible. animateTitle is
     * accepted but not read.
     */
    public static void animateIn(galleryCircleActivity activity, boolean animateTitle) {
        ObjectAnimator animator;
        if (!activity.binding.titleText.isShown()) {
            activity.handler.postDelayed(new GalleryFabRunnable(activity, 1), 500);
        }
        if (activity.firstShow) {
            animator = ObjectAnimator.ofFloat(activity.binding.todayView, "alpha", 0f, 1f);
            animator.setDuration(800);
            animator.start();
            activity.firstShow = false;
        }
        activity.binding.todayView.setVisibility(View.VISIBLE);
        activity.binding.cricleView.setVisibility(View.VISIBLE);
        activity.binding.subtitleText.setVisibility(View.VISIBLE);
    }

    public static void showEmpty(galleryCircleActivity activity) {
        if (activity.emptyView == null) {
            // A ViewStub can be inflated only once, because inflating replaces the stub in its
            // parent, so the inflated view is kept in emptyView and reused on every later empty
            // load.
            activity.emptyView = activity.binding.emojiText.inflate();
        }
        activity.pendingTask = activity.emptyView;
        activity.binding.cricleView.setElevation(0);

        // The empty view takes the place of the icon and the list, which become invisible but keep
        // their layout space.
        activity.binding.iconImage.setVisibility(View.INVISIBLE);
        activity.binding.subtitleText.setVisibility(View.INVISIBLE);

        activity.emptyView.setVisibility(View.VISIBLE);
        // The click listener is reattached on each call, so the record button always goes through
        // GalleryClickListener with code 1.
        activity.emptyView.findViewById(R.id.button_record).setOnClickListener(new GalleryClickListener(activity, 1));
    }

    /**
     * Opens the record editor page with the album, loadAll and a fromDestop flag of false; its
     * result goes to GalleryAlbumResultListener.
     */
    public static void openAldeNix(galleryCircleActivity activity, record_ entity, int position) {
        Intent intent = new Intent(activity, AldeNixActivity.class);
        intent.putExtra("loadAll", activity.loadAll);
        intent.putExtra("fromDestop", false);
        intent.putExtra("day", activity.day);
        int i = activity.viewType;
        // In views 1 and 3 the clicked row is a one-picture copy built by loadRecords, so the full
        // record is reloaded from the database by the id the copy carries, and its pictures
        // refreshed, before it is sent.
        if (i == 1 || i == 3) {
            entity = LitePal.find(record_.class, entity.getId());
            entity.refreshPictures();
        }
        intent.putExtra("record", entity);
        activity.launcher.launch(intent, new GalleryAlbumResultListener(activity));
        // Replaces the default enter animation with alpha_show and uses no exit animation.
        activity.overridePendingTransition(R.anim.alpha_show, 0);
    }

    /**
     * Forwards to animateIn unchanged. The methods from here through addRecord are likewise
     * one-line forwards: to showEmpty, openAldeNix, confirmDelete, openRecord, updateViewTypeIcon,
     * loadRecords, exitPage, openAldeNixFromFab and showMonthPicker.
     */
    public static void resetLayout(galleryCircleActivity activity, boolean animateTitle) {
        animateIn(activity, animateTitle);
    }

    public static void showEmptyState(galleryCircleActivity activity) {
        showEmpty(activity);
    }

    public static void editRecord(galleryCircleActivity activity, record_ entity, int position) {
        openAldeNix(activity, entity, position);
    }

    public static void deleteRecord(galleryCircleActivity activity, record_ record) {
        confirmDelete(activity, record);
    }

    public static void onRecordClicked(galleryCircleActivity activity, record_ record, int position) {
        openRecord(activity, record, position);
    }

    public static void showRecord(galleryCircleActivity activity, record_ record, int position) {
        openRecord(activity, record, position);
    }

    public final void applyViewType() {
        updateViewTypeIcon();
    }

    /**
     * Each of the reload entry points starts a fresh loader thread through loadRecords, which
     * first clears the shared header lists and key maps.
     */
    public final void refreshGallery() {
        loadRecords();
    }

    public final void refresh() {
        loadRecords();
    }

    public final void onBackClick() {
        exitPage();
    }

    public final void onAddClick() {
        openAldeNixFromFab();
    }

    public final void onSkipClick() {
        showMonthPicker();
    }

    public final void refreshRecords() {
        loadRecords();
    }

    /** The FAB and the grid's add tile open the new-record page. */
    public final void onActionClicked() {
        openAldeNixFromFab();
    }

    public final void addRecord() {
        openAldeNixFromFab();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KeyboardUtils.applyTheme(this);
        // Each step stores the id it is about to look up in missingId before the lookup, so the
        // first lookup that returns null falls out of the nested ifs to the NullPointerException
        // at the end, naming that id; a layout without a toolbar, for example, reports the
        // resource name of R.id.toolbar.
        View view = getLayoutInflater().inflate(R.layout.activity_gallery_circle, null, false);
        int missingId = R.id.emptyLayout;
        ViewStub emptyStub = (ViewStub) ViewFinder.findChildViewById(view, R.id.emptyLayout);
        if (emptyStub != null) {
            missingId = R.id.floatingActionButton;
            FloatingActionButton fab = (FloatingActionButton) ViewFinder.findChildViewById(view, R.id.floatingActionButton);
            if (fab != null) {
                missingId = R.id.ic_load;
                ImageView loadIcon = (ImageView) ViewFinder.findChildViewById(view, R.id.ic_load);
                if (loadIcon != null) {
                    missingId = R.id.imageView12;
                    ImageView imageView12 = (ImageView) ViewFinder.findChildViewById(view, R.id.imageView12);
                    if (imageView12 != null) {
                        missingId = R.id.recyclerView;
                        RecyclerViewAtViewPager2 recyclerView = (RecyclerViewAtViewPager2) ViewFinder.findChildViewById(view, R.id.recyclerView);
                        if (recyclerView != null) {
                            ConstraintLayout rootLayout = (ConstraintLayout) view;
                            missingId = R.id.scrollView;
                            SpringBackLayout scrollView = (SpringBackLayout) ViewFinder.findChildViewById(view, R.id.scrollView);
                            if (scrollView != null) {
                                missingId = R.id.title_year;
                                TextView yearTitle = (TextView) ViewFinder.findChildViewById(view, R.id.title_year);
                                if (yearTitle != null) {
                                    missingId = R.id.toolbar;
                                    Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, R.id.toolbar);
                                    if (toolbar != null) {
                                        missingId = R.id.topBar;
                                        ConstraintLayout topBar = (ConstraintLayout) ViewFinder.findChildViewById(view, R.id.topBar);
                                        if (topBar != null) {
                                            missingId = R.id.top_year_layout;
                                            ConstraintLayout topYearLayout = (ConstraintLayout) ViewFinder.findChildViewById(view, R.id.top_year_layout);
                                            if (topYearLayout != null) {
                                                // The root ConstraintLayout fills two slots of the
                                                // binding constructor, as the root view and as a
                                                // child layout.
                                                binding = new ActivityGalleryCircleBinding(rootLayout, emptyStub, fab, loadIcon, imageView12, recyclerView,
                                                        rootLayout, scrollView, yearTitle, toolbar, topBar, topYearLayout);
                                                setContentView(binding.getRootView());

                                                boolean isNightMode = AppPaths.nightMode;

                                                launchIntent = getIntent();
                                                launchIntent.getBooleanExtra("showingAnim", true);
                                                // This value holds only until the loader thread's
                                                // first run, which replaces viewType with the one
                                                // stored in MMKV.
                                                viewType = launchIntent.getIntExtra("viewtype", 0);
                                                //动画
                                                hasAnim = launchIntent.getBooleanExtra("anim", false);
                                                if (!hasAnim) {
                                                    binding.titleText.setVisibility(View.INVISIBLE);
                                                }
                                                loadAll = launchIntent.getBooleanExtra("loadAll", false);
                                                // day is read only when loadAll is false, so in the
                                                // all-records mode it stays null and the title
                                                // becomes the fixed all-records text instead of an
                                                // album name.
                                                if (!loadAll) {
                                                    day = (album) launchIntent.getSerializableExtra("day");
                                                }
                                                // The handlers read these alias fields, so they are
                                                // set here from the same values as loadAll and day.
                                                isFreeRecord = freeRecord = loadAll;
                                                album = currentAlbum = day;

                                                binding.titleText.setOnClickListener(new app.listener.SwitchClickListener(this, 7));

                                                DisplayUtil.dp2px(this, 170);
                                                binding.subtitleText.setOverScrollMode(View.OVER_SCROLL_NEVER);
                                                binding.subtitleText.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                                                // Line counts that fit a 15sp line into 60dp and
                                                // 45dp, using integer division; at density 3 and
                                                // normal font scale that is 180 / 45 = 4 and 135 /
                                                // 45 = 3, and a larger font scale lowers them.
                                                normalLines = DisplayUtil.dp2px(this, 60) / DisplayUtil.sp2px(this, 15);
                                                titleLines = DisplayUtil.dp2px(this, 45) / DisplayUtil.sp2px(this, 15);

                                                // The loader is started before the menu, title and
                                                // scroll listeners are set; its results reach the
                                                // views only through runnables posted to handler,
                                                // which run after onCreate returns.
                                                loadRecords();
                                                binding.todayBgView.setOnMenuItemClickListener(new GalleryMenuListener(this));

                                                if (loadAll) {
                                                    binding.todayBgView.setTitle("全部瞬间");
                                                } else {
                                                    binding.todayBgView.setTitle(day.getName());
                                                }
                                                binding.todayBgView.setNavigationOnClickListener(new GalleryClickListener(this, 0));
                                                Display display = getWindowManager().getDefaultDisplay();
                                                Point sizePoint = new Point();
                                                display.getSize(sizePoint);
                                                // Screen height minus two 52dp bars; on a 2400 px
                                                // tall screen at density 3 this is 2400 - 2 * 156 =
                                                // 2088 px, which also becomes the popup flip and
                                                // touch limits.
                                                availableHeight = sizePoint.y - DisplayUtil.dp2px(this, 52) * 2;
                                                popupFlipY = touchYLimit = availableHeight;

                                                // From API 24 the VM policy is replaced by one built
                                                // with no detections enabled, so VM-level StrictMode
                                                // checks set earlier no longer apply.
                                                if (Build.VERSION.SDK_INT >= 24) {
                                                    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                                                    StrictMode.setVmPolicy(builder.build());
                                                }

                                                binding.subtitleText.setOnScrollListener(new GalleryScrollOffsetListener(this));
                                                // The header height, 90dp, is also the starting
                                                // scroll range the scroll listeners work from.
                                                headerHeight = DisplayUtil.dp2px(this, 90);
                                                scrollRange = headerHeight;
                                                binding.todayView.setSpringListener(new GalleryDeleteResultListener(this));

                                                // Both the single scroll listener slot and the
                                                // listener list are used, so
                                                // GalleryScrollOffsetListener and
                                                // GalleryScrollListener both receive every scroll.
                                                binding.subtitleText.addOnScrollListener(new GalleryScrollListener(this));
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
        // Reached only when one of the lookups above returned null; missingId holds that view's
        // id.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    /**
     * Opens the new-record page with a reveal that starts at titleText's center. getX and getY are
     * relative to titleText's parent, so with x 900 and width 168 the x extra is 900 + 84 = 984.
     * The start radius is half the width and the end radius the full screen height.
     */
    public final void openAldeNixFromFab() {
        Intent intent = new Intent(this, AldeNixActivity.class);
        int locationX = (int) binding.titleText.getX();
        int radius = binding.titleText.getWidth() / 2;
        intent.putExtra("x", locationX + radius);

        int locationY = (int) binding.titleText.getY();
        int radiusY = binding.titleText.getHeight() / 2;
        intent.putExtra("y", locationY + radiusY);

        int R = binding.titleText.getWidth() / 2;
        intent.putExtra("start_radius", R);
        int screenHeight = DisplayUtil.getScreenSize(this)[1];
        intent.putExtra("end_radius", screenHeight);
        // loadAll is put twice; the later put replaces the earlier true, so the page receives this
        // activity's loadAll.
        intent.putExtra("loadAll", true);
        intent.putExtra("fromDestop", false);
        intent.putExtra("showAnim", true);
        intent.putExtra("day", day);
        intent.putExtra("loadAll", loadAll);
        // GalleryMenuListener receives the result, and overridePendingTransition(0, 0) turns off
        // the system transition for this launch.
        launcher.launch(intent, new GalleryMenuListener(this));
        overridePendingTransition(0, 0);
    }

    /**
     * Resets every per-load field on the calling thread, then does the query and list building on
     * a new loader thread. That thread writes expandedItems, the header lists and the key maps
     * directly, and publishes the finished list by posting to handler.
     */
    public final void loadRecords() {
        counter = 0;
        // The current offsets are kept in savedOffset and pendingOffset before the rebuild clears
        // the state they were measured against.
        savedOffset = baseOffset;
        pendingOffset = scrollOffset;
        lastYearKey = "";
        emptyRecords.clear();
        yearHeaders.clear();
        monthHeaders.clear();
        monthKeys.clear();
        expandedItems.clear();
        dateHeaderKeys.clear();
        new GalleryAdapter() {
            @Override
            public void run() {
                super.run();
                // Only the first completed load reads the stored view type, so a viewType changed
                // later in this activity is not overwritten by the stored value on the next
                // reload.
                if (firstLoad) {
                    viewType = MMKV.defaultMMKV().decodeInt("viewtype_cricle", 0);
                }
                if (videoIcon == null) {
                    videoIcon = ImageSaver.drawableToBitmap(getResources().getDrawable(R.drawable.ic_play_video_small));
                }

                Calendar today = Calendar.getInstance();
                // With loadAll, every record that has a day is loaded; otherwise only records
                // whose day equals this album's createtime.
                // The list is built here and handed to the adapters on the main thread once it is
                // complete, since they read the fields while this runs.
                List<record_> displayItems;
                if (loadAll) {
                    displayItems = LitePal.where("day is not null").find(record_.class);
                } else {
                    displayItems = LitePal.where("day=" + day.getCreatetime()).find(record_.class);
                }
                FestivalComparator comparator = new FestivalComparator(1);
                // Header building adds one header at the first item of each year, month or day it
                // meets, so the grouping the user sees follows the order FestivalComparator(1)
                // gives here.
                Collections.sort(displayItems, comparator);
                // records now shares the expandedItems list, so handlers reading records see the
                // per-picture rows built below.
                records = expandedItems;
                int todayTitlePosition = 0;

                // Title rows for viewType 3, keyed by the row index each will take among pictures
                // and titles, before year rows are added; the TreeMap returns them in ascending
                // index order for the insertion pass.
                TreeMap<Integer, record_> hashMap1 = new TreeMap<>();
                final Calendar instance1 = Calendar.getInstance();

                // Every record is checked for emptiness, but only records with pictures, or any
                // record outside list mode, reach the title and expansion steps below.
                for (record_ item : displayItems) {
                    item.refreshPictures();
                    if (item.isEmpty()) {
                        emptyRecords.add(item);
                    }
                    if (item.getPic() != null || !galleryCircleActivity.isListMode(galleryCircleActivity.this)) {

                        // Each record gets its own title row in viewType 3, placed just before
                        // that record's pictures.
                        if (viewType == 3) {
                            //添加纯日期作为标题
                            record_ title = new record_();
                            // With loadAll there is no album, so the title's day is -1.
                            title.setDay(day == null ? -1 : day.getCreatetime());
                            title.setTime_record(item.getTime_record());
                            title.setText(item.getText());
                            title.setCreateTime(System.currentTimeMillis());
                            String monthStr = TimeUtil.format(item.getTime_record(), TimeUtil.DATE_FORMAT);
                            //判断时间以添加icon
                            instance1.setTimeInMillis(item.getTime_record());
                            int hour = instance1.get(Calendar.HOUR_OF_DAY);
                            String timeText;
                            if (hour < 7) {
                                timeText = "凌晨";
                                title.setTime_icon(R.drawable.ic_night);
                            } else if (hour < 9) {
                                timeText = "早上";
                                title.setTime_icon(R.drawable.ic_morning);
                            } else if (hour < 11) {
                                timeText = "上午";
                                title.setTime_icon(R.drawable.ic_morning);
                            } else if (hour < 13) {
                                timeText = "中午";
                                title.setTime_icon(R.drawable.ic_middle_noon);
                            } else if (hour < 18) {
                                timeText = "下午";
                                title.setTime_icon(R.drawable.ic_middle_noon);
                            } else if (hour < 19) {
                                timeText = "傍晚";
                                title.setTime_icon(R.drawable.ic_bw);
                            } else {
                                title.setTime_icon(R.drawable.ic_night);
                                if (hour < 23) {
                                    timeText = "晚上";
                                } else {
                                    timeText = "深夜";
                                }
                            }
                            // The first record of a day gets a type 11 title carrying the big
                            // month-day date; later records of that day get type 9 with hideDay.
                            // Both carry the time label, the clock time and, when the record has a
                            // location, the location.
                            if (!monthKeys.containsKey(monthStr)) {
                                monthKeys.put(monthStr, 0);
                                title.setType(11);
                                boolean hasLocation = item.isHasLocation();
                                title.setDate_str(timeText + " " + (hasLocation ? TimeUtil.format(item.getTime_record(), TIME_FORMAT) + " " + item.getLocation() : TimeUtil.format(item.getTime_record(), TIME_FORMAT)));
                                title.setDate(TimeUtil.format(item.getTime_record(), MONTH_DAY_FORMAT));
                            } else {
                                title.setType(9);
                                title.setHideDay(true);
                                boolean hasLocation = item.isHasLocation();
                                title.setDate_str(timeText + " " + (hasLocation ? TimeUtil.format(item.getTime_record(), TIME_FORMAT) + " " + item.getLocation() : TimeUtil.format(item.getTime_record(), TIME_FORMAT)));
                            }
                            title.setHasText(item.isHasText());
                            // The key counts the pictures already expanded plus the titles already
                            // placed; a first record with two pictures gives key 0 and the next
                            // record key 2 + 1 = 3, which is exactly where its title must sit in
                            // the combined list.
                            hashMap1.put(expandedItems.size() + todayTitlePosition, title);
                            todayTitlePosition++;
                        }

                        if (item.getPic() != null) {
                            for (String imagePath : item.getPic()) {
                                // Empty path strings are skipped, so a record whose paths are all
                                // empty adds no rows.
                                if (!imagePath.isEmpty()) {
                                    record_ recordEntity = new record_();
                                    recordEntity.setPicture(imagePath);
                                    recordEntity.setText(item.getText());
                                    recordEntity.setId(item.getId());
                                    recordEntity.setDay(item.getDay());
                                    // Video paths make the copy type 4, which the adapters draw
                                    // with a video mark and which confirmDelete treats as a video.
                                    if (FileUtils.isVideo(imagePath)) {
                                        recordEntity.setType(4);
                                    }
                                    recordEntity.setTime_record(item.getTime_record());
                                    expandedItems.add(recordEntity);
                                }
                            }
                        }
                    }
                }

                // Views 1, 2 and 3 show one row per picture, so the loaded records are swapped for
                // the expanded copies; viewType 0 keeps whole records.
                if (galleryCircleActivity.this.viewType == 1 || viewType == 2 || viewType == 3) {
                    displayItems.clear();
                    displayItems.addAll(expandedItems);
                }

                int deletedCount = 0;
                // Each empty record is deleted from the database, reported to SyncUtils by its
                // createTime as a string, and removed from the list.
                for (record_ item : emptyRecords) {
                    item.delete();
                    deletedCount++;
                    SyncUtils.onRecordDeleted(String.valueOf(item.getCreateTime()));
                    displayItems.remove(item);
                }
                if (deletedCount > 0) {
                    // A single refresh-all task is posted however many records were deleted.
                    handler.post(GalleryTaskRunnable.TASK_REFRESH_ALL);
                }

                // Nothing to show: the empty list is still published, the empty state is shown,
                // and while titleText is hidden a layout runnable follows after 600 ms.
                if (displayItems.isEmpty()) {
                    handler.post(() -> items = galleryCircleActivity.this.displayItems = displayItems);
                    handler.post(new GalleryStubRunnable(this, 0));
                    if (!binding.titleText.isShown()) {
                        handler.postDelayed(new GalleryLayoutRunnable(this, 0), 600);
                    }
                    // This early return skips the firstLoad reset below, so the next load reads
                    // the stored view type again.
                    return;
                } else {
                    handler.post(new DeferredUiTask(galleryCircleActivity.this, 19));
                    if (viewType != 3) {
                        if (binding.subtitleText.getVisibility() == View.INVISIBLE) {
                            handler.post(new GalleryStubRunnable(this, 1));
                        }

                        // offset counts data rows seen, offset1 the year headers and offset2 the
                        // month headers already placed. Adding the count of earlier headers of the
                        // same kind to offset gives each header's index in the final list; three
                        // 2024 items then two 2023 items put the 2024 header at 0 and the 2023
                        // header at 3 + 1 = 4.
                        int offset = 0;
                        int offset2 = 0;
                        int offset1 = 0;
                        for (record_ item : displayItems) {
                            today.setTimeInMillis(item.getTime_record());
                            item.setDate(today.get(Calendar.DATE) + "");
                            // date holds the day of month and date_str the one-based month
                            // followed by TimeUtil.formatDay of the record time.
                            item.setDate_str((today.get(Calendar.MONTH) + 1) + "月" + "/" + TimeUtil.formatDay(item.getTime_record()));
                            // Type 5 rows are marked as having no text and every other row as
                            // having text.
                            item.setHasText(item.getType() == 5 ? false : true);
                            //添加年标题
                            int year = today.get(Calendar.YEAR);
                            if (!lastYearKey.contains("-" + year + "-")) {
                                lastYearKey = lastYearKey + "-" + year + "-";
                                MonthHeader dateTitle = new MonthHeader(year + "年", offset + offset1, year, 100);
                                yearHeaders.add(dateTitle);
                                offset1++;
                            }
                            //添加月标题
                            if (isListMode(galleryCircleActivity.this)) {
                                // The key uses the zero-based month while the header stores it
                                // one-based; March 2024 gives key "2024.2" and a MonthHeader with
                                // month 3.
                                String monthKey = year + "." + today.get(Calendar.MONTH);
                                if (!monthKeys.containsKey(monthKey)) {
                                    MonthHeader monthTitle = new MonthHeader((today.get(Calendar.YEAR) + "年" + (today.get(Calendar.MONTH) + 1) + "月"), offset + offset2, today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1);
                                    monthHeaders.add(monthTitle);
                                    // monthKeys stores offset without the headers, so it is the
                                    // item's index before any month header is inserted.
                                    monthKeys.put(monthKey, offset);
                                    offset2++;
                                }
                            } else {
                                String dateKey = TimeUtil.format(today.getTimeInMillis(), dateFormat);
                                int hideTop;
                                // hideTop 1 marks the first item of a day, whose date header
                                // PhotoGridAdapter shows; every later item of that day gets 0 and
                                // hides it.
                                if (dateHeaderKeys.containsKey(dateKey)) {
                                    hideTop = 0;
                                } else {
                                    dateHeaderKeys.put(dateKey, 0);
                                    hideTop = 1;
                                }
                                item.setHideTop(hideTop);
                            }
                            offset++;
                        }
                        // Headers are inserted in the order they were made, which is ascending
                        // position, so each insert lands where its precomputed index expects.
                        if (isListMode(galleryCircleActivity.this)) {
                            for (MonthHeader header : monthHeaders) {
                                record_ titleItem = new record_();
                                titleItem.setText(header.title);
                                titleItem.setYear(header.year);
                                titleItem.setMonth(header.month);
                                titleItem.setType(8);
                                displayItems.add(header.position, titleItem);
                            }
                        } else {
                            for (MonthHeader header : yearHeaders) {
                                record_ titleItem = new record_();
                                titleItem.setYear(header.year);
                                titleItem.setMonth(header.month);
                                titleItem.setText(header.title);
                                titleItem.setType(8);
                                displayItems.add(header.position, titleItem);
                            }
                        }
                        // A type 7 footer row is appended after every other row in views other
                        // than 3.
                        record_ bottomItem = new record_();
                        bottomItem.setType(7);
                        displayItems.add(bottomItem);
                    } else {
                        //添加顶头说明
                        record_ top = new record_();
                        top.setType(10);
                        top.setCreateTime(System.currentTimeMillis());
                        //添加年标题
                        int aa = 0;
                        int tt = 0;
                        // aa counts the year rows inserted so far, so index + aa shifts each title
                        // past them. With titles keyed 0 and 3 and a year change at the second,
                        // the rows end up as year, title, two pictures, year, title, and so on.
                        for (Integer index : hashMap1.keySet()) {
                            record_ entity1 = hashMap1.get(index);
                            today.setTimeInMillis(entity1.getTime_record());
                            int year = today.get(Calendar.YEAR);
                            if (!lastYearKey.contains("-" + year + "-")) {
                                lastYearKey = lastYearKey + "-" + year + "-";
                                record_ dateTitle = new record_();
                                dateTitle.setText(today.get(Calendar.YEAR) + "");
                                dateTitle.setType(8);
                                dateTitle.setCreateTime(System.currentTimeMillis());
                                displayItems.add(index + aa, dateTitle);
                                aa++;
                            }
                            displayItems.add(index + aa, entity1);
                            tt++;
                        }
                        // The top row is inserted last, at index 0, ahead of every year and title
                        // row.
                        displayItems.add(0, top);
                    }
                }
                // Cleared once a non-empty load completes, so later loads keep the current
                // viewType.
                if (firstLoad) {
                    firstLoad = false;
                }
                // The finished list becomes visible to the adapters here, on the main thread,
                // before the layout runnable posted after it runs.
                handler.post(() -> items = galleryCircleActivity.this.displayItems = displayItems);
                handler.post(new GalleryLayoutRunnable(this, 1));
            }
        }.start();
    }

    /**
     * True until the first load that finds records finishes; while true, the loader replaces
     * viewType with the stored value.
     */
    public boolean firstLoad = true;

    /** The record loader thread; its posted steps reach the activity through it. */
    public class GalleryAdapter extends Thread {
        public final galleryCircleActivity activity = galleryCircleActivity.this;
    }

    /**
     * headerHeight is set to 90dp in onCreate; pendingOffset takes scrollOffset at the start of
     * every load.
     */
    public int headerHeight = 0;
    public int pendingOffset = 0;
    /**
     * Stores the raw screen coordinates of every touch on an item in rawX, rawY, touchX and
     * touchY. It returns false so the touch still reaches the view's click and long-click
     * listeners.
     */
    public View.OnTouchListener rawTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            rawX = (int) motionEvent.getRawX();
            rawY = (int) motionEvent.getRawY();
            touchX = rawX;
            touchY = rawY;
            return false;
        }
    };

    /**
     * Sets the toolbar's view-type item icon for views 0 to 3; any other viewType leaves the icon
     * as it is.
     */
    public final void updateViewTypeIcon() {
        MenuItem viewTypeItem;
        int iconRes;
        switch (viewType) {
            case 0:
                viewTypeItem = binding.todayBgView.getMenu().findItem(R.id.viewType);
                iconRes = R.drawable.ic_toolbar_grid_white;
                break;
            case 1:
                viewTypeItem = binding.todayBgView.getMenu().findItem(R.id.viewType);
                iconRes = R.drawable.ic_toolbar_list_white;
                break;
            case 2:
                viewTypeItem = binding.todayBgView.getMenu().findItem(R.id.viewType);
                iconRes = R.drawable.ic_toolbar_viewpager;
                break;
            case 3:
                viewTypeItem = binding.todayBgView.getMenu().findItem(R.id.viewType);
                iconRes = R.drawable.ic_toolbar_pictures;
                break;
            default:
                return;
        }
        viewTypeItem.setIcon(iconRes);
    }

    /**
     * Takes a View so it can be used as a click callback; the view is not read.
     */
    public void chooseMonth(View view) {
        showMonthPicker();
    }

    public int lastClicked;
    public boolean loadAll = false;
    public int rawX;
    public int rawY = 0;


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (AppPaths.nightMode != KeyboardUtils.isNightMode(this)) {
            AppPaths.nightMode = KeyboardUtils.isNightMode(this);
            recreate();
        }
    }

    /**
     * Opens a year and month wheel dialog preset to the row at the top of the screen. The years
     * and months listed come from distinct values in the record table; outside viewType 0 only
     * rows with pictures or videos count. The confirm button and the wheels report to a
     * DialogBuilder, whose choice goes to GalleryAlbumResultListener.
     */
    public final void showMonthPicker() {
        int pos = 0;
        // viewType 0 scrolls with linearLayoutManager and every other type with gridLayoutManager;
        // before either is set the first position is taken as 0.
        if (viewType == 0) {
            if (linearLayoutManager == null) {
                pos = 0;
            } else {
                pos = linearLayoutManager.findFirstVisibleItemPosition();
            }
        } else {
            if (gridLayoutManager == null) {
                pos = 0;
            } else {
                pos = gridLayoutManager.findFirstVisibleItemPosition();
            }
        }
        // Adapter position 0 is the header row, so the data row is pos - 1, floored at 0; a first
        // visible position of 5 reads displayItems[4].
        record_ record = displayItems.get(Math.max(pos - 1, 0));
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(record.getTime_record());
        // A year or month of -1 is filled from the row's time_record, with the month made
        // one-based, and written into that row; a row from March 2024 presets the wheels to 2024
        // and 3.
        if (record.getYear() == -1) {
            record.setYear(calendar.get(Calendar.YEAR));
        }
        if (record.getMonth() == -1) {
            record.setMonth(calendar.get(Calendar.MONTH) + 1);
        }
        DialogBuilder dialogBuilder = new DialogBuilder();
        String selectedYearText = record.getYear() + "年";
        String selectedMonthText = record.getMonth() + "月";
        // 非默认视图下只统计带图片或视频的记录
        boolean mediaOnly = viewType != 0;
        GalleryAlbumResultListener callback = new GalleryAlbumResultListener(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Dialog);
        View view = getLayoutInflater().inflate(R.layout.dialog_month_choose, null, false);
        // Same lookup chain as onCreate: missingId names the first dialog view that is not found.
        int missingId = R.id.button_confirm;
        MaterialButton confirmButton = (MaterialButton) ViewFinder.findChildViewById(view, R.id.button_confirm);
        if (confirmButton != null) {
            missingId = R.id.new_layout;
            ConstraintLayout newLayout = (ConstraintLayout) ViewFinder.findChildViewById(view, R.id.new_layout);
            if (newLayout != null) {
                missingId = R.id.title;
                TextView titleView = (TextView) ViewFinder.findChildViewById(view, R.id.title);
                if (titleView != null) {
                    missingId = R.id.wheel_month;
                    WheelView wheelMonth = (WheelView) ViewFinder.findChildViewById(view, R.id.wheel_month);
                    if (wheelMonth != null) {
                        missingId = R.id.wheel_year;
                        WheelView wheelYear = (WheelView) ViewFinder.findChildViewById(view, R.id.wheel_year);
                        if (wheelYear != null) {
                            DialogMonthChooseBinding dialogBinding = new DialogMonthChooseBinding((ConstraintLayout) view, confirmButton,
                                    newLayout, titleView, wheelMonth, wheelYear, 0);
                            ArrayList<String> years = new ArrayList<>();
                            ArrayList<String> months = new ArrayList<>();
                            // Years come newest first from the database, each with the year suffix
                            // added so it can be compared with selectedYearText.
                            Cursor yearCursor = LitePal.findBySQL("select DISTINCT year from record "
                                    + (mediaOnly ? " where pic_num<>0 or video_num<>0  " : "") + "order by year desc");
                            if (yearCursor != null) {
                                while (yearCursor.moveToNext()) {
                                    years.add(yearCursor.getInt(0) + "年");
                                }
                                Collections.sort(months, dialogBuilder.new NumberTextComparator());
                                dialogBuilder.selectedYear = selectedYearText.replace("年", "");
                            }
                            int index = 0;
                            int yearIndex = 0;
                            // The preset is the index of the matching year text; with years 2024,
                            // 2023 and 2021 and a selected 2023 the index is 1, and a year not in
                            // the list leaves 0.
                            for (String yearText : years) {
                                if (yearText.equals(selectedYearText)) {
                                    yearIndex = index;
                                }
                                index++;
                            }
                            dialogBinding.wheelYear.setDefault(yearIndex);
                            int monthPosition = 0;
                            // Months are loaded only for the preset year and then sorted with
                            // NumberTextComparator into wheel order.
                            Cursor monthCursor = LitePal.findBySQL("select DISTINCT month  from record where year="
                                    + Integer.parseInt(selectedYearText.replace("年", ""))
                                    + (mediaOnly ? " and ( pic_num<>0 or video_num<>0 ) " : "") + " order by year desc");
                            if (monthCursor != null) {
                                while (monthCursor.moveToNext()) {
                                    months.add(monthCursor.getInt(0) + "月");
                                }
                                Collections.sort(months, dialogBuilder.new NumberTextComparator());
                                dialogBuilder.selectedMonth = selectedMonthText.replace("月", "");
                            }
                            int monthIndex = 0;
                            // As with the years, a month not in the list leaves the preset at
                            // index 0.
                            for (String monthText : months) {
                                if (monthText.equals(selectedMonthText)) {
                                    monthIndex = monthPosition;
                                }
                                monthPosition++;
                            }
                            dialogBinding.wheelYear.setData(years);
                            dialogBinding.wheelMonth.setData(months);
                            dialogBinding.buttonConfirm.setOnClickListener(new SwitchClickListener(dialogBuilder, callback, 4));
                            // The year preset is applied at once, while the month preset waits 200
                            // ms in WheelDefaultRunnable.
                            new Handler().postDelayed(new WheelDefaultRunnable(dialogBinding, monthIndex, 1), 200);
                            // The year wheel's listener receives the months list, the mediaOnly
                            // flag and the binding, and the month wheel's listener reports to the
                            // same DialogBuilder.
                            dialogBinding.wheelYear.setOnSelectListener(new YearSelectListener(dialogBuilder, mediaOnly, months, dialogBinding));
                            dialogBinding.wheelMonth.setOnSelectListener(new MonthSelectListener(dialogBuilder));
                            dialogBuilder.dialog = builder.create();
                            dialogBuilder.dialog.setCanceledOnTouchOutside(true);
                            dialogBuilder.dialog.show();
                            // Clearing these two flags lets the dialog window take focus and
                            // interact with the soft keyboard, and the soft input mode asks for
                            // the keyboard to be shown.
                            dialogBuilder.dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                                    | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                            dialogBuilder.dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                            Window window = dialogBuilder.dialog.getWindow();
                            WindowManager.LayoutParams attributes = Objects.requireNonNull(dialogBuilder.dialog.getWindow()).getAttributes();
                            Display display = getWindowManager().getDefaultDisplay();
                            int dialogWidth = DisplayUtil.dp2px(this, 400);
                            // Width is 400dp unless 420dp would exceed the display width, when it
                            // is the full width; a 1080 px display at density 3 gives 1080, since
                            // 1260 > 1080, and a 1600 px display gives 1200.
                            attributes.width = DisplayUtil.dp2px(this, 420) > display.getWidth() ? display.getWidth() : dialogWidth;
                            attributes.height = display.getHeight();
                            Objects.requireNonNull(window).setGravity(Gravity.CENTER);
                            // The window is centered with its y offset set to 40% of the display
                            // height.
                            attributes.y = (int) (display.getHeight() * 0.4);
                            window.setAttributes(attributes);
                            // The content view is set after show, on the dialog's window, with the
                            // bound month-choose layout.
                            window.setContentView(dialogBinding.root);
                            return;
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitPage();
            return true;
        }
        return false;
    }

    /**
     * Sets result code 10 with isChangeAlbum first, so every exit path reports whether the album
     * changed.
     */
    public final void exitPage() {
        resultIntent.putExtra("isChangeAlbum", albumChanged);
        setResult(10, resultIntent);
        if (hasAnim) {
            if (!binding.titleText.isShown()) {
                // While titleText is hidden, a cancel event is sent to the list to end any gesture
                // in progress, titleText is shown, and GalleryFabRunnable(0) runs 200 ms later
                // instead of finishing here.
                binding.subtitleText.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0));
                binding.titleText.show();
                handler.postDelayed(new GalleryFabRunnable(this, 0), 200);
            } else {
                ArrayList<String> elementNames = new ArrayList<>();
                elementNames.add("fab");
                // When titleText is already shown, the exit uses the "fab" shared element and
                // finishAfterTransition.
                SharedElementHelper.setSharedElements(this, elementNames);
                this.finishAfterTransition();
            }
        } else {
            finish();
        }
    }

    /**
     * Adapter for grid rows of single pictures. Position 0 is a type 100 header and position p
     * shows displayItems[p - 1]; rows of type 6, 7 and 8 are the add tile, footer and title, and
     * every other type is a picture tile.
     */
    public class CircleCallback extends RecyclerView.Adapter {
        public final galleryCircleActivity activity = galleryCircleActivity.this;

        @Override
        public long getItemId(int position) {
            return displayItems.get(position).getCreateTime();
        }

        @Override
        public int getItemCount() {
            // One more than the list size, for the header row at position 0.
            return displayItems.size() + 1;
        }

        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            RecordViewHolder viewHolder = (RecordViewHolder) holder;
            // The header row at position 0 is inflated but has nothing bound.
            if (position == 0) {

            } else {
                record_ item = displayItems.get(position - 1);
                if (item.getType() == 7) {//底部
                    return;
                }
                if (item.getType() == 6) {//按钮
                    RecordButtonViewHolder viewHolderButton = (RecordButtonViewHolder) viewHolder;
                    viewHolderButton.buttonAdd.setOnTouchListener(new GalleryTouchHighlightListener(this, viewHolder));
                    // The add tile routes its click through SwitchClickListener with code 8 and
                    // its touch through GalleryTouchHighlightListener.
                    viewHolderButton.buttonAdd.setOnClickListener(new app.listener.SwitchClickListener(this, 8));
                    return;
                }
                if (item.getType() == 8) {//标题
                    "记录".equals(item.getText());
                    viewHolder.titleDay.setText(item.getText());
                    return;
                }

                // Pictures load at 200 px; when altCacheMode is set only the source data is
                // disk-cached, otherwise Glide caches both the source and the decoded result.
                Glide.with(galleryCircleActivity.this).load(item.getPicture()).override(200).diskCacheStrategy(application.altCacheMode ? com.bumptech.glide.load.engine.DiskCacheStrategy.DATA : com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).placeholder(R.drawable.img_preview).error(R.drawable.img_preview).into(viewHolder.image);
                // Holders are reused, so the video mark is set both ways on every bind.
                if (item.getType() == 4) {
                    viewHolder.videoIcon.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.videoIcon.setVisibility(View.INVISIBLE);
                }
                // position is the adapter position, which includes the header and is one more than
                // the item's index in displayItems.
                viewHolder.image.setOnClickListener(new GalleryItemClickListener(this, item, position));
                viewHolder.image.setOnTouchListener(rawTouchListener);//触摸监听器
                viewHolder.image.setOnLongClickListener(new GalleryItemLongClickListener(this, item, position));
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Row types from records are used directly as view types, with 100 reserved for the
            // header row.
            if (position == 0) {
                return 100;
            }
            return displayItems.get(position - 1).getType();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            RecyclerView.ViewHolder holder;
            switch (i) {
                case 100:
                    holder = new RecordViewHolder(LayoutInflater.from(galleryCircleActivity.this).inflate(R.layout.item_circle_header, viewGroup, false));
                    break;
                case 6:
                    holder = new RecordButtonViewHolder(LayoutInflater.from(galleryCircleActivity.this).inflate(R.layout.item_add_picture_grid, viewGroup, false));
                    break;
                case 7:
                    holder = new RecordButtonViewHolder(LayoutInflater.from(galleryCircleActivity.this).inflate(R.layout.item_gallery_bottom, viewGroup, false));
                    break;
                case 8:
                    holder = new RecordButtonViewHolder(LayoutInflater.from(galleryCircleActivity.this).inflate(R.layout.item_gallery_title_grid, viewGroup, false));
                    break;
                default:
                    holder = new RecordViewHolder(LayoutInflater.from(galleryCircleActivity.this).inflate(R.layout.item_gallery_grid_circle, viewGroup, false));
                    break;
            }
            return holder;
        }

        /**
         * Fields whose id is not in the inflated layout stay null; the bind code uses titleDay
         * only for title rows and image and videoIcon only for picture tiles.
         */
        public class RecordViewHolder extends RecyclerView.ViewHolder {
            public ImageView image;
            public TextView titleDay;
            public ImageView videoIcon;

            public RecordViewHolder(View view) {
                super(view);
                image = (ImageView) view.findViewById(R.id.pic);
                titleDay = (TextView) view.findViewById(R.id.title_day);
                videoIcon = (ImageView) view.findViewById(R.id.imageView8);
            }
        }

        /**
         * Adds the add-tile views; picAdd and button are the same ImageView.
         */
        public class RecordButtonViewHolder extends RecordViewHolder {
            public View buttonAdd;
            public ImageView picAdd;
            public ImageView button;

            public RecordButtonViewHolder(View view) {
                super(view);
                picAdd = (ImageView) view.findViewById(R.id.pic_add);
                button = picAdd;
                buttonAdd = view.findViewById(R.id.button_add);
            }
        }
    }

    /**
     * Adapter for rows that keep whole records. Position 0 is a type 100 header and position p
     * shows displayItems[p - 1]. The record type picks the layout: 0 to 3 hold one to four
     * pictures, 4 a video, 5 text only, 6 the add tile, 7 the footer and 8 a title.
     */
    public class PhotoGridAdapter extends RecyclerView.Adapter {
        public final galleryCircleActivity activity = galleryCircleActivity.this;
        public final galleryCircleActivity outer = galleryCircleActivity.this;

        @Override
        public long getItemId(int position) {
            return displayItems.get(position).getCreateTime();
        }

        @Override
        public int getItemCount() {
            return displayItems.size() + 1;
        }

        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PhotoViewHolder viewHolder = (PhotoViewHolder) holder;
            if (position == 0) {

            } else {
                record_ item = displayItems.get(position - 1);
                if (item.getType() == 7) {//底部
                    return;
                }
                if (item.getType() == 6) {//按钮
                    PhotoButtonViewHolder viewHolderButton = (PhotoButtonViewHolder) viewHolder;
                    viewHolderButton.buttonAdd.setOnTouchListener(new GalleryButtonTouchListener(this, viewHolder));
                    // The add tile routes its click through ActionClickListener with code 7 and
                    // its touch through GalleryButtonTouchListener.
                    viewHolderButton.buttonAdd.setOnClickListener(new ActionClickListener(this, 7));
                    return;
                }
                if (item.getType() == 8) {//标题
                    viewHolder.titleDay.setText(item.getText());
                    return;
                }

                // hideTop 1 marks the first row of a day, which shows the top margin and both date
                // texts; every other row hides them with GONE so they take no space.
                if (item.getHideTop() == 1) {
                    viewHolder.topMargin.setVisibility(View.VISIBLE);
                    viewHolder.titleDay.setVisibility(View.VISIBLE);
                    viewHolder.titleDate.setVisibility(View.VISIBLE);

                } else {
                    viewHolder.topMargin.setVisibility(View.GONE);
                    viewHolder.titleDay.setVisibility(View.GONE);
                    viewHolder.titleDate.setVisibility(View.GONE);
                }
                viewHolder.titleDay.setText(item.getDate());
                viewHolder.titleDate.setText(item.getDate_str());

                if (viewHolder.subtitle != null) {
                    // The bottom text appears only when the record asks for it, and its visibility
                    // decides the title's line limit below.
                    if (item.isShowBottomText()) {
                        viewHolder.subtitle.setText(item.getText_bottom());
                        viewHolder.subtitle.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.subtitle.setVisibility(View.GONE);
                    }
                }

                // Both null and the literal text "NULL" count as no text and clear the title.
                if (item.getText() != null && !"NULL".equals(item.getText())) {
                    viewHolder.title.setText(item.getText());
                    if (viewHolder.subtitle.getVisibility() == View.VISIBLE) {
                        // With the bottom text showing the title gets titleLines, otherwise the
                        // larger normalLines.
                        viewHolder.title.setMaxLines(titleLines);
                    } else {
                        viewHolder.title.setMaxLines(normalLines);
                    }
                } else {
                    viewHolder.title.setText("");
                }
                // The type gives how many picture paths to load: type 0 loads pic[0], 1 two, 2
                // three, 3 the first four, and 4 only the video's pic[0]; type 5 loads none. Types
                // 1 to 3 also set a video mark per slot from the matching isVide flag.
                switch (item.getType()) {
                    case 0:
                        Glide.with(galleryCircleActivity.this).load(item.getPic()[0]).override(200).placeholder(R.drawable.img_preview).error(R.drawable.img_preview).diskCacheStrategy(application.altCacheMode ? com.bumptech.glide.load.engine.DiskCacheStrategy.DATA : com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(viewHolder.pic1);
                        break;
                    case 1:
                        Glide.with(galleryCircleActivity.this).load(item.getPic()[0]).override(200).diskCacheStrategy(application.altCacheMode ? com.bumptech.glide.load.engine.DiskCacheStrategy.DATA : com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).placeholder(R.drawable.img_preview).error(R.drawable.img_preview).into(viewHolder.pic1);
                        Glide.with(galleryCircleActivity.this).load(item.getPic()[1]).override(200).diskCacheStrategy(application.altCacheMode ? com.bumptech.glide.load.engine.DiskCacheStrategy.DATA : com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).placeholder(R.drawable.img_preview).error(R.drawable.img_preview).into(viewHolder.pic2);
                        viewHolder.pic1.setVideoMark(videoIcon, item.isVide01());
                        viewHolder.pic2.setVideoMark(videoIcon, item.isVide02());
                        break;
                    case 2:
                        Glide.with(galleryCircleActivity.this).load(item.getPic()[0]).override(200).diskCacheStrategy(application.altCacheMode ? com.bumptech.glide.load.engine.DiskCacheStrategy.DATA : com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).placeholder(R.drawable.img_preview).error(R.drawable.img_preview).into(viewHolder.pic1);
                        Glide.with(galleryCircleActivity.this).load(item.getPic()[1]).override(200).diskCacheStrategy(application.altCacheMode ? com.bumptech.glide.load.engine.DiskCacheStrategy.DATA : com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).placeholder(R.drawable.img_preview).error(R.drawable.img_preview).into(viewHolder.pic2);
                        Glide.with(galleryCircleActivity.this).load(item.getPic()[2]).override(200).diskCacheStrategy(application.altCacheMode ? com.bumptech.glide.load.engine.DiskCacheStrategy.DATA : com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).placeholder(R.drawable.img_preview).error(R.drawable.img_preview).into(viewHolder.pic3);
                        viewHolder.pic1.setVideoMark(videoIcon, item.isVide01());
                        viewHolder.pic2.setVideoMark(videoIcon, item.isVide02());
                        viewHolder.pic3.setVideoMark(videoIcon, item.isVide03());
                        break;
                    case 3:
                        Glide.with(galleryCircleActivity.this).load(item.getPic()[0]).override(200).diskCacheStrategy(application.altCacheMode ? com.bumptech.glide.load.engine.DiskCacheStrategy.DATA : com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).placeholder(R.drawable.img_preview).error(R.drawable.img_preview).into(viewHolder.pic1);
                        Glide.with(galleryCircleActivity.this).load(item.getPic()[1]).override(200).diskCacheStrategy(application.altCacheMode ? com.bumptech.glide.load.engine.DiskCacheStrategy.DATA : com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).placeholder(R.drawable.img_preview).error(R.drawable.img_preview).into(viewHolder.pic2);
                        Glide.with(galleryCircleActivity.this).load(item.getPic()[2]).override(200).diskCacheStrategy(application.altCacheMode ? com.bumptech.glide.load.engine.DiskCacheStrategy.DATA : com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).placeholder(R.drawable.img_preview).error(R.drawable.img_preview).into(viewHolder.pic3);
                        Glide.with(galleryCircleActivity.this).load(item.getPic()[3]).override(200).diskCacheStrategy(application.altCacheMode ? com.bumptech.glide.load.engine.DiskCacheStrategy.DATA : com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).placeholder(R.drawable.img_preview).error(R.drawable.img_preview).into(viewHolder.pic4);
                        viewHolder.pic1.setVideoMark(videoIcon, item.isVide01());
                        viewHolder.pic2.setVideoMark(videoIcon, item.isVide02());
                        viewHolder.pic3.setVideoMark(videoIcon, item.isVide03());
                        viewHolder.pic4.setVideoMark(videoIcon, item.isVide04());
                        break;
                    case 4:
                        Glide.with(galleryCircleActivity.this).load(item.getPic()[0]).override(200).diskCacheStrategy(application.altCacheMode ? com.bumptech.glide.load.engine.DiskCacheStrategy.DATA : com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).placeholder(R.drawable.img_preview).error(R.drawable.img_preview).into(viewHolder.pic1);
                        break;
                }
                // All three listeners go on the row's item group; the click and long-click
                // listeners get the adapter position, which includes the header.
                viewHolder.itemGroup.setOnClickListener(new EmojiShareClickListener(this, item, position, 2));
                viewHolder.itemGroup.setOnTouchListener(rawTouchListener);//触摸监听器
                viewHolder.itemGroup.setOnLongClickListener(new LongClickListener(this, item, position, 1));
            }
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return 100;
            }
            return displayItems.get(position - 1).getType();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            RecyclerView.ViewHolder holder;
            // Unknown types fall back to the single-picture layout.
            switch (i) {
                case 100:
                    holder = new PhotoViewHolder(LayoutInflater.from(galleryCircleActivity.this).inflate(R.layout.item_circle_header, viewGroup, false));
                    break;
                case 0:
                    holder = new PhotoViewHolder(LayoutInflater.from(galleryCircleActivity.this).inflate(R.layout.item_gallery_single_pictures, viewGroup, false));
                    break;
                case 1:
                    holder = new PhotoViewHolder(LayoutInflater.from(galleryCircleActivity.this).inflate(R.layout.item_gallery_two_pictures, viewGroup, false));
                    break;
                case 2:
                    holder = new PhotoViewHolder(LayoutInflater.from(galleryCircleActivity.this).inflate(R.layout.item_gallery_three_pictures, viewGroup, false));
                    break;
                case 3:
                    holder = new PhotoViewHolder(LayoutInflater.from(galleryCircleActivity.this).inflate(R.layout.item_gallery_more_pictures, viewGroup, false));
                    break;
                case 4:
                    holder = new PhotoViewHolder(LayoutInflater.from(galleryCircleActivity.this).inflate(R.layout.item_gallery_video, viewGroup, false));
                    break;
                case 5:
                    holder = new PhotoViewHolder(LayoutInflater.from(galleryCircleActivity.this).inflate(R.layout.item_gallery_only_text, viewGroup, false));
                    break;
                case 6:
                    holder = new PhotoButtonViewHolder(LayoutInflater.from(galleryCircleActivity.this).inflate(R.layout.item_add_picture, viewGroup, false));
                    break;
                case 7:
                    holder = new PhotoButtonViewHolder(LayoutInflater.from(galleryCircleActivity.this).inflate(R.layout.item_gallery_bottom, viewGroup, false));
                    break;
                case 8:
                    holder = new PhotoButtonViewHolder(LayoutInflater.from(galleryCircleActivity.this).inflate(R.layout.item_gallery_title, viewGroup, false));
                    break;
                default:
                    holder = new PhotoViewHolder(LayoutInflater.from(galleryCircleActivity.this).inflate(R.layout.item_gallery_single_pictures, viewGroup, false));
                    break;
            }
            return holder;
        }

        /**
         * One holder covers every row layout, so fields whose id a layout lacks stay null and are
         * used only by the row types whose layouts have them.
         */
        public class PhotoViewHolder extends RecyclerView.ViewHolder {
            public TextView title;
            public TextView subtitle;
            public CenterImage pic1;
            public CenterImage pic2;
            public CenterImage pic3;
            public CenterImage pic4;
            public TextView titleDay;
            public View itemGroup;
            public View topMargin;
            public TextView titleDate;

            public PhotoViewHolder(View view) {
                super(view);
                titleDate = (TextView) view.findViewById(R.id.title_date);
                topMargin = view.findViewById(R.id.top_margin);
                title = (TextView) view.findViewById(R.id.title);
                subtitle = (TextView) view.findViewById(R.id.title2);
                pic1 = (CenterImage) view.findViewById(R.id.pic1);
                pic2 = (CenterImage) view.findViewById(R.id.pic2);
                pic3 = (CenterImage) view.findViewById(R.id.pic3);
                pic4 = (CenterImage) view.findViewById(R.id.pic4);
                titleDay = (TextView) view.findViewById(R.id.title_day);
                itemGroup = view.findViewById(R.id.item_group);
                view.findViewById(R.id.layout_time);
            }
        }

        /**
         * Adds the add-tile views; picAdd and button are the same ImageView.
         */
        public class PhotoButtonViewHolder extends PhotoViewHolder {
            public View buttonAdd;
            public ImageView picAdd;
            public ImageView button;

            public PhotoButtonViewHolder(View view) {
                super(view);
                picAdd = (ImageView) view.findViewById(R.id.pic_add);
                button = picAdd;
                buttonAdd = view.findViewById(R.id.button_add);
            }
        }
    }

    /**
     * Adapter for viewType 3 rows with no header offset: position i shows displayItems[i]. Type 8
     * is a year row, types 9 to 12 are title rows and the top row, and every other type is a
     * rounded picture tile with a long-press menu.
     */
    public class TimelineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final galleryCircleActivity activity = galleryCircleActivity.this;

        /**
         * Base for the tile's long-click listener, so the menu listener it creates can reach this
         * adapter through callback.
         */
        public abstract class ItemLongClickListener implements View.OnLongClickListener {
            public final TimelineAdapter callback = TimelineAdapter.this;
        }

        @Override
        public long getItemId(int i) {
            return galleryCircleActivity.this.displayItems.get(i).getCreateTime();
        }

        @Override
        public int getItemCount() {
            return galleryCircleActivity.this.displayItems.size();
        }

        @Override
        @SuppressLint({"NonConstantResourceId", "SetTextI18n"})
        public void onBindViewHolder(RecyclerView.ViewHolder recyclerView, int i) {
            record_ recordEntity = galleryCircleActivity.this.displayItems.get(i);
            if (recyclerView instanceof TextHolder) {
                // The type 10 top row gets nothing bound.
                if (recordEntity.getType() != 10) {
                    TextHolder textHolder = (TextHolder) recyclerView;
                    // A title row with text shows it and opens it through SwitchClickListener with
                    // code 3; without text the view is hidden and given EmptyClickListener, so a
                    // reused holder keeps no listener from an earlier row.
                    if (recordEntity.isHasText()) {
                        textHolder.text.setText(recordEntity.getText());
                        textHolder.text.setVisibility(View.VISIBLE);
                        textHolder.text.setOnClickListener(new SwitchClickListener(this, recordEntity, 3));
                    } else {
                        textHolder.text.setVisibility(View.GONE);
                        textHolder.text.setOnClickListener(EmptyClickListener.INSTANCE);
                    }
                    // The time icon is set but the view is hidden, so the icon does not show.
                    textHolder.icon.setImageResource(recordEntity.getTime_icon());
                    textHolder.icon.setVisibility(View.GONE);
                    textHolder.date.setText(recordEntity.getDate_str());
                    // Only the first title of a day, type 11, carries the big date text.
                    if (recordEntity.getType() == 11) {
                        textHolder.dateBig.setText(recordEntity.getDate());
                    }
                }
            } else if (recyclerView instanceof TitleHolder) {
                ((TitleHolder) recyclerView).titleDay.setText(recordEntity.getText() + "年");
            } else {
                GridHolder gridHolder = (GridHolder) recyclerView;
                // The position is captured at bind time and used both as the row tag and in the
                // click and menu listeners.
                int absoluteAdapterPosition = gridHolder.getAbsoluteAdapterPosition();
                if (recordEntity.getType() == 4) {
                    gridHolder.videoIcon.setVisibility(View.VISIBLE);
                } else {
                    gridHolder.videoIcon.setVisibility(View.INVISIBLE);
                }
                gridHolder.itemView.setTag(Integer.valueOf(absoluteAdapterPosition));
                // Tiles are center-cropped and then given corners of radius 25 px.
                Glide.with(galleryCircleActivity.this).load(recordEntity.getPicture()).apply(new com.bumptech.glide.request.RequestOptions().transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(25))).diskCacheStrategy(application.altCacheMode ? com.bumptech.glide.load.engine.DiskCacheStrategy.DATA : com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).placeholder(R.drawable.img_preview).error(R.drawable.img_preview).into(gridHolder.image);
                gridHolder.cover.setVisibility(View.INVISIBLE);
                gridHolder.timeText.setVisibility(View.INVISIBLE);
                gridHolder.text.setVisibility(View.INVISIBLE);
                // A long press shows the gallery popup menu with share visible, anchored to the
                // tile image; its choices go to AlbumMenuListener with code 1.
                gridHolder.galleryItem.setOnLongClickListener(new ItemLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        PopupMenu popupMenu = new PopupMenu(galleryCircleActivity.this, gridHolder.image);
                        popupMenu.inflate(R.menu.menu_popupmenu_gallery);
                        popupMenu.getMenu().findItem(R.id.share).setVisible(true);
                        popupMenu.setOnMenuItemClickListener(new AlbumMenuListener(this, recordEntity, absoluteAdapterPosition, 1));
                        popupMenu.show();
                        return true;
                    }
                });
                gridHolder.galleryItem.setOnClickListener(new ColorOrGalleryClickListener(this, recordEntity, absoluteAdapterPosition));
            }
        }

        @Override
        public int getItemViewType(int i) {
            return galleryCircleActivity.this.displayItems.get(i).getType();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            RecyclerView.ViewHolder holder;
            switch (i) {
                case 8:
                    // Type 8 uses the month-title layout; the year text gets its suffix at bind
                    // time.
                    holder = new TitleHolder(LayoutInflater.from(galleryCircleActivity.this).inflate(R.layout.item_gallery_title_month, viewGroup, false));
                    break;
                case 9:
                    holder = new TextHolder(LayoutInflater.from(galleryCircleActivity.this).inflate(R.layout.item_title_picture, viewGroup, false));
                    break;
                case 10:
                    holder = new TextHolder(LayoutInflater.from(galleryCircleActivity.this).inflate(R.layout.item_gallery_details_grid_header, viewGroup, false));
                    break;
                case 11:
                    holder = new TextHolder(LayoutInflater.from(galleryCircleActivity.this).inflate(R.layout.item_title_picture_big, viewGroup, false));
                    break;
                case 12:
                    holder = new TextHolder(LayoutInflater.from(galleryCircleActivity.this).inflate(R.layout.item_title_picture_only_title, viewGroup, false));
                    break;
                default:
                    holder = new GridHolder(LayoutInflater.from(galleryCircleActivity.this).inflate(R.layout.item_gallery_details_grid, viewGroup, false));
                    break;
            }
            return holder;
        }

        public class GridHolder extends RecyclerView.ViewHolder {
            public View cover;
            public View galleryItem;
            public ImageView image;
            public TextView text;
            public TextView timeText;
            public View videoIcon;

            public GridHolder(View view) {
                super(view);
                this.text = (TextView) view.findViewById(R.id.text);
                this.videoIcon = view.findViewById(R.id.imageView_video);
                this.timeText = (TextView) view.findViewById(R.id.time);
                this.cover = view.findViewById(R.id.cover);
                this.galleryItem = view.findViewById(R.id.item_gallery);
                this.image = (ImageView) view.findViewById(R.id.imageView);
            }
        }

        public class TextHolder extends RecyclerView.ViewHolder {
            public TextView date;
            public TextView dateBig;
            public ImageView icon;
            public TextView text;

            public TextHolder(View view) {
                super(view);
                this.text = (TextView) view.findViewById(R.id.text);
                this.dateBig = (TextView) view.findViewById(R.id.date_big);
                this.date = (TextView) view.findViewById(R.id.date);
                this.icon = (ImageView) view.findViewById(R.id.imageView22);
            }
        }

        public class TitleHolder extends RecyclerView.ViewHolder {
            public TextView titleDay;

            public TitleHolder(View view) {
                super(view);
                this.titleDay = (TextView) view.findViewById(R.id.title_day);
            }
        }
    }

    /**
     * A header to insert: its title text, the row index it takes in the final list, its year, and
     * a one-based month, or 100 for a year header.
     */
    public class MonthHeader {
        public String title;
        public int position;
        public int year;
        public int month;

        public MonthHeader(String titleText, int position, int year, int month) {
            this.title = titleText;
            this.position = position;
            this.year = year;
            this.month = month;
        }
    }
}
