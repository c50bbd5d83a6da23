/*
 * Drives the app's home screen, which switches between a grouped list of counted days and a grid
 * of albums, with a drawer dialog, a first-run guide pager and an optional gesture lock on top.
 * onCreate binds the layout, works out the pixel sizes that later size list rows and grid cells,
 * saves four built-in boxes on first run and calls loadBoxes. loadBoxes counts each box's days on
 * a worker thread, then posts initDayAdapter, which builds one tab per box and calls reloadDays.
 * reloadDays runs on a single-thread executor: it refreshes the system-made day, week, month and
 * year rows, queries the selected box, groups and sorts the result, adds header, tip, top and
 * filler rows, estimates the content height and posts a copy into shownDays for DayAdapter.
 * loadAlbums works the same way for albums, posting a copy into shownAlbums for AlbumAdapter.
 * Settings live in MMKV and records in LitePal; most fields are public because listener and task
 * classes built with this activity read and write them.
 */
package com.elderex.days.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.actions.ActionClickListener;

import app.activityresult.CallbackDispatcher;
import app.activityresult.IntentLauncher;

import albumbinding.ItemAlbumTitleBinding;

import albummode.AlbumModeHelper;

import config.AppPaths;

import base.BaseActivity;

import boxbinding.ItemBoxBinding;


import app.click.MultiClickListener;

import util.ColorUtil;

import com.example.gesturelock.GestureUnlock;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.elderex.days.R;
import com.elderex.days.application;
import com.elderex.days.beans.gson.JsonBean;
import com.elderex.days.database.album;
import com.elderex.days.database.box;
import com.elderex.days.database.day;
import com.elderex.days.database.record_;
import com.elderex.days.dateCounter.dateCounterActivity;
import com.elderex.days.dayControll.addDayActivity;
import com.elderex.days.dayControll.editLabelsActivity;
import com.elderex.days.festivals.festival;
import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity;
import com.elderex.days.inbox.inboxActivity;
import com.elderex.days.main.list.MyLinearLayoutManager;
import com.elderex.days.main.search.searchActivity;
import com.elderex.days.myViews.CenterImage;
import com.elderex.days.myViews.MyScrollableTabLayout;
import com.elderex.days.myViews.RadiusCardView;
import com.elderex.days.myViews.springbackLaytout.SpringBackLayout;
import com.elderex.days.setting.DIY.ItemStyleActivity;
import com.elderex.days.setting.SettingActivity;
import com.elderex.days.timeLapses.SetBirthActivity;
import com.elderex.days.timeLapses.timeLapsesActivity;
import com.pixelcan.inkpageindicator.InkPageIndicator;
import com.tencent.mmkv.MMKV;
import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.UCropMultipleActivity;

import ui.ColorProvider;
import common.ColorStates;
import common.ConfirmDialog;
import util.ImageSaver;
import common.DateUtils;

import app.cover.LongClickListener;

import app.databinding.DayListItemBinding;
import databinding.DrawerDialogBinding;
import app.databinding.HeaderFestivalBinding;
import databinding.ItemAlbumEmptyBinding;
import databinding.ItemAlbumEmptyHeaderBinding;
import databinding.ItemAlbumShotsBinding;
import app.databinding.ItemDayBinding;
import databinding.ItemDayEmptyBinding;
import app.databinding.ItemDayTodayBinding;
import databinding.LayoutAlbumBinding;
import databinding.MainBinding;

import display.DisplayUtil;

import app.click2.DispatchClickListener;

import app.font.FontConfig;

import festivalutil.DialogActionListener;
import helper.FestivalHelper;
import festivalutil.FestivalLoader;
import festivalutil.SortComparator;

import files.FileUtils;

import app.aldenix.LongClickHandler;

import helpers.TextHelper;
import app.upload.ViewFinder;

import itembinding.SimpleItemBinding;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import app.listener.DialogClickListener;
import app.listener.SwitchClickListener;

import app.events2.AlbumCreateCallback;
import app.events2.DayItemLongClickListener;
import app.events2.DayItemTouchListener;
import app.events2.DelayedMainAction;
import app.events2.DelayedUiTask;
import app.events2.HideOnEndListener;
import app.events2.IdleTimer;
import app.events2.LongPressActionListener;
import app.events2.MainDialogClickListener;
import app.events2.MainDialogNavListener;
import app.events2.MainLongClickListener;
import app.events2.MainScrollListener;
import app.events2.MainToolbarClickListener;
import app.events2.MainToolbarListener;
import app.events2.OpenGalleryListener;
import app.events2.PageChangeListener;
import app.events2.ProgressCallback;
import app.events2.ResponseStoreHandler;
import app.events2.VersionChecker;

import app.net.ApiClient;

import online.osslab.CircleProgressBar;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.FluentQuery;
import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

import sorting.DayComparator;

import app.sync.SyncUtils;

import ui.KeyboardUtils;

import app.member.VipUtils;

import okhttp3.Response;

/**
 * Nearly all screen state is held in public fields, so listener, receiver and task classes
 * constructed with this activity can read and change it. Main-thread UI work goes through handler,
 * day-list rebuilds go through the reloads executor, and each album rebuild runs on a new Thread,
 * so a new field written off the main thread should only reach views through a handler post.
 */
public class MainActivity extends BaseActivity {
    /**
     * Given its value in the static block below rather than at the declaration, so it is not a
     * compile-time constant; readers get 0 once the class has been initialised.
     */
    public static final int DEFAULT_INDEX;
    public static final int DEFAULT_PAGE = 0;
    /**
     * Height of the empty-album row: screenHeight minus topBound, both set in onCreate; e.g. a
     * 2400 px screen and a 750 px topBound give 1650 px.
     */
    public int albumHeight;
    /**
     * The day-list and record drawer icons. enterAlbumMode, exitAlbumMode and showMenuDialog
     * retint these same Drawable objects, and the drawer sets them into its image views, so a tint
     * applied in one place shows wherever they are drawn.
     */
    public Drawable functionEventIcon;
    public Drawable recordsIcon;
    /**
     * Holds the FabVisibilityController made in onCreate; the ScrollCallback interface declares no
     * methods of its own.
     */
    public ScrollCallback scrollCallback;
    /**
     * Made by the first posted result of loadAlbums together with the grid's layout manager; later
     * loads keep it and only call notifyDataSetChanged.
     */
    public AlbumAdapter albumAdapter;
    /**
     * Working list filled on the reload thread: first the raw query rows, then replaced in place
     * by the grouped result with header, tip, top and filler rows. DayAdapter never reads it; it
     * reads the shownDays copy taken on the main thread.
     */
    public List<day> days = new ArrayList<>();
    // what the list shows: a copy of days taken on the main thread, as reloadDays rebuilds days on its own thread
    public List<day> shownDays = new ArrayList<>();
    // the same for albums, which loadAlbums rebuilds on its own thread
    public List<album> shownAlbums = new ArrayList<>();
    // reloads run one after another, so that two never rebuild days at once
    private final java.util.concurrent.ExecutorService reloads = java.util.concurrent.Executors.newSingleThreadExecutor();
    /**
     * Up to four newest pictures from records, filled in order preview1 to preview4 by loadAlbums
     * and cleared to null at the start of each load; a null slot hides its image in the shots
     * card.
     */
    public PicturePreview preview1;
    public DayAdapter dayAdapter;
    public PicturePreview preview2;
    public PicturePreview preview3;
    public PicturePreview preview4;
    /**
     * The running fade of topLayoutCover; setOverlayShown cancels it before starting the next one
     * so two fades never drive the same alpha.
     */
    public ObjectAnimator overlayAnimator;
    /**
     * Zero means the list sits at its top, in which case setOverlayShown hides the cover whatever
     * it is asked to do; reloadDays resets it to 0 for new content.
     */
    public int scrollOffset;
    /**
     * File URI uCrop writes the cropped image to, built from cropOutputPath in startCrop.
     */
    public Uri outputUri;
    /**
     * Source URI handed to uCrop: a FileProvider content URI from API 24 up, a plain file URI
     * below that.
     */
    public Uri inputUri;
    /**
     * Height counted once per non-empty section in reloadDays' contentHeight estimate; onCreate
     * also uses it as collapseThreshold and collapsedHeight.
     */
    public int headerHeight;
    /**
     * Estimated pixel height of the day list, rebuilt by each reload: one headerHeight per
     * non-empty section, one dayItemHeight per day and one more for a tip, minus daySpacing once.
     * It is compared with screenHeight minus topSpace to set topTight and bottomTight.
     */
    public int contentHeight;
    /**
     * Subtracted once from contentHeight at the end of a reload that produced rows.
     */
    public int daySpacing;
    /**
     * Free space, after content and footerHeight, that must be exceeded for topTight to be set;
     * also the gap between topBound and bottomBound.
     */
    public int minGap;
    public int albumCount;
    /**
     * Number of real day rows in the last reload, without headers, tips, top, empty or filler
     * rows; addDayCount adds each section's size and refreshToolbarSubtitle shows the total.
     */
    public int totalDays;
    /**
     * Next festival from FestivalHelper, replaced on each reload and read by the drawer.
     * reloadDays subtracts todayStart from its weigh, and showMenuDialog later sets weigh again to
     * the festival's midnight before init.
     */
    public festival festivalInfo;
    /**
     * Synthetic day row built from festivalInfo and appended to days when showFestival is on and
     * the box is 0 or 1.
     */
    public day festivalDay;
    /**
     * Alpha animation of the album layout; both mode switches cancel the previous one before
     * starting their own.
     */
    public ObjectAnimator fadeAnimator;
    /**
     * Shared accent colour. updateFabColor, enterAlbumMode, exitAlbumMode and showMenuDialog all
     * overwrite it, so its value depends on which of them ran last.
     */
    public int themeColor;
    public MyLinearLayoutManager layoutManager;
    /**
     * Raw body of the last line fetch in loadOneWord, written on the network callback thread.
     */
    public String announcement;
    public MainBinding binding;
    /**
     * Box whose days the list shows. loadBoxes and tab selection set it; reloadDays, addDay and
     * refreshToolbarSubtitle read it without a null check, so they rely on loadBoxes having chosen
     * one first.
     */
    public box currentBox;
    /**
     * The cached line and its source as read from MMKV at start; the network result in loadOneWord
     * only updates MMKV, not these fields.
     */
    public String oneWordTitle;
    public String oneWordOrigin;
    /**
     * Link colour used by the spans formatHtml creates; set near the end of onCreate.
     */
    public int titleColor;
    /**
     * Full display height from getRealSize, system bars included.
     */
    public int screenHeight;
    /**
     * screenHeight minus 180 dp; the height given to the empty-list row.
     */
    public int listHeight;
    /**
     * A no-argument Handler binds to the looper of the thread that constructs the activity, the
     * main thread here, so background work posts view changes through it.
     */
    public Handler handler = new Handler();
    /**
     * One launcher shared under several names below, so results from any of them arrive through
     * the same registered object.
     */
    public final IntentLauncher intentLauncher = new IntentLauncher(this);
    /**
     * True between onResume and onPause; onKeyUp consumes every key while it is false.
     */
    public boolean resumed = false;
    public boolean backHandled = false;
    /**
     * Synchronized because loadBoxes fills it on a worker thread while the main thread may read
     * it.
     */
    public List<box> boxes = Collections.synchronizedList(new ArrayList<>());
    /**
     * Set by addDay to stop a second add screen being opened while the first is launching; addDay
     * itself never clears it.
     */
    public boolean addDayBusy = false;
    /**
     * When true, each reload run sleeps 200 ms before checking its token and querying.
     */
    public boolean delayRefresh = false;
    /**
     * Mirror of the MMKV timeTitleShow flag, written by refreshTimeMenu; chooses between the
     * eleven-bucket grouping and the four-section layout in reloadDays.
     */
    public boolean timeTitleShow = true;
    /**
     * Last value passed to setOverlayShown; exitAlbumMode restores the light status bar only when
     * it is false.
     */
    public boolean overlayShown = false;
    /**
     * Header image value last applied. refreshHeader reloads only when the stored value differs
     * from it, and resetState empties it to force a reload.
     */
    public String headerImg = "";
    /**
     * Makes onResume call refreshHeader; refreshHeader clears it when done.
     */
    public boolean needHeaderRefresh = true;
    /**
     * Gate for everything checkUpdates does.
     */
    public boolean versionCheckEnabled = true;
    /**
     * Guards initDayAdapter so the adapter is made and attached once; later calls only rebuild the
     * tabs and reload.
     */
    public boolean dayAdapterReady = false;
    /**
     * 180 dp of space above the list; with screenHeight it gives the area the list can fill.
     */
    public int topSpace = 0;
    public int bottomPadding = 0;
    /**
     * 85 dp reserved under the list in the topTight test.
     */
    public int footerHeight = 0;
    /**
     * Height counted per day row in contentHeight, and once more for a tip row.
     */
    public int dayItemHeight = 0;
    /**
     * 250 dp; onCreate derives albumHeight, tabDistance and bottomBound from it.
     */
    public int topBound = 0;
    /**
     * topBound minus minGap, e.g. 750 - 150 = 600 px.
     */
    public int bottomBound = 0;
    /**
     * One album cell plus 24 sp of text and 17 dp of padding.
     */
    public int albumItemHeight = 0;
    /**
     * True when a reload produced only the top header row; an empty-state row (type 15) is then
     * appended and topTight forced on.
     */
    public boolean emptyList = false;
    /**
     * Reload token: each run increments it and keeps its own copy to compare after the optional
     * wait.
     */
    public int lastSelection = 0;
    /**
     * True when the estimated content is taller than the space below topSpace.
     */
    public boolean bottomTight = false;
    /**
     * True when, after the content and footerHeight, more than minGap is left; forced on for empty
     * lists and, together with bottomTight, when a filler row is added.
     */
    public boolean topTight = false;
    /**
     * MMKV showDivider, read on the main thread at the start of each reload; DayAdapter shows or
     * hides divider lines from it.
     */
    public boolean showDivider = true;
    /**
     * Written by refreshDateMenu; DayAdapter hides each card's target date text while it is false.
     */
    public boolean showDateTextView = true;
    /**
     * True while the album grid is the visible mode; addDay, updateFabColor, the drawer and its
     * dismiss listener all branch on it.
     */
    public boolean fabTransition = false;
    /**
     * Width and height of one album cell: screen width less a side margin, divided by spanLimit,
     * e.g. (1080 - 150) / 3 = 310 px.
     */
    public int albumItemSize = 0;
    /**
     * Set by loadBoxes' worker thread; exitAlbumMode skips its own loadBoxes while it is true.
     */
    public boolean refreshing = false;
    /**
     * Gates checkPraise's work and the FAB show calls in the mode switches.
     */
    public boolean historyLoaded = false;
    /**
     * Started once in onCreate, then cancelled and cleared in onDestroy.
     */
    public CountDownTimer countDownTimer = null;
    /**
     * True once the gesture-lock view has been inflated; checkUpdates then skips its welcome-time
     * task.
     */
    public boolean unlockShown = false;
    /**
     * Read from the MMKV key "wellcome", default true, and true while the first-run guide is still
     * pending; onWelcomeAccepted sets it false, and only then does checkUpdates request the
     * version file.
     */
    public boolean wellcomeComplete = false;
    /**
     * Raw text of the history response; the drawer parses it only when it is non-empty, not
     * "error", and contains "<list>".
     */
    public String history = "";
    public boolean albumFlag = false;
    public boolean firstRun = true;
    /**
     * Grid rows as built by loadAlbums: a type 3 header first, then an optional shots card or
     * empty row, then pinned and other albums. It is replaced on the worker thread, so
     * AlbumAdapter reads the shownAlbums copy instead.
     */
    public List<album> albums = new ArrayList<>();
    /**
     * Sums of pic_num and video_num over records that have a picture, shown on the shots card.
     */
    public int photoCount = 0;
    public int videoCount = 0;
    /**
     * Position in albums of the album whose cover is being cropped. It is -1 until a pick sets it;
     * with -1, onActivityResult's lookup throws and the catch shows the crop error toast.
     */
    public int editingAlbumIndex = -1;
    /**
     * Counts reload runs that got past the token check.
     */
    public int refreshCount = 0;
    /**
     * Grid columns: 3 on phones, 6 otherwise as decided in onCreate; also the full-row span for
     * header, empty and title cells.
     */
    public int spanLimit = 3;
    /**
     * Path uCrop writes to and that onActivityResult saves over: the album directory plus the
     * current millis and ".png".
     */
    public String cropOutputPath = "";
    /** Flags, views and values as the main-screen listeners and tasks name them. */
    public static final int STATE_FLAG = 0;
    public static final int DEFAULT_MODE = 0;
    public static final int mode = 0;
    /**
     * The same object as dayAdapter; initDayAdapter sets both together.
     */
    public DayAdapter adapter;
    /**
     * The currentBox at the moment the drawer was last opened.
     */
    public box box;
    /**
     * Aliases of intentLauncher under the names other classes use.
     */
    public final IntentLauncher launcherHolder = intentLauncher;
    public final IntentLauncher resultLauncher = intentLauncher;
    /**
     * The inflated main layout root, set right after setContentView.
     */
    public View rootView;
    /**
     * Copies of oneWordTitle and oneWordOrigin set by loadOneWord.
     */
    public String quote;
    public String author;
    public String responseBody;
    /**
     * Set to the same value as fabTransition by onCreate and both mode switches.
     */
    public boolean needsRefresh = false;
    public boolean expanded = false;
    public boolean optionChanged = false;
    public boolean themeApplied = false;
    /**
     * The same drawables as functionEventIcon and recordsIcon.
     */
    public Drawable selectedIcon;
    public Drawable normalIcon;
    /**
     * Album position chosen for a new picture; onPicturePicked copies it into editingAlbumIndex
     * before cropping.
     */
    public int pickPosition = -1;
    /**
     * Album position whose cover is being replaced; applyCover copies it into editingAlbumIndex
     * before cropping.
     */
    public int coverIndex = -1;
    public int currentIndex = 0;
    /**
     * Reset to 0, together with scrollDistance, by each reload.
     */
    public int scrollY = 0;
    public int scrollDistance = 0;
    public boolean headerShown = false;
    public boolean collapseEnabled = true;
    /**
     * Equal to headerHeight once onCreate has run.
     */
    public int collapseThreshold;
    public boolean collapsible = false;
    public int collapsedHeight;
    /**
     * topSpace minus headerHeight, e.g. 540 - 180 = 360 px.
     */
    public int heightRange;
    public int tabScrollY = 0;
    /**
     * A fifth of tabDistance, e.g. 750 / 5 = 150 px.
     */
    public int tabThreshold;
    public int tabDistance;
    /**
     * Raised together with refreshing by loadBoxes' worker thread.
     */
    public boolean skipNextTick = false;
    public boolean hiding = false;
    public boolean albumSwitching = false;
    /**
     * Set to preview1 at the end of each album load.
     */
    public PicturePreview headerItem;
    /**
     * After loadAlbums both refer to the very list object held in albums.
     */
    public List<album> itemList = new ArrayList<>();
    public List<album> dayList = new ArrayList<>();
    /** The drawer's day and record icons and the theme colour, as the drawer click listeners name them. */
    public Drawable toolbarIcon;
    public Drawable accentIcon;
    public int accentColor;
    /** Launcher, texts and flags as the list and toolbar callbacks name them. */
    public final IntentLauncher launcher = intentLauncher;
    /**
     * Copy of history written by the drawer's own fetch.
     */
    public String historyData = "";
    public String contentText;
    public String originText;
    public int listMode = 0;
    public static final int pageState = DEFAULT_PAGE;
    public static final int DEFAULT_CODE = 0;

    static {
        DEFAULT_INDEX = 0;
    }

    /**
     * Runs on the main thread, posted by loadBoxes once currentBox is chosen, and does nothing
     * while currentBox is null. The adapter is made only on the first call; the tab strip is
     * cleared and rebuilt on every call; reloadDays then fills the list in the background.
     */
    public static void initDayAdapter(MainActivity activity) {
        if (activity.currentBox != null) {
            if (!activity.dayAdapterReady) {
                activity.dayAdapterReady = true;
                // The new adapter reads shownDays, which stays as it is until the reload below
                // posts its result.
                DayAdapter adapter = activity.dayAdapter = activity.new DayAdapter();
                activity.adapter = adapter;
                activity.binding.recyclerViewDays.setAdapter(adapter);
            }
            // One tab per box, tagged with its createtime (read by the tab-select listener)
            activity.binding.tablayout.removeAllTabs();
            // Tab order follows boxes, which loadBoxes already put in label_list order; only the
            // tab whose box is the very object held in currentBox is added as selected.
            for (box box1 : activity.boxes) {
                activity.binding.tablayout.addTab(activity.binding.tablayout.newTab().setText(box1.getTitle())
                        .setTag(box1.getCreatetime()), box1 == activity.currentBox);
            }
            activity.reloadDays();
        }
    }

    /**
     * Does nothing once historyLoaded is set. Otherwise it posts action 3 after 300 ms, increments
     * the MMKV loadNums counter, and from the fourth counted call on, while praise is still true,
     * posts UI task 2 after 500 ms; e.g. loadNums 3 becomes 4, 4 > 3, so the task is posted.
     */
    public static void checkPraise(MainActivity activity) {
        if (!activity.historyLoaded) {
            activity.handler.postDelayed(new DelayedMainAction(activity, 3), 300L);
            MMKV.defaultMMKV().encode("loadNums", MMKV.defaultMMKV().decodeInt("loadNums", 0) + 1);
            if (MMKV.defaultMMKV().decodeInt("loadNums", 0) > 3 && MMKV.defaultMMKV().decodeBool("praise", true)) {
                activity.handler.postDelayed(new DelayedUiTask(activity, 2), 500L);
            }
        }
    }

    /**
     * Builds a uCrop request by hand: input from path, output to a fresh PNG in the album
     * directory, a square crop at most 300 by 300 px, started for request code 69. cropOutputPath
     * and outputUri must stay as set until the result arrives, because onActivityResult writes the
     * saved file to that same path.
     */
    public static void startCrop(MainActivity activity, String path) {
        // Millisecond names keep each crop in its own file, so an older cover is not overwritten.
        activity.cropOutputPath = AppPaths.albumDir + System.currentTimeMillis() + ".png";
        // mkdirs also creates missing parent folders; its result is not checked, so a failure
        // shows up only as a later crop or save error.
        if (!new File(AppPaths.albumDir).exists()) {
            new File(AppPaths.albumDir).mkdirs();
        }
        activity.outputUri = Uri.fromFile(new File(activity.cropOutputPath));
        File file = new File(path);
        // The FileProvider authority must match the provider declared for the app, or
        // getUriForFile throws.
        activity.inputUri = Build.VERSION.SDK_INT >= 24
                ? FileProvider.getUriForFile(activity, "com.elderex.days.fileprovider", file)
                : Uri.fromFile(file);
        // These extras use uCrop's own key strings, so they must match the names the crop
        // activities read.
        Bundle options = new Bundle();
        options.putBoolean("com.yalantis.ucrop.ShowCropFrame", false);
        options.putInt("com.yalantis.ucrop.CropFrameColor", Color.parseColor("#000000"));
        Uri source = activity.inputUri;
        Uri destination = activity.outputUri;
        Intent intent = new Intent();
        Bundle extras = new Bundle();
        extras.putParcelable("com.yalantis.ucrop.InputUri", source);
        extras.putParcelable("com.yalantis.ucrop.OutputUri", destination);
        extras.putAll(options);
        // Equal X and Y ratios ask for a square crop.
        extras.putFloat("com.yalantis.ucrop.AspectRatioX", 2.0F);
        extras.putFloat("com.yalantis.ucrop.AspectRatioY", 2.0F);
        extras.putInt("com.yalantis.ucrop.MaxSizeX", 300);
        extras.putInt("com.yalantis.ucrop.MaxSizeY", 300);
        // A list of more than one source under this key would open the multi-image crop screen;
        // the extras built here carry none, so UCropActivity opens.
        ArrayList<String> stringArrayList = extras.getStringArrayList("com.yalantis.ucrop.CropTotalDataSource");
        intent.setClass(activity,
                stringArrayList != null && stringArrayList.size() > 1 ? UCropMultipleActivity.class
                : UCropActivity.class);
        intent.putExtras(extras);
        // 69 is the code onActivityResult checks for the crop result; change both together.
        activity.startActivityForResult(intent, 69);
    }

    /**
     * Shows or hides topLayoutCover over the header with a 250 ms alpha fade and sets the
     * status-bar icon style to match. At scrollOffset 0 the cover is hidden at once and light
     * icons are set whatever shown says, though overlayShown still records the request.
     */
    public static void setOverlayShown(MainActivity activity, boolean shown) {
        ObjectAnimator animator = activity.overlayAnimator;
        if (animator != null) {
            animator.cancel();
        }
        activity.overlayShown = shown;
        if (activity.scrollOffset == 0) {
            activity.updateStatusBar(true);
            activity.binding.topLayoutCover.setVisibility(View.INVISIBLE);
        } else if (shown) {
            activity.updateStatusBar(false);
            activity.binding.topLayoutCover.setVisibility(View.INVISIBLE);
            (activity.overlayAnimator = ObjectAnimator.ofFloat(activity.binding.topLayoutCover, "alpha", 0.0F, 1.0F))
                    .setDuration(250L);
            activity.overlayAnimator.start();
            activity.binding.topLayoutCover.setVisibility(View.VISIBLE);
        } else {
            activity.updateStatusBar(true);
            (activity.overlayAnimator = ObjectAnimator.ofFloat(activity.binding.topLayoutCover, "alpha", 1.0F, 0.0F))
                    .setDuration(250L);
            activity.overlayAnimator.start();
            activity.overlayAnimator.addListener(new HideOnEndListener(activity));
        }
    }

    /**
     * Skips everything when versionCheckEnabled is false. It posts action 1 after 300 ms; posts UI
     * task 0 only when history is not loaded, no lock is shown and the MMKV guide flag is false;
     * and requests the version file only once the guide is done. refreshHeader calls it on several
     * paths, so it can run more than once in one start.
     */
    public final void checkUpdates() {
        if (versionCheckEnabled) {
            handler.postDelayed(new DelayedMainAction(this, 1), 300L);
            if (!historyLoaded && !unlockShown && !MMKV.defaultMMKV().decodeBool("wellcome", true)) {
                handler.postDelayed(new DelayedUiTask(this, 0), 300L);
            }
            if (!wellcomeComplete) {
                ApiClient.getInstance().get("https://203.0.113.1:9090/apps/version.ini", new VersionChecker(this));
            }
        }
    }

    /**
     * Creates the WXAPI object through WXAPIFactory with the application context, stores it and
     * the context on WxHelper and registers the app id; a second API object made with a null id
     * registers the same id too. onCreate calls it when no guide is pending, onWelcomeAccepted
     * after the guide.
     */
    public final void initWeChat() {
        Context context = application.context;
        app.wechat.WxHelper.context = context;
        (app.wechat.WxHelper.api = com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true))
                .registerApp("YOUR_WECHAT_APP_ID");
        com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(context, null).registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * Reloads the header only when the MMKV header_img value differs from headerImg; the text
     * "null" stands for the bundled header drawable. checkUpdates runs at once when the guide is
     * pending, otherwise after the built-in image is set or after the Glide load succeeds or
     * fails, so it still runs when the image cannot be fetched.
     */
    public final void refreshHeader() {
        String img = MMKV.defaultMMKV().decodeString("header_img", "null");
        if (wellcomeComplete) {
            checkUpdates();
        }
        // headerImg starts empty and resetState empties it again, which forces this branch on the
        // next call.
        if (!img.equals(headerImg)) {
            headerImg = img;
            if (img.equals("null")) {
                binding.imgHeader.setImageResource(R.drawable.header);
                if (!wellcomeComplete) {
                    checkUpdates();
                }
            } else if (!isDestroyed()) {
                ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(this).load(headerImg)
                        .diskCacheStrategy(application.useSourceCache ? com.bumptech.glide.load.engine.DiskCacheStrategy.DATA : com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)).listener(new com.bumptech.glide.request.RequestListener() {
                    // Returning false from either callback lets Glide carry on as usual, setting
                    // the loaded image or the error drawable on the target itself.
                    @Override
                    public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException exception, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
                        MainActivity activity = MainActivity.this;
                        if (!activity.wellcomeComplete) {
                            activity.checkUpdates();
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target target, com.bumptech.glide.load.DataSource dataSource,
                            boolean isFirstResource) {
                        Drawable drawable = (Drawable) resource;
                        MainActivity activity = MainActivity.this;
                        if (!activity.wellcomeComplete) {
                            activity.checkUpdates();
                        }
                        return false;
                    }
                }).error(R.drawable.header)).into(binding.imgHeader);
            }
        }
        // The cover darkens the header: 50% in night mode, otherwise the stored percent, e.g. the
        // default 20 gives alpha 0.2.
        int percent = KeyboardUtils.isNightMode(this) ? 50 : MMKV.defaultMMKV().decodeInt("header_cover_percent", 20);
        binding.cover.setAlpha(percent / 100.0F);
        needHeaderRefresh = false;
    }

    /**
     * Shows the cached line in the toolbar, or a fixed title and subtitle in the big title style
     * when showOneWord is off, then starts a fetch whose content and origin replace the cache. The
     * cached title is applied only when its origin is non-empty. The callback touches only MMKV
     * and the announcement field, never views.
     */
    public final void loadOneWord() {
        oneWordTitle = MMKV.defaultMMKV().decodeString("oneWord_content", "");
        oneWordOrigin = MMKV.defaultMMKV().decodeString("oneWord_origin", "");
        quote = oneWordTitle;
        author = oneWordOrigin;
        if (MMKV.defaultMMKV().decodeBool("showOneWord", true)) {
            if (!oneWordOrigin.isEmpty()) {
                binding.toolbar.setTitle(oneWordTitle);
                binding.toolbar.setSubtitle("");
            }
        } else {
            binding.toolbar.setSubtitle("朝花夕拾");
            binding.toolbar.setTitle(MMKV.defaultMMKV().decodeString("sub_title", "别在雨中沉思，别在黑暗中落泪"));
            Toolbar toolbar = binding.toolbar;
            toolbar.setTitleTextAppearance(this, R.style.mainTitle_BIG);
            binding.toolbar.setTitleTextColor(Color.WHITE);
        }
        // The fetched line is only cached here and shown on the next start
        ApiClient.getInstance().get("https://v1.jinrishici.com/all.json", new ApiClient.Callback() {
            @Override
            public void onResponse(okhttp3.Call call, Response response) throws IOException {
                try {
                    MainActivity.this.announcement = response.body().string();
                    // A body without a content field is ignored and the old cache stays.
                    if (!MainActivity.this.announcement.contains("content")) {
                        return;
                    }
                    JSONObject jSONObject = new JSONObject(MainActivity.this.announcement);
                    String content = jSONObject.getString("content");
                    String origin = jSONObject.getString("origin");
                    MMKV.defaultMMKV().encode("oneWord_content", content);
                    MMKV.defaultMMKV().encode("oneWord_origin", origin);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(okhttp3.Call call, IOException e) {}
        });
    }

    /**
     * Rebuilds boxes from the database on a worker thread: counts each box's days, orders them by
     * label_list, picks currentBox by createtime or takes the first box for -1, then posts
     * initDayAdapter. boxes is cleared first on the calling thread and stays empty until the
     * worker adds to it. The tab listener is added on the calling thread right away, before the
     * worker finishes.
     */
    public final void loadBoxes(long createtime) {
        boxes.clear();
        new Thread() {
            @Override
            public void run() {
                // set under both names: IdleTimer skips its next tick, the list being loaded here
                MainActivity.this.refreshing = MainActivity.this.skipNextTick = true;
                super.run();
                // Every box with a title; the four default boxes saved in onCreate are among them.
                List<box> list = LitePal.where("title is not null").find(box.class);
                for (box box1 : list) {
                    FluentQuery query;
                    // Default boxes keep their kind in createtime: 0 counts all days, 1, 2 and 3
                    // count types 0, 1 and 2, each only for status normal and createmethod 0. A
                    // default box with any other createtime is skipped and gets no count here.
                    if (box1.isDefault()) {
                        int kind = (int) box1.getCreatetime();
                        if (kind == 0) {
                            query = LitePal.where("title is not null and status='normal' and createmethod=0");
                        } else if (kind == 1) {
                            query = LitePal.where("type=0 and status='normal' and createmethod=0");
                        } else if (kind == 2) {
                            query = LitePal.where("type=1 and status='normal' and createmethod=0");
                        } else if (kind == 3) {
                            query = LitePal.where("type=2 and status='normal' and createmethod=0                 ");
                        } else {
                            continue;
                        }
                    } else {
                        // Custom boxes are unchecked before counting and match days whose label
                        // equals their createtime.
                        box1.setChecked(0);
                        query = LitePal.where("label=" + box1.getCreatetime());
                    }
                    // The count loads every matching row and takes the list size.
                    box1.setNum(query.find(day.class).size());
                }
                // Boxes listed in "label_list" come first, in that order
                ArrayList<box> ordered = new ArrayList<>();
                // Split on "-/", so "2-/5-/" gives "2", "5" and an empty piece, which is skipped;
                // boxes 2 and 5 then lead the list in that order.
                for (String label : MMKV.defaultMMKV().getString("label_list", "").split("-/")) {
                    if (!label.isEmpty()) {
                        for (box box1 : list) {
                            if (label.equals(String.valueOf(box1.getCreatetime()))) {
                                MainActivity.this.boxes.add(box1);
                                ordered.add(box1);
                            }
                        }
                    }
                }
                // Removes the boxes already placed, so the rest are appended once each, in query
                // order.
                for (box box1 : ordered) {
                    list.remove(box1);
                }
                MainActivity.this.boxes.addAll(list);
                // Boxes before the match are unchecked, the match is checked and the loop stops;
                // boxes after it are not touched, and with no match currentBox keeps its previous
                // value.
                if (createtime != -1L) {
                    for (box box1 : MainActivity.this.boxes) {
                        if (box1.getCreatetime() == createtime) {
                            MainActivity.this.currentBox = box1;
                            box1.setChecked(1);
                            break;
                        }
                        box1.setChecked(0);
                    }
                } else {
                    MainActivity activity = MainActivity.this;
                    // Needs at least one box; get(0) throws on an empty list.
                    activity.currentBox = activity.boxes.get(0);
                }
                // Tab and adapter work must happen on the main thread, so it is posted.
                MainActivity.this.handler.post(() -> MainActivity.initDayAdapter(MainActivity.this));
            }
        }.start();
        TabLayout tabLayout = binding.tablayout;
        TabLayout.OnTabSelectedListener listener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tag is the box createtime set in initDayAdapter, boxed as a Long.
                long longValue = (Long) tab.getTag();
                // initDayAdapter adding the current box's tab as selected can arrive here; an
                // equal createtime returns without a second reload.
                if (longValue == MainActivity.this.currentBox.getCreatetime()) {
                    return;
                }
                // The box comes fresh from the database, so it is a different object from the one
                // held in boxes.
                MainActivity.this.currentBox = LitePal.where("createtime=" + longValue).findFirst(box.class);
                MainActivity.this.reloadDays();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}

            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        };
        tabLayout.addOnTabSelectedListener(listener);
    }

    /**
     * Serves the menus of both toolbars. The date, festival and time items flip their MMKV flag,
     * retitle the item on both toolbars and reload the list; the other known items open a screen;
     * unknown ids do nothing.
     */
    public final void handleMenuItem(MenuItem item) {
        Intent intent;
        switch (item.getItemId()) {
            case R.id.counter:
                intent = new Intent(this, dateCounterActivity.class);
                break;
            case R.id.date:
                MMKV.defaultMMKV().encode("showDateTextView", !MMKV.defaultMMKV().decodeBool("showDateTextView", true));
                refreshDateMenu();
                reloadDays();
                return;
            case R.id.festival:
                MMKV.defaultMMKV().encode("showFestival", !MMKV.defaultMMKV().decodeBool("showFestival", true));
                refreshFestivalMenu();
                reloadDays();
                return;
            case R.id.inbox:
                intent = new Intent(this, inboxActivity.class);
                break;
            case R.id.label_manager:
                intent = new Intent(this, editLabelsActivity.class);
                break;
            case R.id.more_style:
                intent = new Intent(this, ItemStyleActivity.class);
                break;
            case R.id.search:
                intent = new Intent(this, searchActivity.class);
                break;
            case R.id.setting:
                intent = new Intent(this, SettingActivity.class);
                break;
            case R.id.time:
                MMKV.defaultMMKV().encode("timeTitleShow", !MMKV.defaultMMKV().decodeBool("timeTitleShow", true));
                refreshTimeMenu();
                reloadDays();
                return;
            default:
                return;
        }
        startActivity(intent);
    }

    /**
     * Without membership at most two named albums may exist; asking for a third opens the VIP
     * dialog instead. Otherwise the current album names are collected so the dialog can refuse a
     * duplicate name, and AlbumCreateCallback receives the dialog to act on the entered name.
     */
    public void addAlbum(View view) {
        // Counts albums in the database, so the header, shots and empty rows held in albums are
        // not counted.
        if (!VipUtils.isVip() && LitePal.where("name is not null").find(album.class).size() >= 2) {
            ColorProvider.showVipDialog(this);
        } else {
            ArrayList<String> names = new ArrayList<>();
            for (album album1 : albums) {
                if (album1.getName() != null) {
                    names.add(album1.getName());
                }
            }
            ConfirmDialog confirmDialog = new ConfirmDialog();
            confirmDialog.show(this, ColorUtil.getAttrColor(this, R.attr.titleColor, Color.BLACK),
                    "新建夕拾本", "", "请输入名字", "新建", "取消", names, "名字重复啦", 1,
                    new AlbumCreateCallback(this, confirmDialog));
        }
    }

    /**
     * Handles only a successful crop: -1 is RESULT_OK and 69 the crop request code. The cropped
     * image is decoded, written to cropOutputPath and set as both cover and cut picture of the
     * album at editingAlbumIndex, which is flagged for sync, saved by id and followed by a sync
     * call. Any exception, including a bad index or a failed decode, ends in a toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == -1 && requestCode == 69) {
            Uri uri = (Uri) intent.getParcelableExtra("com.yalantis.ucrop.OutputUri");
            if (uri != null) {
                try {
                    Bitmap imageBitmap;
                    // try-with-resources closes the stream even when decoding throws.
                    try (InputStream in = getContentResolver().openInputStream(uri)) {
                        imageBitmap = BitmapFactory.decodeStream(in);
                    }
                    // Re-encodes the decoded bitmap to the path the crop was told to use.
                    ImageSaver.saveBitmap(cropOutputPath, imageBitmap);
                    albums.get(editingAlbumIndex).setCover_album(cropOutputPath);
                    albums.get(editingAlbumIndex).setPicture_cut(cropOutputPath);
                    // The grid cell is refreshed before the row is saved; the index fits both
                    // lists because shownAlbums was copied from albums in the same order.
                    albumAdapter.notifyItemChanged(editingAlbumIndex);
                    albums.get(editingAlbumIndex).setNeed_sycn(1);
                    albums.get(editingAlbumIndex).setCut_name(new File(cropOutputPath).getName());
                    albums.get(editingAlbumIndex).setNeed_sycn(1);
                    albums.get(editingAlbumIndex).update(albums.get(editingAlbumIndex).getId());
                    SyncUtils.syncAlbums();
                } catch (Exception e) {
                    Toast.makeText(this, "裁剪图片出错", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Recreates the screen only when the system night mode differs from the stored
     * AppPaths.nightMode, storing the new value first so the recreated activity does not recreate
     * again.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (AppPaths.nightMode != KeyboardUtils.isNightMode(this)) {
            AppPaths.nightMode = KeyboardUtils.isNightMode(this);
            recreate();
            KeyboardUtils.isNightMode(this);
        }
    }

    /**
     * Installs the splash screen and theme, then binds the main layout by looking up each required
     * view in a fixed order. The first view not found becomes missingId and is thrown as a
     * NullPointerException naming the resource; views inside layout_album use albumMissingId and a
     * throw of their own. When all views exist, setup runs and the method returns from deep inside
     * the nesting.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        androidx.core.splashscreen.SplashScreen.installSplashScreen(this);
        KeyboardUtils.applyTheme(this);
        getWindow().setBackgroundDrawableResource(R.drawable.bg_transparent);
        View decorView = getLayoutInflater().inflate(R.layout.main, null, false);
        View cover = ViewFinder.findChildViewById(decorView, R.id.cover);
        // Stays recyclerViewDays when that lookup fails, since the break below jumps straight to
        // the shared throw.
        int missingId = R.id.recyclerViewDays;
        // Labelled block: break missing leaves every nested lookup and reaches the final throw
        // with the id recorded so far.
        missing: {
            if (cover != null) {
                View divider = ViewFinder.findChildViewById(decorView, R.id.divider);
                if (divider != null) {
                    FloatingActionButton fab = (FloatingActionButton) ViewFinder.findChildViewById(decorView, R.id.fab);
                    if (fab != null) {
                        ImageView imgHeader = (ImageView) ViewFinder.findChildViewById(decorView, R.id.img_header);
                        if (imgHeader != null) {
                            View albumLayout = ViewFinder.findChildViewById(decorView, R.id.layout_album);
                            if (albumLayout != null) {
                                // Names the album-layout child being looked up; each lookup
                                // updates it first, so a null leaves the right id for the throw
                                // further down.
                                int albumMissingId = R.id.album_control;
                                ConstraintLayout albumControl = (ConstraintLayout) ViewFinder.findChildViewById(albumLayout, R.id.album_control);
                                if (albumControl != null) {
                                    albumMissingId = R.id.button_add;
                                    ImageView buttonAdd = (ImageView) ViewFinder.findChildViewById(albumLayout, R.id.button_add);
                                    if (buttonAdd != null) {
                                        albumMissingId = R.id.button_back6;
                                        ImageView buttonBack6 = (ImageView) ViewFinder.findChildViewById(albumLayout, R.id.button_back6);
                                        if (buttonBack6 != null) {
                                            albumMissingId = R.id.header_layout;
                                            ConstraintLayout headerLayout = (ConstraintLayout) ViewFinder.findChildViewById(albumLayout, R.id.header_layout);
                                            if (headerLayout != null) {
                                                albumMissingId = R.id.imageView45;
                                                ImageView imageView45 = (ImageView) ViewFinder.findChildViewById(albumLayout, R.id.imageView45);
                                                if (imageView45 != null) {
                                                    albumMissingId = R.id.imageView46;
                                                    ImageView imageView46 = (ImageView) ViewFinder.findChildViewById(albumLayout, R.id.imageView46);
                                                    if (imageView46 != null) {
                                                        albumMissingId = R.id.imageView47;
                                                        ImageView imageView47 = (ImageView) ViewFinder.findChildViewById(albumLayout, R.id.imageView47);
                                                        if (imageView47 != null) {
                                                            albumMissingId = R.id.imageView48;
                                                            ImageView imageView48 = (ImageView) ViewFinder.findChildViewById(albumLayout, R.id.imageView48);
                                                            if (imageView48 != null) {
                                                                albumMissingId = R.id.imageView50;
                                                                ImageView imageView50 = (ImageView) ViewFinder.findChildViewById(albumLayout, R.id.imageView50);
                                                                if (imageView50 != null) {
                                                                    albumMissingId = R.id.imageView60;
                                                                    ImageView imageView60 = (ImageView) ViewFinder.findChildViewById(albumLayout, R.id.imageView60);
                                                                    if (imageView60 != null) {
                                                                        albumMissingId = R.id.progressBar;
                                                                        ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(albumLayout, R.id.progressBar);
                                                                        if (progressBar != null) {
                                                                            albumMissingId = R.id.recyclerViewAlbum;
                                                                            RecyclerView recyclerViewAlbum = (RecyclerView) ViewFinder.findChildViewById(albumLayout, R.id.recyclerViewAlbum);
                                                                            if (recyclerViewAlbum != null) {
                                                                                albumMissingId = R.id.springBackLayout_album;
                                                                                SpringBackLayout springBackLayoutAlbum = (SpringBackLayout) ViewFinder.findChildViewById(albumLayout, R.id.springBackLayout_album);
                                                                                if (springBackLayoutAlbum != null) {
                                                                                    LayoutAlbumBinding albumBinding = new LayoutAlbumBinding((ConstraintLayout) albumLayout,
                                                                                            albumControl, buttonAdd, buttonBack6, headerLayout, imageView45,
                                                                                            imageView46, imageView47, imageView48, imageView50, imageView60,
                                                                                            progressBar, recyclerViewAlbum, springBackLayoutAlbum);
                                                                                    RecyclerView recyclerViewDays = (RecyclerView) ViewFinder.findChildViewById(decorView, R.id.recyclerViewDays);
                                                                                    if (recyclerViewDays != null) {
                                                                                        ConstraintLayout root = (ConstraintLayout) decorView;
                                                                                        ConstraintLayout splashLayout = (ConstraintLayout) ViewFinder.findChildViewById(decorView, R.id.splashLayout);
                                                                                        if (splashLayout != null) {
                                                                                            SpringBackLayout springBackLayout = (SpringBackLayout) ViewFinder.findChildViewById(decorView, R.id.springBackLayout);
                                                                                            if (springBackLayout != null) {
                                                                                                MyScrollableTabLayout tablayout = (MyScrollableTabLayout) ViewFinder.findChildViewById(decorView, R.id.tablayout);
                                                                                                if (tablayout != null) {
                                                                                                Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(decorView, R.id.toolbar);
                                                                                                if (toolbar != null) {
                                                                                                Toolbar toolbarCover = (Toolbar) ViewFinder.findChildViewById(decorView, R.id.toolbar_cover);
                                                                                                if (toolbarCover != null) {
                                                                                                ConstraintLayout topLayout = (ConstraintLayout) ViewFinder.findChildViewById(decorView, R.id.topLayout);
                                                                                                if (topLayout != null) {
                                                                                                ConstraintLayout topLayoutCover = (ConstraintLayout) ViewFinder.findChildViewById(decorView, R.id.top_layout_cover);
                                                                                                if (topLayoutCover != null) {
                                                                                                ViewStub unlockStub = (ViewStub) ViewFinder.findChildViewById(decorView, R.id.unlock);
                                                                                                if (unlockStub != null) {
                                                                                                ViewStub wellcomeStub = (ViewStub) ViewFinder.findChildViewById(decorView, R.id.wellcome);
                                                                                                if (wellcomeStub != null) {
                                                                                                // All views found: the binding receives them in the
                                                                                                // order its constructor expects.
                                                                                                binding = new MainBinding(root, cover, divider, fab,
                                                                                                        imgHeader, albumBinding, recyclerViewDays, root, splashLayout,
                                                                                                        springBackLayout, tablayout, toolbar, toolbarCover,
                                                                                                        topLayout, topLayoutCover, unlockStub, wellcomeStub);
                                                                                                setContentView(root);
                                                                                                rootView = root;
                                                                                                if (KeyboardUtils.isNightMode(this)) {
                                                                                                binding.splashLayout.setBackgroundResource(R.drawable.splash_bg_night);
                                                                                                }
                                                                                                // True for a new install, where the MMKV default
                                                                                                // applies, so the guide pager is shown further down.
                                                                                                wellcomeComplete = MMKV.defaultMMKV().decodeBool("wellcome", true);
                                                                                                // Calendar fields 11, 12 and 13 are HOUR_OF_DAY,
                                                                                                // MINUTE and SECOND, so todayStart is the start of
                                                                                                // today, later used to turn festival weights into
                                                                                                // offsets from today.
                                                                                                Calendar instance = Calendar.getInstance();
                                                                                                instance.set(11, 0);
                                                                                                instance.set(12, 0);
                                                                                                instance.set(13, 0);
                                                                                                AppPaths.todayStart = instance.getTimeInMillis();
                                                                                                System.currentTimeMillis();
                                                                                                String rootPath = AppPaths.rootPath;
                                                                                                boolean phone = DisplayUtil.isPhone(this);
                                                                                                // Non-phone screens get six album columns instead of
                                                                                                // three.
                                                                                                if (!phone) {
                                                                                                spanLimit = 6;
                                                                                                }
                                                                                                DisplayMetrics displayMetrics = new DisplayMetrics();
                                                                                                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                                                                                                Point point = new Point();
                                                                                                // getRealSize includes the system bars, so
                                                                                                // screenHeight is the whole display.
                                                                                                getWindowManager().getDefaultDisplay().getRealSize(point);
                                                                                                screenHeight = point.y;
                                                                                                // All list and grid geometry derives from these
                                                                                                // values; reloadDays and both adapters read them, so
                                                                                                // they must be set before loadBoxes and loadAlbums
                                                                                                // run further down.
                                                                                                topSpace = DisplayUtil.dp2px(this, 180.0F);
                                                                                                listHeight = screenHeight - DisplayUtil.dp2px(this, 180.0F);
                                                                                                bottomPadding = DisplayUtil.dp2px(this, 95.0F);
                                                                                                footerHeight = DisplayUtil.dp2px(this, 85.0F);
                                                                                                dayItemHeight = DisplayUtil.dp2px(this, 75.0F);
                                                                                                headerHeight = DisplayUtil.dp2px(this, 60.0F);
                                                                                                daySpacing = DisplayUtil.dp2px(this, 30.0F);
                                                                                                minGap = DisplayUtil.dp2px(this, 50.0F);
                                                                                                int bound = topBound = DisplayUtil.dp2px(this, 250.0F);
                                                                                                albumHeight = screenHeight - bound;
                                                                                                // E.g. a 1080 px wide phone with a 150 px margin
                                                                                                // gives (1080 - 150) / 3 = 310 px per cell, and
                                                                                                // albumItemHeight then adds the text and padding
                                                                                                // heights to that.
                                                                                                int itemSize = albumItemSize = (point.x
                                                                                                        - DisplayUtil.dp2px(this, !phone ? 82.0F : 50.0F)) / spanLimit;
                                                                                                int itemWithText = DisplayUtil.sp2px(this, 24.0F) + itemSize;
                                                                                                albumItemHeight = DisplayUtil.dp2px(this, 17.0F) + itemWithText;
                                                                                                bottomBound = topBound - minGap;
                                                                                                // These scroll values are for the listeners: e.g.
                                                                                                // topSpace 540 and headerHeight 180 give heightRange
                                                                                                // 360, and a topBound of 750 gives tabThreshold 150.
                                                                                                collapseThreshold = headerHeight;
                                                                                                collapsedHeight = headerHeight;
                                                                                                heightRange = topSpace - headerHeight;
                                                                                                tabDistance = topBound;
                                                                                                tabThreshold = tabDistance / 5;
                                                                                                // First run only: saves the four default boxes with
                                                                                                // createtime 0 to 3, which loadBoxes, reloadDays and
                                                                                                // addDay treat as built-in kinds; the flag stops
                                                                                                // them being saved again.
                                                                                                if (!MMKV.defaultMMKV().decodeBool("load_default", false)) {
                                                                                                new box("所有", 0L).save();
                                                                                                new box("倒数日", 1L).save();
                                                                                                new box("生日", 2L).save();
                                                                                                new box("纪念日", 3L).save();
                                                                                                MMKV.defaultMMKV().encode("load_default", true);
                                                                                                }
                                                                                                Typeface.createFromAsset(getResources().getAssets(), "roboto.ttf");
                                                                                                IntentFilter intentFilter = new IntentFilter();
                                                                                                intentFilter.addAction("MainActivity");
                                                                                                // Broadcasts with the action "MainActivity" go to
                                                                                                // MainActionReceiver, which reaches the small
                                                                                                // handler methods further down.
                                                                                                registerReceiver(new MainActionReceiver(this), intentFilter);
                                                                                                scrollCallback = new FabVisibilityController(this);
                                                                                                // PreloadLayoutManager lays out the day list and is
                                                                                                // also kept in layoutManager for the listeners.
                                                                                                binding.recyclerViewDays.setLayoutManager(layoutManager = new PreloadLayoutManager(new LayoutOwner(), this));
                                                                                                binding.springBackLayout.setSpringBackEnable(MMKV.defaultMMKV().decodeBool("reboundAnim", true));
                                                                                                // Two classes share the name MainScrollListener: the
                                                                                                // one in this package watches the list, the events2
                                                                                                // one serves the spring layout, the toolbar menu and
                                                                                                // the add-day result.
                                                                                                binding.recyclerViewDays.addOnScrollListener(new com.elderex.days.main.MainScrollListener(this));
                                                                                                binding.springBackLayout.setSpringListener(new MainScrollListener(this));
                                                                                                binding.layoutAlbum.springBackLayoutAlbum.setSpringListener(new MainToolbarListener(this));
                                                                                                ((RecyclerView) binding.layoutAlbum.recyclerViewAlbum).addOnScrollListener(new TabBarScrollListener(this));
                                                                                                // Menu titles can only be set once the toolbars
                                                                                                // exist; refreshTimeMenu also loads timeTitleShow
                                                                                                // before the first reload reads it.
                                                                                                refreshDateMenu();
                                                                                                refreshFestivalMenu();
                                                                                                binding.toolbar.setOnMenuItemClickListener(new MainScrollListener(this));
                                                                                                binding.toolbarCover.setOnMenuItemClickListener(new MainToolbarListener(this));
                                                                                                refreshTimeMenu();
                                                                                                binding.toolbarCover.setNavigationOnClickListener(new ActionClickListener(this, 10));
                                                                                                binding.toolbar.setNavigationOnClickListener(new MainToolbarClickListener(this, 0));
                                                                                                // Tapping the header opens the birth-date setup
                                                                                                // until an MMKV birthday exists, then the time-lapse
                                                                                                // screen, passing the header image or its drawable
                                                                                                // id and two theme colours.
                                                                                                binding.imgHeader.setOnClickListener(view -> {
                                                                                                String img = MMKV.defaultMMKV().decodeString("header_img", "null");
                                                                                                Intent intent = new Intent(this, MMKV.defaultMMKV().decodeString("birthday") == null ? SetBirthActivity.class : timeLapsesActivity.class);
                                                                                                intent.putExtra("cover", img.equals("null") ? (java.io.Serializable) R.drawable.header : img);
                                                                                                intent.putExtra("color", ColorUtil.getAttrColor(this, R.attr.colorPrimary, Color.BLACK));
                                                                                                intent.putExtra("color2", androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimaryDark));
                                                                                                startActivity(intent);
                                                                                                });
                                                                                                // Tap and long-press on the toolbar are wired only
                                                                                                // while the line is shown.
                                                                                                if (MMKV.defaultMMKV().decodeBool("showOneWord", true)) {
                                                                                                binding.toolbar.setOnClickListener(new SwitchClickListener(this, 10));
                                                                                                binding.toolbar.setOnLongClickListener(new LongPressActionListener(this, 0));
                                                                                                }
                                                                                                loadOneWord();
                                                                                                functionEventIcon = getResources().getDrawable(R.drawable.ic_function_event);
                                                                                                recordsIcon = getResources().getDrawable(R.drawable.ic_function_records);
                                                                                                toolbarIcon = functionEventIcon;
                                                                                                accentIcon = recordsIcon;
                                                                                                selectedIcon = functionEventIcon;
                                                                                                normalIcon = recordsIcon;
                                                                                                // default_start false opens in album mode: flags
                                                                                                // raised, album layout shown, albums and boxes
                                                                                                // loaded, FAB icon swapped and dark status-bar icons
                                                                                                // set.
                                                                                                if (!MMKV.defaultMMKV().decodeBool("default_start", true)) {
                                                                                                fabTransition = true;
                                                                                                // The five flags always move together, here and in
                                                                                                // both mode switches.
                                                                                                expanded = optionChanged = themeApplied = needsRefresh = fabTransition;
                                                                                                binding.layoutAlbum.getRoot().setVisibility(View.VISIBLE);
                                                                                                loadAlbums();
                                                                                                loadBoxes(-1L);
                                                                                                binding.fab.setImageResource(R.drawable.ic_add_yumao);
                                                                                                updateStatusBar(false);
                                                                                                } else {
                                                                                                loadBoxes(-1L);
                                                                                                }
                                                                                                updateFabColor();
                                                                                                VipUtils.init();
                                                                                                SyncUtils.startSync();
                                                                                                SyncUtils.syncDays();
                                                                                                // Started once; the timer runs 1 000 000 ms and
                                                                                                // ticks at 600 000 ms steps, and onDestroy cancels
                                                                                                // it.
                                                                                                if (countDownTimer == null) {
                                                                                                (countDownTimer = new IdleTimer(this, 1000000L, 600000L)).start();
                                                                                                }
                                                                                                // A stored gesture pattern inflates the lock view
                                                                                                // over the screen and hands the pattern to
                                                                                                // GestureUnlock as its key.
                                                                                                if (!MMKV.defaultMMKV().decodeString("unlock", "").isEmpty()) {
                                                                                                View unlockView = binding.unlock.inflate();
                                                                                                unlockShown = true;
                                                                                                GestureUnlock gestureUnlock = (GestureUnlock) unlockView.findViewById(R.id.myunlock);
                                                                                                unlockView.findViewById(R.id.button_back).setOnClickListener(new MainToolbarClickListener(this, 1));
                                                                                                gestureUnlock.setDefaultKey(MMKV.defaultMMKV().decodeString("unlock", ""));
                                                                                                gestureUnlock.setIGestureListener(new ProgressCallback(this, unlockView));
                                                                                                }
                                                                                                // First run: the guide pager with four pages, a
                                                                                                // random icon colour and header, and a full sync; on
                                                                                                // later starts the WXAPI setup runs instead.
                                                                                                if (wellcomeComplete) {
                                                                                                View wellcomeView = binding.wellcome.inflate();
                                                                                                ViewPager viewPager = (ViewPager) wellcomeView.findViewById(R.id.viewpager);
                                                                                                // An offscreen limit of 5 keeps all four guide pages
                                                                                                // alive at once.
                                                                                                viewPager.setOffscreenPageLimit(5);
                                                                                                InkPageIndicator indicator = (InkPageIndicator) wellcomeView.findViewById(R.id.indicator);
                                                                                                View step1 = LayoutInflater.from(this).inflate(R.layout.viewpager_step1, null);
                                                                                                View step2 = LayoutInflater.from(this).inflate(R.layout.viewpager_step2, null);
                                                                                                View step3 = LayoutInflater.from(this).inflate(R.layout.viewpager_step3, null);
                                                                                                View step5 = LayoutInflater.from(this).inflate(R.layout.viewpager_step5, null);
                                                                                                // Glide.with rejects a destroyed activity, so the
                                                                                                // page images are skipped then.
                                                                                                if (!isDestroyed()) {
                                                                                                // Each page background loads with a placeholder, an
                                                                                                // error image and a 250 ms cross-fade; step1's view
                                                                                                // gets the step2 image and step2's view the step1
                                                                                                // image.
                                                                                                com.bumptech.glide.RequestBuilder request = com.bumptech.glide.Glide.with(this)
                                                                                                        .load("https://assets.example/app/days/icons/step2.jpg");
                                                                                                com.bumptech.glide.load.engine.DiskCacheStrategy diskStrategy = com.bumptech.glide.load.engine.DiskCacheStrategy.ALL;
                                                                                                ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) request.diskCacheStrategy(diskStrategy))
                                                                                                        .placeholder(R.drawable.img_preview))
                                                                                                        .error(R.drawable.img_preview))
                                                                                                        .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade(250))
                                                                                                        .into((ImageView) step1.findViewById(R.id.bg));
                                                                                                ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(this)
                                                                                                        .load("https://assets.example/app/days/icons/step1.jpg")
                                                                                                        .diskCacheStrategy(diskStrategy))
                                                                                                        .placeholder(R.drawable.img_preview))
                                                                                                        .error(R.drawable.img_preview))
                                                                                                        .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade(250))
                                                                                                        .into((ImageView) step2.findViewById(R.id.bg));
                                                                                                ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(this)
                                                                                                        .load("https://assets.example/app/days/icons/step3.jpg")
                                                                                                        .diskCacheStrategy(diskStrategy))
                                                                                                        .placeholder(R.drawable.img_preview))
                                                                                                        .error(R.drawable.img_preview))
                                                                                                        .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade(250))
                                                                                                        .into((ImageView) step3.findViewById(R.id.bg));
                                                                                                ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(this)
                                                                                                        .load("https://assets.example/app/days/icons/step5.jpg")
                                                                                                        .diskCacheStrategy(diskStrategy))
                                                                                                        .placeholder(R.drawable.img_preview))
                                                                                                        .error(R.drawable.img_preview))
                                                                                                        .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade(250))
                                                                                                        .into((ImageView) step5.findViewById(R.id.bg));
                                                                                                }
                                                                                                // 24 packed colour ints; one random index picks the
                                                                                                // stored icon colour and the same number names the
                                                                                                // header image.
                                                                                                Integer[] colors = {-12564408, -13875112, -9934792, -24783, -12031944, -7302960,
                                                                                                        -12568544, -8708064, -15314517, -12560304, -15198160, -13088696,
                                                                                                        -13088672, -13080472, -14330729, -11507656, -6326248, -3125240,
                                                                                                        -13602099, -9928648, -3624880, -11503504, -14131072, -12029824};
                                                                                                // nextInt(23) gives 0 to 22 inclusive.
                                                                                                int nextInt = new Random().nextInt(23);
                                                                                                MMKV.defaultMMKV().encode("IconColor", colors[nextInt]);
                                                                                                MMKV.defaultMMKV().encode("header_img",
                                                                                                        "https://assets.example/app/days/headers/header" + nextInt + ".png");
                                                                                                updateFabColor();
                                                                                                new AtomicBoolean(true);
                                                                                                // headerImg is still empty here, so refreshHeader
                                                                                                // applies the header just stored.
                                                                                                refreshHeader();
                                                                                                SyncUtils.syncAll();
                                                                                                ArrayList<View> pages = new ArrayList<>();
                                                                                                pages.add(step1);
                                                                                                pages.add(step2);
                                                                                                pages.add(step3);
                                                                                                pages.add(step5);
                                                                                                viewPager.setAdapter(new GuidePagerAdapter(pages));
                                                                                                indicator.setViewPager(viewPager);
                                                                                                // The last page's button hands the guide view to the
                                                                                                // switch listener.
                                                                                                step5.findViewById(R.id.button).setOnClickListener(new app.click.SwitchClickListener(this, wellcomeView, 5));
                                                                                                viewPager.addOnPageChangeListener(new PageChangeListener(this));
                                                                                                } else {
                                                                                                initWeChat();
                                                                                                }
                                                                                                // The colour formatHtml uses for links.
                                                                                                titleColor = ColorUtil.getAttrColor(this, R.attr.titleColor, Color.BLACK);
                                                                                                // The history body is passed to
                                                                                                // ResponseStoreHandler.
                                                                                                ApiClient.getInstance().get("http://203.0.113.1:9090/days/apps/getHistory",
                                                                                                        new ResponseStoreHandler(this));
                                                                                                binding.fab.setOnLongClickListener(new MainLongClickListener(this));
                                                                                                return;
                                                                                                }
                                                                                                missingId = R.id.wellcome;
                                                                                                } else {
                                                                                                missingId = R.id.unlock;
                                                                                                }
                                                                                                } else {
                                                                                                missingId = R.id.top_layout_cover;
                                                                                                }
                                                                                                } else {
                                                                                                missingId = R.id.topLayout;
                                                                                                }
                                                                                                } else {
                                                                                                missingId = R.id.toolbar_cover;
                                                                                                }
                                                                                                } else {
                                                                                                missingId = R.id.toolbar;
                                                                                                }
                                                                                                } else {
                                                                                                missingId = R.id.tablayout;
                                                                                                }
                                                                                            } else {
                                                                                                missingId = R.id.springBackLayout;
                                                                                            }
                                                                                        } else {
                                                                                            missingId = R.id.splashLayout;
                                                                                        }
                                                                                    }
                                                                                    break missing;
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
                                // An album-layout child is missing: the message names that child's
                                // id.
                                String resourceName = albumLayout.getResources().getResourceName(albumMissingId);
                                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                            }
                            missingId = R.id.layout_album;
                        } else {
                            missingId = R.id.img_header;
                        }
                    } else {
                        missingId = R.id.fab;
                    }
                } else {
                    missingId = R.id.divider;
                }
            } else {
                missingId = R.id.cover;
            }
        }
        // Reached through break missing or a failed outer lookup, with missingId naming the first
        // absent view.
        String resourceName = decorView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Builds the drawer as a fresh Dialog on each call: binds its views the same way onCreate
     * does, fills the user card, the history card, the next-festival card and the function
     * buttons, and places the window next to the tapped view. Which of the days and records items
     * looks selected follows fabTransition.
     */
    public void showMenuDialog(View view) {
        // The first reload of the days sets it; the drawer may open before that.
        if (festivalInfo == null) {
            festivalInfo = FestivalHelper.getNextFestival();
        }
        // While the guide flag is on, action 0 runs 800 ms after the drawer opens.
        if (MMKV.defaultMMKV().decodeBool("showGuide", true)) {
            this.handler.postDelayed(new DelayedMainAction(this, 0), 800L);
        }
        Dialog dialog = new Dialog(this, R.style.Dialog);
        View inflate = LayoutInflater.from(this).inflate(R.layout.drawer_dialog, null, false);
        View backgroundBottom = ViewFinder.findChildViewById(inflate, R.id.background_bottom);
        // Set to the first missing view's id and thrown after the nesting.
        int missingId;
        if (backgroundBottom != null) {
            View backgroundDays = ViewFinder.findChildViewById(inflate, R.id.background_days);
            if (backgroundDays != null) {
                View backgroundRecord = ViewFinder.findChildViewById(inflate, R.id.background_record);
                if (backgroundRecord != null) {
                    ConstraintLayout bottomFunctions = (ConstraintLayout) ViewFinder.findChildViewById(inflate, R.id.bottom_functions);
                    if (bottomFunctions != null) {
                        ImageView buttonCounter = (ImageView) ViewFinder.findChildViewById(inflate, R.id.button_counter);
                        if (buttonCounter != null) {
                            ImageView buttonInbox = (ImageView) ViewFinder.findChildViewById(inflate, R.id.button_inbox);
                            if (buttonInbox != null) {
                                ImageView buttonLabel = (ImageView) ViewFinder.findChildViewById(inflate, R.id.button_label);
                                if (buttonLabel != null) {
                                    ImageView buttonSetting = (ImageView) ViewFinder.findChildViewById(inflate, R.id.button_setting);
                                    if (buttonSetting != null) {
                                        View coverTitle = ViewFinder.findChildViewById(inflate, R.id.cover_title);
                                        if (coverTitle != null) {
                                            View coverTitle2 = ViewFinder.findChildViewById(inflate, R.id.cover_title2);
                                            if (coverTitle2 != null) {
                                                View coverTitle3 = ViewFinder.findChildViewById(inflate, R.id.cover_title3);
                                                if (coverTitle3 != null) {
                                                    TextView festivalInfoText = (TextView) ViewFinder.findChildViewById(inflate, R.id.festival_info);
                                                    if (festivalInfoText != null) {
                                                        TextView festivalTitle = (TextView) ViewFinder.findChildViewById(inflate, R.id.festival_title);
                                                        if (festivalTitle != null) {
                                                            TextView historyInfo = (TextView) ViewFinder.findChildViewById(inflate, R.id.history_info);
                                                            if (historyInfo != null) {
                                                                TextView historyTitle = (TextView) ViewFinder.findChildViewById(inflate, R.id.history_title);
                                                                if (historyTitle != null) {
                                                                    ImageView icon = (ImageView) ViewFinder.findChildViewById(inflate, R.id.icon);
                                                                    if (icon != null) {
                                                                        ImageView iconFestival = (ImageView) ViewFinder.findChildViewById(inflate, R.id.icon_festival);
                                                                        if (iconFestival != null) {
                                                                            ImageView iconHistory = (ImageView) ViewFinder.findChildViewById(inflate, R.id.icon_history);
                                                                            if (iconHistory != null) {
                                                                                ImageView imageView35 = (ImageView) ViewFinder.findChildViewById(inflate, R.id.imageView35);
                                                                                if (imageView35 != null) {
                                                                                    ImageView imageView716 = (ImageView) ViewFinder.findChildViewById(inflate, R.id.imageView716);
                                                                                    if (imageView716 != null) {
                                                                                        ImageView imageView76 = (ImageView) ViewFinder.findChildViewById(inflate, R.id.imageView76);
                                                                                        if (imageView76 != null) {
                                                                                            ImageView imageViewDay = (ImageView) ViewFinder.findChildViewById(inflate, R.id.imageView_day);
                                                                                            if (imageViewDay != null) {
                                                                                                ImageView imageViewRecord = (ImageView) ViewFinder.findChildViewById(inflate, R.id.imageView_record);
                                                                                                if (imageViewRecord != null) {
                                                                                                RadiusCardView itemDays = (RadiusCardView) ViewFinder.findChildViewById(inflate, R.id.item_days);
                                                                                                if (itemDays != null) {
                                                                                                ConstraintLayout itemFestival = (ConstraintLayout) ViewFinder.findChildViewById(inflate, R.id.item_festival);
                                                                                                if (itemFestival != null) {
                                                                                                ConstraintLayout itemHistory = (ConstraintLayout) ViewFinder.findChildViewById(inflate, R.id.item_History);
                                                                                                if (itemHistory != null) {
                                                                                                RadiusCardView itemRecord = (RadiusCardView) ViewFinder.findChildViewById(inflate, R.id.item_record);
                                                                                                if (itemRecord != null) {
                                                                                                TextView nameView = (TextView) ViewFinder.findChildViewById(inflate, R.id.name);
                                                                                                if (nameView != null) {
                                                                                                TextView personInfo = (TextView) ViewFinder.findChildViewById(inflate, R.id.personInfo);
                                                                                                if (personInfo != null) {
                                                                                                ConstraintLayout personLayout = (ConstraintLayout) ViewFinder.findChildViewById(inflate, R.id.personLayout);
                                                                                                if (personLayout != null) {
                                                                                                NestedScrollView scrollView = (NestedScrollView) ViewFinder.findChildViewById(inflate, R.id.scrollView);
                                                                                                if (scrollView != null) {
                                                                                                TextView textView33 = (TextView) ViewFinder.findChildViewById(inflate, R.id.textView33);
                                                                                                if (textView33 != null) {
                                                                                                TextView textViewRecord = (TextView) ViewFinder.findChildViewById(inflate, R.id.textView_record);
                                                                                                if (textViewRecord != null) {
                                                                                                TextView textViewRecord2 = (TextView) ViewFinder.findChildViewById(inflate, R.id.textView_record2);
                                                                                                if (textViewRecord2 != null) {
                                                                                                TextView titleFestival = (TextView) ViewFinder.findChildViewById(inflate, R.id.title_festival);
                                                                                                if (titleFestival != null) {
                                                                                                View view26 = ViewFinder.findChildViewById(inflate, R.id.view26);
                                                                                                if (view26 != null) {
                                                                                                ConstraintLayout root = (ConstraintLayout) inflate;
                                                                                                DrawerDialogBinding menuBinding = new DrawerDialogBinding(root,
                                                                                                        backgroundBottom, backgroundDays, backgroundRecord, bottomFunctions,
                                                                                                        buttonCounter, buttonInbox, buttonLabel, buttonSetting,
                                                                                                        coverTitle, coverTitle2, coverTitle3, festivalInfoText,
                                                                                                        festivalTitle, historyInfo, historyTitle, icon, iconFestival,
                                                                                                        iconHistory, imageView35, imageView716, imageView76, imageViewDay,
                                                                                                        imageViewRecord, itemDays, itemFestival, itemHistory,
                                                                                                        itemRecord, nameView, personInfo, personLayout, scrollView,
                                                                                                        textView33, textViewRecord, textViewRecord2, titleFestival, view26);
                                                                                                dialog.setContentView(root);
                                                                                                // Overwrites the shared themeColor with the current
                                                                                                // theme colour for the drawer's tints.
                                                                                                themeColor = ColorProvider.getThemeColor();
                                                                                                accentColor = themeColor;
                                                                                                box = currentBox;
                                                                                                if (!isDestroyed()) {
                                                                                                // The avatar is cropped to a circle when logged in;
                                                                                                // otherwise the logged-out icon is shown.
                                                                                                com.bumptech.glide.Glide.with(this)
                                                                                                        .load(VipUtils.isLogin() ? VipUtils.getAvatar()
                                                                                                        : Integer.valueOf(R.drawable.ic_user_unlogin))
                                                                                                        .apply(new com.bumptech.glide.request.RequestOptions().transform(new com.bumptech.glide.load.resource.bitmap.CircleCrop()))
                                                                                                        .into(icon);
                                                                                                ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(this)
                                                                                                        .load(festivalInfo.getIconUrl())
                                                                                                        .apply(new com.bumptech.glide.request.RequestOptions().transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(15)))
                                                                                                        .placeholder(R.drawable.background_load_placeholder))
                                                                                                        .into(iconFestival);
                                                                                                }
                                                                                                nameView.setText(VipUtils.getNickname());
                                                                                                personInfo.setText(VipUtils.getSignature());
                                                                                                backgroundDays.setBackgroundColor(themeColor);
                                                                                                backgroundRecord.setBackgroundColor(themeColor);
                                                                                                textView33.setTextColor(themeColor);
                                                                                                buttonSetting.setOnClickListener(new MainDialogClickListener(this, dialog, 0));
                                                                                                // A usable history body is non-empty, not "error"
                                                                                                // and contains "<list>"; otherwise the drawer
                                                                                                // fetches it now and fills the card when the answer
                                                                                                // arrives.
                                                                                                if (!history.isEmpty() && !history.equals("error") && history.contains("<list>")) {
                                                                                                Calendar instance = Calendar.getInstance();
                                                                                                // The record sits between "%%%{"year"" and "%%%";
                                                                                                // substringBetween drops the opening marker, so
                                                                                                // "{"year"" is put back in front, e.g. a middle part
                                                                                                // :"X",...} becomes {"year":"X",...}.
                                                                                                JsonBean bean = new com.google.gson.Gson().fromJson("{\"year\""
                                                                                                        + TextHelper.substringBetween(history, "%%%{\"year\"", "%%%"), JsonBean.class);
                                                                                                bean.init();
                                                                                                // Years ago: the current year, field 1, minus the
                                                                                                // year with its trailing 年 removed; parseInt throws
                                                                                                // if anything else is left in it.
                                                                                                String since = "距今" + (instance.get(1)
                                                                                                        - Integer.parseInt(bean.getYear().replace("年", ""))) + "年";
                                                                                                historyTitle.setText(formatHtml(this, bean.getTitle_edited()));
                                                                                                historyInfo.setText(since);
                                                                                                // Records flagged with a cover show their picture;
                                                                                                // the rest show a placeholder image.
                                                                                                if (bean.getCover()) {
                                                                                                if (!isDestroyed()) {
                                                                                                ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(this)
                                                                                                        .load(bean.getPic_index())
                                                                                                        .apply(new com.bumptech.glide.request.RequestOptions().transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(15)))
                                                                                                        .placeholder(R.drawable.background_load_placeholder))
                                                                                                        .into(iconHistory);
                                                                                                }
                                                                                                } else if (!isDestroyed()) {
                                                                                                ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(this)
                                                                                                        .load(R.drawable.bg_place_holder)
                                                                                                        .apply(new com.bumptech.glide.request.RequestOptions().transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(15)))
                                                                                                        .placeholder(R.drawable.background_load_placeholder))
                                                                                                        .into(iconHistory);
                                                                                                }
                                                                                                historyInfo.setVisibility(View.VISIBLE);
                                                                                                historyTitle.setVisibility(View.VISIBLE);
                                                                                                iconHistory.setVisibility(View.VISIBLE);
                                                                                                coverTitle.setVisibility(View.INVISIBLE);
                                                                                                coverTitle2.setVisibility(View.INVISIBLE);
                                                                                                coverTitle3.setVisibility(View.INVISIBLE);
                                                                                                } else {
                                                                                                // The callback stores the body in history and
                                                                                                // historyData and, if it holds "%%%", fills this
                                                                                                // dialog's history card from it.
                                                                                                ApiClient.getInstance().get("http://203.0.113.1:9090/days/apps/getHistory",
                                                                                                        new ApiClient.Callback() {
                                                                                                @Override
                                                                                                public void onResponse(okhttp3.Call call, Response response) throws IOException {
                                                                                                MainActivity.this.history = response.body().string();
                                                                                                MainActivity.this.historyData = MainActivity.this.history;
                                                                                                if (!MainActivity.this.history.contains("%%%")) {
                                                                                                return;
                                                                                                }
                                                                                                // The response arrives off the main thread, so the
                                                                                                // card update is posted.
                                                                                                MainActivity.this.handler.post(() -> {
                                                                                                JsonBean loaded = new com.google.gson.Gson().fromJson("{\"year\""
                                                                                                        + TextHelper.substringBetween(MainActivity.this.history, "%%%{\"year\"", "%%%"),
                                                                                                        JsonBean.class);
                                                                                                loaded.init();
                                                                                                menuBinding.historyTitle.setText(formatHtml(MainActivity.this, loaded.getTitle_edited()));
                                                                                                menuBinding.historyInfo.setText("距今" + (Calendar.getInstance().get(1)
                                                                                                        - Integer.parseInt(loaded.getYear().replace("年", ""))) + "年");
                                                                                                menuBinding.historyInfo.setVisibility(View.VISIBLE);
                                                                                                menuBinding.historyTitle.setVisibility(View.VISIBLE);
                                                                                                menuBinding.iconHistory.setVisibility(View.VISIBLE);
                                                                                                menuBinding.coverTitle.setVisibility(View.INVISIBLE);
                                                                                                menuBinding.coverTitle2.setVisibility(View.INVISIBLE);
                                                                                                menuBinding.coverTitle3.setVisibility(View.INVISIBLE);
                                                                                                });
                                                                                                }

                                                                                                @Override
                                                                                                public void onFailure(okhttp3.Call call, IOException e) {}
                                                                                                });
                                                                                                }
                                                                                                festivalTitle.setText(festivalInfo.getName());
                                                                                                // Calendar months count from 0, hence getMonth() -
                                                                                                // 1; weigh becomes the festival's midnight millis
                                                                                                // before init formats the time text.
                                                                                                Calendar festivalDate = Calendar.getInstance();
                                                                                                festivalDate.set(festivalInfo.getYear(), festivalInfo.getMonth() - 1,
                                                                                                        festivalInfo.getDay(), 0, 0, 0);
                                                                                                festivalInfo.setWeigh(festivalDate.getTimeInMillis());
                                                                                                festivalInfo.init();
                                                                                                festivalInfoText.setText(festivalInfo.getTime());
                                                                                                backgroundBottom.setBackgroundColor(themeColor);
                                                                                                // Each function icon is tinted with themeColor
                                                                                                // before it is set.
                                                                                                Drawable settingIcon = getResources().getDrawable(R.drawable.ic_function_setting);
                                                                                                settingIcon.setTint(themeColor);
                                                                                                buttonSetting.setImageDrawable(settingIcon);
                                                                                                Drawable inboxIcon = getResources().getDrawable(R.drawable.ic_function_inbox);
                                                                                                inboxIcon.setTint(themeColor);
                                                                                                buttonInbox.setImageDrawable(inboxIcon);
                                                                                                Drawable counterIcon = getResources().getDrawable(R.drawable.ic_function_counter);
                                                                                                counterIcon.setTint(themeColor);
                                                                                                buttonCounter.setImageDrawable(counterIcon);
                                                                                                Drawable labelIcon = getResources().getDrawable(R.drawable.ic_function_label);
                                                                                                labelIcon.setTint(themeColor);
                                                                                                buttonLabel.setImageDrawable(labelIcon);
                                                                                                itemFestival.setOnClickListener(new MainDialogNavListener(this, dialog, 0));
                                                                                                personLayout.setOnClickListener(new DialogActionListener(this, dialog, 2));
                                                                                                buttonCounter.setOnClickListener(new DialogActionListener(this, dialog, 0));
                                                                                                buttonLabel.setOnClickListener(new DialogActionListener(this, dialog, 1));
                                                                                                buttonInbox.setOnClickListener(new MainDialogClickListener(this, dialog, 1));
                                                                                                itemHistory.setOnClickListener(new MainDialogNavListener(this, dialog, 1));
                                                                                                itemDays.setOnClickListener(new DispatchClickListener(this, menuBinding, dialog, 4));
                                                                                                itemRecord.setOnClickListener(new DialogClickListener(this, menuBinding, dialog, 2));
                                                                                                // Album mode highlights the records item and day
                                                                                                // mode the days item; the two shared icons are
                                                                                                // retinted to match.
                                                                                                if (fabTransition) {
                                                                                                textView33.setTextColor(ColorUtil.getAttrColor(this, R.attr.titleColor, Color.BLACK));
                                                                                                textViewRecord.setTextColor(themeColor);
                                                                                                functionEventIcon.setTint(ColorUtil.getAttrColor(this, R.attr.toolbar_icon_color, Color.BLACK));
                                                                                                recordsIcon.setTint(themeColor);
                                                                                                imageViewRecord.setImageDrawable(recordsIcon);
                                                                                                imageViewDay.setImageDrawable(functionEventIcon);
                                                                                                backgroundDays.setVisibility(View.GONE);
                                                                                                backgroundRecord.setVisibility(View.VISIBLE);
                                                                                                } else {
                                                                                                textViewRecord.setTextColor(ColorUtil.getAttrColor(this, R.attr.titleColor, Color.BLACK));
                                                                                                textView33.setTextColor(themeColor);
                                                                                                backgroundDays.setVisibility(View.VISIBLE);
                                                                                                backgroundRecord.setVisibility(View.GONE);
                                                                                                functionEventIcon.setTint(themeColor);
                                                                                                recordsIcon.setTint(ColorUtil.getAttrColor(this, R.attr.toolbar_icon_color, Color.BLACK));
                                                                                                imageViewRecord.setImageDrawable(recordsIcon);
                                                                                                imageViewDay.setImageDrawable(functionEventIcon);
                                                                                                }
                                                                                                Window window = dialog.getWindow();
                                                                                                // 48 is Gravity.TOP; it is replaced below by
                                                                                                // 8388659, which is Gravity.TOP | Gravity.START.
                                                                                                window.setGravity(48);
                                                                                                // On close, the status bar returns to light icons in
                                                                                                // day mode and dark icons in album mode.
                                                                                                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                                                                                @Override
                                                                                                public void onDismiss(DialogInterface dialogInterface) {
                                                                                                MainActivity activity = MainActivity.this;
                                                                                                activity.updateStatusBar(!activity.fabTransition);
                                                                                                }
                                                                                                });
                                                                                                // window2 is the same dialog window as window,
                                                                                                // fetched again.
                                                                                                Window window2 = dialog.getWindow();
                                                                                                // The drawer's enter and exit animation is applied
                                                                                                // only when albumDrawer is on.
                                                                                                if (MMKV.defaultMMKV().decodeBool("albumDrawer", true)) {
                                                                                                window.setWindowAnimations(R.style.main_menu_animstyle);
                                                                                                }
                                                                                                window2.setGravity(8388659);
                                                                                                WindowManager.LayoutParams attributes = window2.getAttributes();
                                                                                                // -1 is MATCH_PARENT; setLayout below sets the final
                                                                                                // width and height.
                                                                                                attributes.width = -1;
                                                                                                attributes.height = -1;
                                                                                                // x sits 5 dp right of the tapped view's x and y 10
                                                                                                // dp from the top, e.g. a view at 40 px with a 15 px
                                                                                                // offset gives 55.
                                                                                                int x = (int) view.getX();
                                                                                                attributes.x = DisplayUtil.dp2px(this, 5.0F) + x;
                                                                                                attributes.y = DisplayUtil.dp2px(this, 10.0F);
                                                                                                window.setAttributes(attributes);
                                                                                                dialog.setCanceledOnTouchOutside(true);
                                                                                                dialog.setCancelable(true);
                                                                                                // Large screens get a 400 dp wide drawer and others
                                                                                                // the full width; -2 is WRAP_CONTENT for the height.
                                                                                                window.setLayout(DisplayUtil.isLargeScreen(this) ? DisplayUtil.dp2px(this, 400.0F) : -1, -2);
                                                                                                dialog.show();
                                                                                                return;
                                                                                                }
                                                                                                missingId = R.id.view26;
                                                                                                } else {
                                                                                                missingId = R.id.title_festival;
                                                                                                }
                                                                                                } else {
                                                                                                missingId = R.id.textView_record2;
                                                                                                }
                                                                                                } else {
                                                                                                missingId = R.id.textView_record;
                                                                                                }
                                                                                                } else {
                                                                                                missingId = R.id.textView33;
                                                                                                }
                                                                                                } else {
                                                                                                missingId = R.id.scrollView;
                                                                                                }
                                                                                                } else {
                                                                                                missingId = R.id.personLayout;
                                                                                                }
                                                                                                } else {
                                                                                                missingId = R.id.personInfo;
                                                                                                }
                                                                                                } else {
                                                                                                missingId = R.id.name;
                                                                                                }
                                                                                                } else {
                                                                                                missingId = R.id.item_record;
                                                                                                }
                                                                                                } else {
                                                                                                missingId = R.id.item_History;
                                                                                                }
                                                                                                } else {
                                                                                                missingId = R.id.item_festival;
                                                                                                }
                                                                                                } else {
                                                                                                missingId = R.id.item_days;
                                                                                                }
                                                                                                } else {
                                                                                                missingId = R.id.imageView_record;
                                                                                                }
                                                                                            } else {
                                                                                                missingId = R.id.imageView_day;
                                                                                            }
                                                                                        } else {
                                                                                            missingId = R.id.imageView76;
                                                                                        }
                                                                                    } else {
                                                                                        missingId = R.id.imageView716;
                                                                                    }
                                                                                } else {
                                                                                    missingId = R.id.imageView35;
                                                                                }
                                                                            } else {
                                                                                missingId = R.id.icon_history;
                                                                            }
                                                                        } else {
                                                                            missingId = R.id.icon_festival;
                                                                        }
                                                                    } else {
                                                                        missingId = R.id.icon;
                                                                    }
                                                                } else {
                                                                    missingId = R.id.history_title;
                                                                }
                                                            } else {
                                                                missingId = R.id.history_info;
                                                            }
                                                        } else {
                                                            missingId = R.id.festival_title;
                                                        }
                                                    } else {
                                                        missingId = R.id.festival_info;
                                                    }
                                                } else {
                                                    missingId = R.id.cover_title3;
                                                }
                                            } else {
                                                missingId = R.id.cover_title2;
                                            }
                                        } else {
                                            missingId = R.id.cover_title;
                                        }
                                    } else {
                                        missingId = R.id.button_setting;
                                    }
                                } else {
                                    missingId = R.id.button_label;
                                }
                            } else {
                                missingId = R.id.button_inbox;
                            }
                        } else {
                            missingId = R.id.button_counter;
                        }
                    } else {
                        missingId = R.id.bottom_functions;
                    }
                } else {
                    missingId = R.id.background_record;
                }
            } else {
                missingId = R.id.background_days;
            }
        } else {
            missingId = R.id.background_bottom;
        }
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Sets both bars through ImmersionBar. true asks for light status-bar icons and false for dark
     * ones, both over the theme's backgroundColor; navigation-bar icons are dark only in night
     * mode. The two branches differ only in the dark-font flag.
     */
    public void updateStatusBar(boolean lightContent) {
        com.gyf.immersionbar.ImmersionBar bar;
        boolean night;
        if (lightContent) {
            bar = com.gyf.immersionbar.ImmersionBar.with(this);
            int color = ColorUtil.getAttrColor(this, R.attr.backgroundColor, Color.WHITE);
            bar.statusBarColorInt(color);
            bar.statusBarDarkFont(false, 0.2F);
            night = KeyboardUtils.isNightMode(this);
        } else {
            bar = com.gyf.immersionbar.ImmersionBar.with(this);
            int color = ColorUtil.getAttrColor(this, R.attr.backgroundColor, Color.WHITE);
            bar.statusBarColorInt(color);
            bar.statusBarDarkFont(true, 0.2F);
            night = KeyboardUtils.isNightMode(this);
        }
        bar.navigationBarDarkIcon(night, 0.2F);
        bar.fitsSystemWindows(true);
        bar.init();
    }

    /**
     * Turns HTML into a spannable and swaps each URLSpan for a ClickableSpan that only draws the
     * link in titleColor, underlined, and ignores taps. context must be a MainActivity, since the
     * span casts it when drawing. Empty text returns a builder over that text, and a Spanned of
     * another type falls back to a builder over the raw string.
     */
    public static SpannableStringBuilder formatHtml(Context context, String str) {
        if (!TextUtils.isEmpty(str)) {
            Spanned fromHtml = Html.fromHtml(str);
            if (fromHtml instanceof SpannableStringBuilder) {
                SpannableStringBuilder builder = (SpannableStringBuilder) fromHtml;
                int length = builder.length();
                Object[] spans = builder.getSpans(0, length, URLSpan.class);
                if (spans != null && spans.length != 0) {
                    for (Object span : spans) {
                        int spanStart = builder.getSpanStart(span);
                        int spanEnd = builder.getSpanEnd(span);
                        if (span instanceof URLSpan) {
                            ((URLSpan) span).getURL();
                            // The replacement covers the same start and end; flag 17 is
                            // SPAN_INCLUSIVE_EXCLUSIVE.
                            builder.removeSpan(span);
                            // Links are only tinted and underlined, clicking them does nothing
                            builder.setSpan(new ClickableSpan() {
                                @Override
                                public void updateDrawState(TextPaint textPaint) {
                                    super.updateDrawState(textPaint);
                                    textPaint.setColor(((MainActivity) context).titleColor);
                                    textPaint.setUnderlineText(true);
                                }

                                @Override
                                public void onClick(View view) {}
                            }, spanStart, spanEnd, 17);
                        }
                    }
                }
                return builder;
            }
        }
        return new SpannableStringBuilder(str);
    }

    /**
     * Adds to totalDays and returns the new total, e.g. adding 3 then 2 to 0 returns 3, then 5.
     */
    public static int addDayCount(MainActivity activity, int count) {
        return activity.totalDays += count;
    }

    // Called once a plus membership is active: the list is rebuilt with the plus features.
    public final void onVipActivated() {
        reloadDays();
    }

    /** Drawer "records" item: switches the home screen to the album list. */
    public final void applyTheme() {
        enterAlbumMode();
        accentColor = themeColor;
    }

    /**
     * refreshList and refreshDays both only call reloadDays.
     */
    public final void refreshList() {
        reloadDays();
    }

    public final void refreshDays() {
        reloadDays();
    }

    /**
     * refreshAlbums, refreshData, refreshPhotos and reloadAlbums each only call loadAlbums.
     */
    public final void refreshAlbums() {
        loadAlbums();
    }

    public final void refreshData() {
        loadAlbums();
    }

    /**
     * Same as formatHtml with this activity as context.
     */
    public static SpannableStringBuilder formatHistoryTitle(MainActivity activity, String str) {
        return formatHtml(activity, str);
    }

    /** Broadcast handlers of MainActionReceiver. */
    public final void loadBox(long createtime) {
        loadBoxes(createtime);
    }

    /**
     * Refreshes the box name and day count in the cover toolbar.
     */
    public final void updateTitle() {
        refreshToolbarSubtitle();
    }

    /**
     * Re-reads the date and time flags from MMKV into the fields and menu titles; nothing is
     * written back.
     */
    public final void saveState() {
        refreshDateMenu();
        refreshTimeMenu();
    }

    /**
     * Rebinds every row from the current shownDays without reloading anything.
     */
    public final void updateAdapter() {
        if (dayAdapter != null) {
            dayAdapter.notifyDataSetChanged();
        }
    }

    public final void refreshPhotos() {
        loadAlbums();
    }

    /**
     * Makes the next onResume reload the header even if the stored value is unchanged.
     */
    public final void resetState() {
        headerImg = "";
        needHeaderRefresh = true;
    }

    /**
     * FAB colour, header, day list and albums together; the two reloads run on their own threads.
     */
    public final void reloadAll() {
        updateFabColor();
        refreshHeader();
        reloadDays();
        loadAlbums();
    }

    public final void reloadAlbums() {
        loadAlbums();
    }

    /** FAB long-press and drawer "days" item: album mode on and off. */
    public final void expand() {
        enterAlbumMode();
    }

    public final void collapse() {
        exitAlbumMode();
    }

    /**
     * Leaves album mode and sets accentColor to the theme colour.
     */
    public final void applyOption() {
        exitAlbumMode();
        accentColor = ColorProvider.getThemeColor();
    }

    /**
     * Marks the guide done so checkUpdates may request the version file, then sets up WXAPI and
     * runs checkUpdates.
     */
    public final void onWelcomeAccepted() {
        wellcomeComplete = false;
        initWeChat();
        checkUpdates();
    }

    /** A picture was picked for the album at pickPosition / coverIndex: crop it as its cover. */
    public static void onPicturePicked(MainActivity activity, String path) {
        activity.editingAlbumIndex = activity.pickPosition;
        startCrop(activity, path);
    }

    /**
     * Like onPicturePicked, but crops for the position in coverIndex.
     */
    public static void applyCover(MainActivity activity, String path) {
        activity.editingAlbumIndex = activity.coverIndex;
        startCrop(activity, path);
    }

    /**
     * Only runs checkPraise.
     */
    public static void hideDayList(MainActivity activity) {
        checkPraise(activity);
    }

    /**
     * Records the state in headerShown and fades the cover to match.
     */
    public static void setHeaderShown(MainActivity activity, boolean shown) {
        activity.headerShown = shown;
        setOverlayShown(activity, shown);
    }

    /**
     * Queued on the single-thread reloads executor. It refreshes the four system rows
     * (createMethod 3 to 6), queries currentBox's days, adds the festival row, groups and sorts,
     * adds tip, top and empty rows, estimates the height, may add a filler, and posts a copy into
     * shownDays. All but the final post run off the main thread, and currentBox must be set before
     * the task runs.
     */
    public final void reloadDays() {
        showDivider = MMKV.defaultMMKV().decodeBool("showDivider", false);
        // The Thread subclass only serves as a Runnable; the executor runs it on its own worker.
        reloads.execute(new Thread() {
            @Override
            public void run() {
                super.run();
                MainActivity activity = MainActivity.this;
                // Each run takes the next token and keeps it, so a run that is no longer the
                // latest when checked below returns without rebuilding.
                int selection = ++activity.lastSelection;
                if (activity.delayRefresh) {
                    try {
                        Thread.sleep(200L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // A newer reload has started meanwhile
                if (selection != MainActivity.this.lastSelection) {
                    return;
                }
                // Day row: made once and then, on each reload, set to span today's midnight to
                // tomorrow's midnight; with switch_day off the row is deleted.
                if (MMKV.defaultMMKV().decodeBool("switch_day", true)) {
                    day day1 = LitePal.where("createMethod=3").findFirst(day.class);
                    if (day1 == null) {
                        day1 = new day();
                        day1.setCreateTime(System.currentTimeMillis());
                        day1.setCreateMethod(3);
                        day1.setType("0");
                        day1.save();
                    }
                    Calendar instance = Calendar.getInstance();
                    // Field 10 is HOUR, the 12-hour hour 0 to 11, which picks the clock-face emoji
                    // below; e.g. at 15:20 it is 3.
                    int hour = instance.get(10);
                    instance.set(11, 0);
                    instance.set(12, 0);
                    instance.set(13, 0);
                    day1.setStartTime(instance.getTimeInMillis());
                    // Field 5 is DAY_OF_MONTH, so adding one day gives tomorrow's midnight.
                    instance.add(5, 1);
                    day1.setType("0");
                    day1.setEndTime(instance.getTimeInMillis());
                    day1.setEndTimeStr(DateUtils.format(instance.getTimeInMillis(), DateUtils.datePattern));
                    day1.initTimes();
                    StringBuilder builder;
                    int percent;
                    // A non-negative progress is shown as what remains, e.g. progress 60 shows
                    // 40%; a negative one is shown as it is.
                    if (day1.getProgress() >= 0) {
                        builder = new StringBuilder("今天剩余");
                        percent = 100 - day1.getProgress();
                    } else {
                        builder = new StringBuilder("今天已过");
                        percent = day1.getProgress();
                    }
                    day1.setTitle(builder.append(percent).append("%").toString());
                    switch (hour) {
                        case 0:
                            day1.setEmoji("🕛");
                            break;
                        case 1:
                            day1.setEmoji("🕐");
                            break;
                        case 2:
                            day1.setEmoji("🕑");
                            break;
                        case 3:
                            day1.setEmoji("🕒");
                            break;
                        case 4:
                            day1.setEmoji("🕓");
                            break;
                        case 5:
                            day1.setEmoji("🕔");
                            break;
                        case 6:
                            day1.setEmoji("🕕");
                            break;
                        case 7:
                            day1.setEmoji("🕖");
                            break;
                        case 8:
                            day1.setEmoji("🕗");
                            break;
                        case 9:
                            day1.setEmoji("🕘");
                            break;
                        case 10:
                            day1.setEmoji("🕙");
                            break;
                        case 11:
                            day1.setEmoji("🕚");
                            break;
                        default:
                            break;
                    }
                    // update by id writes the changed fields back to the row that already exists.
                    day1.update(day1.getId());
                } else {
                    LitePalSupport support = LitePal.where("createMethod=3").findFirst(day.class);
                    if (support != null) {
                        support.delete();
                    }
                }
                // Week row: at the weekend it spans the whole weekend, on weekdays Monday to
                // Saturday.
                if (MMKV.defaultMMKV().decodeBool("switch_week", true)) {
                    day day1 = LitePal.where("createMethod=4").findFirst(day.class);
                    if (day1 == null) {
                        day1 = new day();
                        day1.setCreateTime(System.currentTimeMillis());
                        day1.setCreateMethod(4);
                        day1.setType("0");
                        day1.save();
                    }
                    Calendar instance = Calendar.getInstance();
                    // Field 7 is DAY_OF_WEEK, 1 for Sunday to 7 for Saturday.
                    int weekDay = instance.get(7);
                    instance.set(11, 0);
                    instance.set(12, 0);
                    instance.set(13, 0);
                    if (weekDay == 1 || weekDay == 7) {
                        day1.setTitle("享受周末");
                        day1.setEmoji("🥳");
                        // Back to Friday at midnight: one day from Saturday, two from Sunday.
                        instance.add(7, weekDay == 7 ? -1 : -2);
                        day1.setStartTime(instance.getTimeInMillis());
                        Calendar weekendEnd = Calendar.getInstance();
                        // The end is the coming Monday: Saturday plus two days or Sunday plus one,
                        // then set to midnight.
                        if (weekDay == 7) {
                            weekendEnd.add(7, 2);
                        } else {
                            weekendEnd.add(7, 1);
                        }
                        weekendEnd.set(11, 0);
                        weekendEnd.set(12, 0);
                        weekendEnd.set(13, 0);
                        day1.setType("0");
                        day1.setEndTime(weekendEnd.getTimeInMillis());
                        day1.setEndTimeStr(DateUtils.format(weekendEnd.getTimeInMillis(), DateUtils.datePattern));
                    } else {
                        day1.setTitle("距离周末");
                        // Weekdays: Monday of the current week at midnight to Saturday at
                        // midnight, with the emoji chosen by weekday 2 to 6.
                        instance.set(7, 2);
                        day1.setStartTime(instance.getTimeInMillis());
                        instance.set(7, 7);
                        day1.setEndTime(instance.getTimeInMillis());
                        day1.setEndTimeStr(DateUtils.format(instance.getTimeInMillis(), DateUtils.datePattern));
                        switch (weekDay) {
                            case 2:
                                day1.setEmoji("😅");
                                break;
                            case 3:
                                day1.setEmoji("😵");
                                break;
                            case 4:
                                day1.setEmoji("😪");
                                break;
                            case 5:
                                day1.setEmoji("😌");
                                break;
                            case 6:
                                day1.setEmoji("😋");
                                break;
                            default:
                                break;
                        }
                    }
                    day1.update(day1.getId());
                } else {
                    LitePalSupport support = LitePal.where("createMethod=4").findFirst(day.class);
                    if (support != null) {
                        support.delete();
                    }
                }
                // Month row: from the first of this month to the first of next month, both at
                // midnight.
                if (MMKV.defaultMMKV().decodeBool("switch_month", true)) {
                    day day1 = LitePal.where("createMethod=5").findFirst(day.class);
                    if (day1 == null) {
                        day1 = new day();
                        day1.setCreateTime(System.currentTimeMillis());
                        day1.setCreateMethod(5);
                        day1.setType("0");
                        day1.save();
                    }
                    Calendar instance = Calendar.getInstance();
                    instance.set(11, 0);
                    instance.set(12, 0);
                    instance.set(13, 0);
                    day1.setStartTime(instance.getTimeInMillis());
                    // The start is set twice; the second value, the first of the month at
                    // midnight, is the one kept.
                    instance.set(5, 1);
                    day1.setType("0");
                    day1.setStartTime(instance.getTimeInMillis());
                    // The month field counts from 0, so adding 1 gives the calendar month, e.g.
                    // field 2 gives 3.
                    day1.setTitle(instance.get(2) + 1 + "月份结束");
                    instance.add(2, 1);
                    // The emoji is chosen by the next month's index, after one month has been
                    // added.
                    switch (instance.get(2)) {
                        case 0:
                            day1.setEmoji("🌑");
                            break;
                        case 1:
                            day1.setEmoji("🌒");
                            break;
                        case 2:
                            day1.setEmoji("🌓");
                            break;
                        case 3:
                            day1.setEmoji("🌔");
                            break;
                        case 4:
                            day1.setEmoji("🌕");
                            break;
                        case 5:
                            day1.setEmoji("🌖");
                            break;
                        case 6:
                            day1.setEmoji("🌗");
                            break;
                        case 7:
                            day1.setEmoji("🌘");
                            break;
                        case 8:
                            day1.setEmoji("🌙");
                            break;
                        case 9:
                            day1.setEmoji("🌛");
                            break;
                        case 10:
                            day1.setEmoji("🌜");
                            break;
                        case 11:
                            day1.setEmoji("🌝");
                            break;
                        default:
                            break;
                    }
                    day1.setEndTime(instance.getTimeInMillis());
                    day1.setEndTimeStr(DateUtils.format(instance.getTimeInMillis(), DateUtils.datePattern));
                    day1.initTimes();
                    day1.update(day1.getId());
                } else {
                    LitePalSupport support = LitePal.where("createMethod=5").findFirst(day.class);
                    if (support != null) {
                        support.delete();
                    }
                }
                // Year row: title and emoji are set only when it is created; each reload sets it
                // to span the first day of this year to the first day of the next.
                if (MMKV.defaultMMKV().decodeBool("switch_year", true)) {
                    day day1 = LitePal.where("createMethod=6").findFirst(day.class);
                    if (day1 == null) {
                        day1 = new day();
                        day1.setCreateTime(System.currentTimeMillis());
                        day1.setCreateMethod(6);
                        day1.setType("0");
                        day1.setTitle("新的一年");
                        day1.setEmoji("🎉");
                        day1.save();
                    }
                    Calendar instance = Calendar.getInstance();
                    // Month 0 and then day 1 move the date to the first day of the year; field 1
                    // is YEAR.
                    instance.set(2, 0);
                    instance.set(11, 0);
                    instance.set(12, 0);
                    instance.set(13, 0);
                    day1.setStartTime(instance.getTimeInMillis());
                    instance.set(5, 1);
                    day1.setStartTime(instance.getTimeInMillis());
                    instance.add(1, 1);
                    day1.setEndTime(instance.getTimeInMillis());
                    day1.setEndTimeStr(DateUtils.format(instance.getTimeInMillis(), DateUtils.datePattern));
                    day1.initTimes();
                    day1.update(day1.getId());
                } else {
                    LitePalSupport support = LitePal.where("createMethod=6").findFirst(day.class);
                    if (support != null) {
                        support.delete();
                    }
                }
                // Scroll and height tracking start again from zero for the new content.
                MainActivity current = MainActivity.this;
                current.contentHeight = 0;
                current.scrollOffset = 0;
                current.scrollY = current.scrollDistance = 0;
                // Default boxes 0 to 3 map to all days or type '0', '1' and '2'; any other box
                // matches days on label, passed as a bound argument.
                int kind = (int) current.currentBox.getCreatetime();
                FluentQuery query;
                if (kind == 0) {
                    query = LitePal.where("type is not null and status='normal'");
                } else if (kind == 1) {
                    query = LitePal.where("type='0' and status='normal' ");
                } else if (kind == 2) {
                    query = LitePal.where("type='1'  and status='normal'");
                } else if (kind == 3) {
                    query = LitePal.where("type='2'  and status='normal' ");
                } else {
                    query = LitePal.where("label=?  and status='normal' ",
                            String.valueOf(current.currentBox.getCreatetime()));
                }
                // days becomes the new query result list before any row is added to it.
                current.days = query.find(day.class);
                MainActivity.this.refreshCount++;
                Map<String, String> festivals = FestivalHelper.festivalMap;
                // FestivalLoader runs on its own thread, while getNextFestival reads whatever
                // FestivalHelper holds right now.
                new FestivalLoader().start();
                MainActivity.this.festivalInfo = FestivalHelper.getNextFestival();
                if (MMKV.defaultMMKV().decodeBool("showFestival", true)) {
                    MainActivity target = MainActivity.this;
                    // Only the all-days box (0) and box 1 get the festival row, and only when a
                    // next festival exists.
                    if (target.festivalInfo != null
                            && (target.currentBox.getCreatetime() == 0L || target.currentBox.getCreatetime() == 1L)) {
                        festival festival1 = target.festivalInfo;
                        // weigh becomes an offset from today's midnight, e.g. a weigh 259 200 000
                        // ms after todayStart leaves 259 200 000, three days.
                        festival1.setWeigh(festival1.getWeigh() - AppPaths.todayStart);
                        target.festivalDay = new day();
                        Calendar instance = Calendar.getInstance();
                        instance.set(target.festivalInfo.getYear(), target.festivalInfo.getMonth() - 1,
                                target.festivalInfo.getDay(), 0, 0, 0);
                        target.festivalDay.setEndTime(instance.getTimeInMillis());
                        target.festivalDay.setTitle(target.festivalInfo.getName());
                        target.festivalDay.setType("0");
                        target.festivalDay.setColor(Color.parseColor(FestivalHelper.getColor(target.festivalInfo.getName())));
                        target.festivalDay.setColor_dark(Color.parseColor(FestivalHelper.getColor(target.festivalInfo.getName())));
                        target.festivalDay.setPicture(target.festivalInfo.getCoverUrl());
                        target.festivalDay.setPicture_cut(target.festivalInfo.getCoverUrl());
                        day festivalDay1 = target.festivalDay;
                        // createMethod 1 marks a festival row, which isNormalDay excludes; the
                        // festival titled "新的一年" gets 3 instead.
                        festivalDay1.setCreateMethod(festivalDay1.getTitle().equals("新的一年") ? 3 : 1);
                        target.festivalDay.setCreateTime(System.currentTimeMillis());
                        target.festivalDay.initTimes();
                        // Type 99 has no case in onCreateViewHolder, so the default day card is
                        // used; with timeTitleShow on, the grouping pass replaces it with 14 or
                        // 16.
                        target.festivalDay.setItemType(99);
                        target.festivalDay.getCreateTime();
                        target.days.add(target.festivalDay);
                    }
                }
                // Grouped layout: one bucket per sort key 0 to 10; days due today go to bucket 0
                // as type 16, others to the bucket named by getSortType as type 14, which must be
                // 0 to 10 since no other key has a list.
                if (MainActivity.this.timeTitleShow) {
                    HashMap<Integer, ArrayList> groups = new HashMap<>();
                    for (int i = 0; i < 11; i++) {
                        groups.put(i, new ArrayList<>());
                    }
                    for (day day1 : MainActivity.this.days) {
                        day1.initTimes();
                        Integer key;
                        if (day1.isToday()) {
                            day1.setItemType(16);
                            key = 0;
                        } else {
                            day1.setItemType(14);
                            key = day1.getSortType();
                        }
                        groups.get(key).add(day1);
                    }
                    // Every day now sits in a bucket, so days can be emptied and refilled, and
                    // totalDays counts again from 0.
                    MainActivity.this.days.clear();
                    MainActivity.this.totalDays = 0;
                    // Buckets come out in the HashMap's key order; each non-empty one gets a type
                    // 12 header whose createTime is the key, giving it its own item id.
                    for (Integer key : groups.keySet()) {
                        ArrayList list = groups.get(key);
                        if (!list.isEmpty()) {
                            day header = new day();
                            header.setItemType(12);
                            header.setCreateTime(key.intValue());
                            MainActivity target = MainActivity.this;
                            target.contentHeight += target.headerHeight;
                            // A count follows the title when the section holds more than one day,
                            // e.g. the title plus "(3)".
                            header.setTitle(list.size() == 1 ? TextHelper.getSortTitle(key.intValue())
                                    : TextHelper.getSortTitle(key.intValue()) + "(" + list.size() + ")");
                            // A section whose first day has passed is sorted with
                            // SortComparator(2); the others with DayComparator.
                            Collections.sort(list, ((day) list.get(0)).isPass() ? new SortComparator(2) : new DayComparator());
                            MainActivity.this.days.add(header);
                            MainActivity.this.days.addAll(list);
                            MainActivity.addDayCount(MainActivity.this, list.size());
                        }
                    }
                } else {
                    // Four-section layout: today, upcoming, sort type 8 and expired, in that
                    // order.
                    ArrayList today = new ArrayList<>();
                    ArrayList upcoming = new ArrayList<>();
                    ArrayList expired = new ArrayList<>();
                    ArrayList sortType8 = new ArrayList<>();
                    MainActivity target = MainActivity.this;
                    target.totalDays = 0;
                    for (day day1 : target.days) {
                        day1.initTimes();
                        // Outdated system-created days are removed
                        if (day1.isCreateBySystem() && day1.getWeight() < 0L && !day1.getDate_str().equals("0")) {
                            day1.delete();
                            SyncUtils.deleteCover(String.valueOf(day1.getCreateTime()), day1.getPicture_cut());
                            continue;
                        }
                        // Sort type 0 goes to the today section and is marked type 16 only when
                        // due today; types 9 and 8 have sections of their own; any other type goes
                        // to upcoming unless it is due today.
                        if (day1.getSortType() == 0) {
                            if (day1.isToday()) {
                                day1.setItemType(16);
                            }
                        } else {
                            if (day1.getSortType() == 9) {
                                expired.add(day1);
                                continue;
                            }
                            if (day1.getSortType() == 8) {
                                sortType8.add(day1);
                                continue;
                            }
                            if (!day1.isToday()) {
                                upcoming.add(day1);
                                continue;
                            }
                            day1.setItemType(16);
                        }
                        today.add(day1);
                    }
                    MainActivity.this.days.clear();
                    if (!today.isEmpty()) {
                        MainActivity owner = MainActivity.this;
                        owner.contentHeight += owner.headerHeight;
                        day header = new day();
                        header.setItemType(12);
                        // All four section headers here share createTime 100, and so share one
                        // item id.
                        header.setCreateTime(100L);
                        header.setTitle(today.size() == 1 ? TextHelper.getSortTitle(0)
                                : TextHelper.getSortTitle(0) + "(" + today.size() + ")");
                        Collections.sort(today, new DayComparator());
                        MainActivity.this.days.add(header);
                        MainActivity.this.days.addAll(today);
                        MainActivity.addDayCount(MainActivity.this, today.size());
                    }
                    if (!upcoming.isEmpty()) {
                        MainActivity owner = MainActivity.this;
                        owner.contentHeight += owner.headerHeight;
                        day header = new day();
                        header.setItemType(12);
                        header.setCreateTime(100L);
                        header.setTitle(upcoming.size() == 1 ? "即将到来" : "即将到来(" + upcoming.size() + ")");
                        Collections.sort(upcoming, new DayComparator());
                        MainActivity.this.days.add(header);
                        MainActivity.this.days.addAll(upcoming);
                        MainActivity.addDayCount(MainActivity.this, upcoming.size());
                    }
                    if (!sortType8.isEmpty()) {
                        MainActivity owner = MainActivity.this;
                        owner.contentHeight += owner.headerHeight;
                        day header = new day();
                        header.setItemType(12);
                        header.setCreateTime(100L);
                        header.setTitle(sortType8.size() == 1 ? TextHelper.getSortTitle(8)
                                : TextHelper.getSortTitle(8) + "(" + sortType8.size() + ")");
                        Collections.sort(sortType8, new SortComparator(2));
                        MainActivity.this.days.add(header);
                        MainActivity.this.days.addAll(sortType8);
                        MainActivity.addDayCount(MainActivity.this, sortType8.size());
                    }
                    if (!expired.isEmpty()) {
                        MainActivity owner = MainActivity.this;
                        owner.contentHeight += owner.headerHeight;
                        day header = new day();
                        header.setItemType(12);
                        header.setCreateTime(100L);
                        header.setTitle(expired.size() == 1 ? "已过期" : "已过期(" + expired.size() + ")");
                        Collections.sort(expired, new SortComparator(2));
                        MainActivity.this.days.add(header);
                        MainActivity.this.days.addAll(expired);
                        MainActivity.addDayCount(MainActivity.this, expired.size());
                    }
                }
                MainActivity owner = MainActivity.this;
                // E.g. 5 days at 225 px add 1125 px to the header heights already counted.
                owner.contentHeight += owner.totalDays * owner.dayItemHeight;
                day tip;
                boolean hasTip;
                // At most one tip is added, the first whose condition holds: guide, album tips,
                // login, cloud sync, then cover sync.
                if (MMKV.defaultMMKV().decodeBool("showGuide", true)) {
                    tip = new day();
                    // Each tip gets a random createTime from 0 to 99 as its item id, and its
                    // colour field carries the icon's drawable id, which TipHolder passes to
                    // setImageResource.
                    tip.setItemType(17);
                    tip.setTitle("功能菜单");
                    tip.setCreateTime(new Random().nextInt(100));
                    tip.setText("点击这里，展示更多功能");
                    tip.setColor(R.drawable.ic_tips_function);
                    MainActivity.this.days.add(0, tip);
                    hasTip = true;
                } else if (MMKV.defaultMMKV().decodeBool("showAlbumTips", true)) {
                    tip = new day();
                    tip.setItemType(17);
                    tip.setTitle("夕拾本");
                    tip.setCreateTime(new Random().nextInt(100));
                    tip.setText("点击这里，快速切换夕拾本");
                    tip.setColor(R.drawable.ic_tips_click);
                    MainActivity.this.days.add(0, tip);
                    hasTip = true;
                } else if (!VipUtils.isLogin()) {
                    tip = new day();
                    tip.setItemType(17);
                    tip.setTitle("登录");
                    tip.setCreateTime(new Random().nextInt(100));
                    tip.setText("欢迎加入朝花夕拾大家庭！");
                    tip.setColor(R.drawable.ic_tips_login);
                    MainActivity.this.days.add(0, tip);
                    hasTip = true;
                } else if (!VipUtils.isVip() && MMKV.defaultMMKV().decodeBool("showCloud", true) && MainActivity.this.days.size() > 2) {
                    tip = new day();
                    tip.setItemType(17);
                    tip.setTitle("云端同步");
                    tip.setCreateTime(new Random().nextInt(100));
                    tip.setText("记录的点点滴滴，永不丢失");
                    tip.setColor(R.drawable.ic_tips_cloud);
                    MainActivity.this.days.add(0, tip);
                    hasTip = true;
                } else if (!MMKV.defaultMMKV().decodeBool("showWebdavTips", true) || VipUtils.hasWebdav()) {
                    hasTip = false;
                } else {
                    tip = new day();
                    tip.setItemType(17);
                    tip.setTitle("同步日子封面");
                    tip.setCreateTime(new Random().nextInt(100));
                    tip.setText("一分钟配置，永久自动同步照片封面");
                    tip.setColor(R.drawable.ic_tips_pic);
                    MainActivity.this.days.add(0, tip);
                    hasTip = true;
                }
                if (hasTip) {
                    day tipHeader = new day();
                    tipHeader.setTitle("使用提示");
                    tipHeader.setItemType(12);
                    tipHeader.setCreateTime(new Random().nextInt(100));
                    MainActivity.this.days.add(0, tipHeader);
                }
                day topHeader = new day();
                topHeader.setItemType(13);
                topHeader.setCreateTime(99L);
                // The type 13 header always goes first; createTime 99 is its id.
                MainActivity.this.days.add(0, topHeader);
                MainActivity checker = MainActivity.this;
                // Only the top header present means nothing else was added, a tip included.
                checker.emptyList = checker.days.size() == 1;
                if (MainActivity.this.emptyList) {
                    day emptyItem = new day();
                    emptyItem.setItemType(15);
                    emptyItem.setCreateTime(200L);
                    MainActivity.this.days.add(emptyItem);
                }
                // A tip counts as one day row in the height estimate; its header row does not.
                if (hasTip) {
                    MainActivity target = MainActivity.this;
                    target.contentHeight += target.dayItemHeight;
                }
                MainActivity target = MainActivity.this;
                if (target.emptyList) {
                    target.bottomTight = false;
                    target.topTight = true;
                } else {
                    // Worked example: headers 360 + 5 days 1125 + tip 225 - spacing 90 = 1620.
                    // With a 2400 px screen and topSpace 540 the space is 1860, so bottomTight is
                    // false; 1860 - 1620 - footer 255 = -15 is not above minGap 150, so topTight
                    // is false too.
                    int height = target.contentHeight - target.daySpacing;
                    target.contentHeight = height;
                    int available = target.screenHeight - target.topSpace;
                    target.bottomTight = height > available;
                    target.topTight = available - height - target.footerHeight > target.minGap;
                }
                // Short lists get a filler item so the list can still be scrolled
                if (!target.topTight && !target.bottomTight) {
                    target.topTight = true;
                    target.bottomTight = true;
                    // Continuing the example, both flags were false, so this type 18 row is added
                    // with endTime holding 2400 - 1620 = 780, the height BottomHolder gives it.
                    day filler = new day();
                    filler.setEndTime(target.screenHeight - target.contentHeight);
                    filler.setItemType(18);
                    MainActivity.this.days.add(filler);
                }
                // The copy is taken on the main thread, so the adapter's list only changes here,
                // right before the notify.
                MainActivity.this.handler.post(() -> {
                    MainActivity.this.shownDays = new ArrayList<>(MainActivity.this.days);
                    if (MainActivity.this.dayAdapter != null) {
                        MainActivity.this.dayAdapter.notifyDataSetChanged();
                    }
                    MainActivity.this.refreshToolbarSubtitle();
                });
            }
        });
    }

    /**
     * Rebuilds albums on a new thread per call: reads record picture counts and the four newest
     * records, loads and sorts albums with pinned ones first, fills the four preview slots, adds
     * the shots, empty and header rows, then posts a copy into shownAlbums and creates or
     * refreshes the grid.
     */
    public final void loadAlbums() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                MainActivity activity = MainActivity.this;
                activity.albumCount = 0;
                activity.albums = new ArrayList<>();
                activity.preview1 = null;
                activity.preview2 = null;
                activity.preview3 = null;
                activity.preview4 = null;
                // The four newest records that have a picture, ordered by time_record.
                List<record_> records = LitePal.where("picture <> ''").order("time_record desc").limit(4).find(record_.class);
                // sum totals the column over records with a picture; intValue unboxes the result.
                activity.photoCount = LitePal.where("picture <> ''").sum(record_.class, "pic_num", Integer.class).intValue();
                activity.videoCount = LitePal.where("picture <> ''").sum(record_.class, "video_num", Integer.class).intValue();
                List<album> current = activity.albums;
                // With albums just replaced by an empty list above, the list is read from the
                // database here.
                if (current == null || current.size() == 0 || activity.albums.get(0).getItemType() != 3) {
                    Iterator<album> iterator = (activity.albums = LitePal.where("name is not null").find(album.class)).iterator();
                    boolean hasRoot = false;
                    while (iterator.hasNext()) {
                        if (iterator.next().getCreatetime() == 0L) {
                            hasRoot = true;
                            break;
                        }
                    }
                    // The root album, createtime 0, is saved and put first when missing, unless
                    // rootAlbum is off.
                    if (!hasRoot && MMKV.defaultMMKV().decodeBool("rootAlbum", true)) {
                        album album1 = new album();
                        album1.setCreatetime(0L);
                        album1.setName("随心记录");
                        album1.save();
                        activity.albums.add(0, album1);
                    }
                    // Pinned albums come first; each part is sorted with SortComparator(1).
                    ArrayList<album> pinned = new ArrayList<>();
                    ArrayList<album> others = new ArrayList<>();
                    for (album album1 : activity.albums) {
                        album1.refreshCoverAndPicNum();
                        if (album1.isTop()) {
                            pinned.add(album1);
                            continue;
                        }
                        others.add(album1);
                    }
                    activity.albums.clear();
                    SortComparator comparator = new SortComparator(1);
                    Collections.sort(pinned, comparator);
                    Collections.sort(others, comparator);
                    activity.albums.addAll(pinned);
                    activity.albums.addAll(others);
                }
                // Pictures from the newest records fill preview1 to preview4 in order, skipping
                // empty paths; once all four are set later pictures are ignored.
                for (record_ record : records) {
                    record.refreshPictures();
                    for (String path : record.getPic()) {
                        if (!path.isEmpty()) {
                            if (activity.preview1 == null) {
                                activity.preview1 = activity.new PicturePreview(path, FileUtils.isVideo(path));
                            } else if (activity.preview2 == null) {
                                activity.preview2 = activity.new PicturePreview(path, FileUtils.isVideo(path));
                            } else if (activity.preview3 == null) {
                                activity.preview3 = activity.new PicturePreview(path, FileUtils.isVideo(path));
                            } else if (activity.preview4 == null) {
                                activity.preview4 = activity.new PicturePreview(path, FileUtils.isVideo(path));
                            }
                        }
                    }
                }
                // itemList and dayList now point to this same list.
                activity.dayList = activity.itemList = activity.albums;
                activity.headerItem = activity.preview1;
                // Three outcomes: a list already led by a header posts UI task 1; no albums and no
                // pictures get an empty row (type 2); any picture puts the shots card (type 4) in
                // front.
                if (!activity.albums.isEmpty() && activity.albums.get(0).getItemType() == 3) {
                    activity.handler.post(new DelayedUiTask(activity, 1));
                } else if (activity.albums.isEmpty() && activity.preview1 == null) {
                    album album1 = new album();
                    album1.setItemType(2);
                    activity.albums.add(album1);
                } else if (activity.preview1 != null) {
                    album album1 = new album();
                    album1.setItemType(4);
                    activity.albums.add(0, album1);
                }
                // The type 3 header goes first, e.g. with a picture and two albums the grid reads
                // header, shots card, album, album.
                album header = new album();
                header.setName("空");
                header.setItemType(3);
                MainActivity.this.albums.add(0, header);
                MainActivity owner = MainActivity.this;
                int remainder = (owner.albums.size() - 1) % 3;
                int rows = (owner.albums.size() - 1) / 3;
                // Grid work needs the main thread; the adapter and GridLayoutManager are made only
                // for the first result.
                MainActivity.this.handler.post(() -> {
                    MainActivity target = MainActivity.this;
                    target.shownAlbums = new ArrayList<>(target.albums);
                    target.binding.layoutAlbum.progressBar.setVisibility(View.GONE);
                    if (target.albumAdapter == null) {
                        target.albumAdapter = target.new AlbumAdapter();
                        androidx.recyclerview.widget.GridLayoutManager grid = new androidx.recyclerview.widget.GridLayoutManager(target, target.spanLimit);
                        grid.setSpanSizeLookup(new androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup() {
                            @Override
                            public int getSpanSize(int position) {
                                // the header (3), the empty state (2) and titles (5) take the whole row
                                int type = target.shownAlbums.get(position).getItemType();
                                // Any other type, the shots card included, fills one cell.
                                return type == 2 || type == 3 || type == 5 ? target.spanLimit : 1;
                            }
                        });
                        ((RecyclerView) target.binding.layoutAlbum.recyclerViewAlbum).setLayoutManager(grid);
                        ((RecyclerView) target.binding.layoutAlbum.recyclerViewAlbum).setAdapter(target.albumAdapter);
                    } else {
                        target.albumAdapter.notifyDataSetChanged();
                    }
                });
            }
        }.start();
    }

    /**
     * Switches to the album grid: applies AlbumModeHelper, raises the mode flags, fades the album
     * layout in over 500 ms and hides the day-list views when the fade ends, shows the progress
     * bar, reloads albums, and sets the FAB icon and colour and the shared drawer icon tints.
     */
    public final void enterAlbumMode() {
        AlbumModeHelper.apply(this, true);
        themeColor = ColorProvider.getThemeColor();
        // cancel also delivers onAnimationEnd to the old fade's listener, which is why the
        // visibility changes below come after it.
        ObjectAnimator animator = fadeAnimator;
        if (animator != null) {
            animator.cancel();
        }
        fabTransition = true;
        expanded = optionChanged = themeApplied = needsRefresh = fabTransition;
        binding.divider.setVisibility(View.INVISIBLE);
        (fadeAnimator = ObjectAnimator.ofFloat(binding.layoutAlbum.getRoot(), "alpha", 0.0F, 1.0F)).setDuration(500L);
        fadeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                MainActivity.this.binding.toolbarCover.setVisibility(View.INVISIBLE);
                MainActivity.this.binding.topLayout.setVisibility(View.INVISIBLE);
                MainActivity.this.binding.toolbar.setVisibility(View.INVISIBLE);
                MainActivity.this.binding.springBackLayout.setVisibility(View.INVISIBLE);
            }
        });
        fadeAnimator.start();
        // Made visible after the fade has started at alpha 0.
        binding.layoutAlbum.getRoot().setVisibility(View.VISIBLE);
        binding.layoutAlbum.progressBar.setVisibility(View.VISIBLE);
        updateStatusBar(false);
        loadAlbums();
        binding.fab.setImageResource(R.drawable.ic_add_yumao);
        if (historyLoaded && !binding.fab.isShown()) {
            binding.fab.show();
        }
        // The days icon is greyed and the records icon tinted; exitAlbumMode does the reverse.
        functionEventIcon.setTint(getResources().getColor(R.color.shadownColor));
        recordsIcon.setTint(themeColor);
        updateFabColor();
    }

    /**
     * Returns to the day list: reloads boxes unless refreshing is set, lowers the mode flags,
     * shows the day-list views at once and fades the album layout out over 500 ms, setting it GONE
     * at the end.
     */
    public final void exitAlbumMode() {
        themeColor = ColorProvider.getThemeColor();
        if (!refreshing) {
            loadBoxes(-1L);
        }
        ObjectAnimator animator = fadeAnimator;
        if (animator != null) {
            animator.cancel();
        }
        fabTransition = false;
        expanded = optionChanged = themeApplied = needsRefresh = fabTransition;
        // Set after the cancel above, whose end callback from enterAlbumMode's fade would hide
        // these views.
        binding.toolbarCover.setVisibility(View.VISIBLE);
        binding.topLayout.setVisibility(View.VISIBLE);
        binding.toolbar.setVisibility(View.VISIBLE);
        binding.springBackLayout.setVisibility(View.VISIBLE);
        binding.divider.setVisibility(View.VISIBLE);
        (fadeAnimator = ObjectAnimator.ofFloat(binding.layoutAlbum.getRoot(), "alpha", 1.0F, 0.0F)).setDuration(500L);
        fadeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                MainActivity.this.binding.layoutAlbum.getRoot().setVisibility(View.GONE);
            }
        });
        updateFabColor();
        binding.fab.setImageResource(R.drawable.ic_add);
        if (historyLoaded && !binding.fab.isShown()) {
            binding.fab.show();
        }
        fadeAnimator.start();
        // The light status bar comes back only while the header cover is hidden.
        if (!overlayShown) {
            updateStatusBar(true);
        }
        functionEventIcon.setTint(themeColor);
        recordsIcon.setTint(getResources().getColor(R.color.shadownColor));
    }

    /**
     * Both branches set the cover toolbar title to the box name; the subtitle shows the day count,
     * e.g. 7 gives 共7个日子, or the empty text at 0.
     */
    public final void refreshToolbarSubtitle() {
        Toolbar toolbar;
        String subtitle;
        if (totalDays > 0) {
            binding.toolbarCover.setTitle(currentBox.getTitle());
            toolbar = binding.toolbarCover;
            subtitle = "共" + totalDays + "个日子";
        } else {
            binding.toolbarCover.setTitle(currentBox.getTitle());
            toolbar = binding.toolbarCover;
            subtitle = "空空如也";
        }
        toolbar.setSubtitle(subtitle);
    }

    /**
     * The assignment inside the condition stores the MMKV flag in showDateTextView for DayAdapter;
     * both toolbars get the same title.
     */
    public final void refreshDateMenu() {
        MenuItem item;
        String title;
        if (showDateTextView = MMKV.defaultMMKV().decodeBool("showDateTextView", true)) {
            item = binding.toolbar.getMenu().findItem(R.id.date);
            title = "隐藏日期";
        } else {
            item = binding.toolbar.getMenu().findItem(R.id.date);
            title = "显示日期";
        }
        item.setTitle(title);
        binding.toolbarCover.getMenu().findItem(R.id.date).setTitle(title);
    }

    /**
     * Only retitles the items; reloadDays reads showFestival from MMKV itself.
     */
    public final void refreshFestivalMenu() {
        MenuItem item;
        String title;
        if (MMKV.defaultMMKV().decodeBool("showFestival", true)) {
            item = binding.toolbar.getMenu().findItem(R.id.festival);
            title = "隐藏最近节日";
        } else {
            item = binding.toolbar.getMenu().findItem(R.id.festival);
            title = "显示最近节日";
        }
        item.setTitle(title);
        binding.toolbarCover.getMenu().findItem(R.id.festival).setTitle(title);
    }

    /**
     * Like refreshDateMenu, it stores the flag, here in timeTitleShow, which chooses the layout of
     * the next reload.
     */
    public final void refreshTimeMenu() {
        MenuItem item;
        String title;
        if (timeTitleShow = MMKV.defaultMMKV().decodeBool("timeTitleShow", true)) {
            item = binding.toolbar.getMenu().findItem(R.id.time);
            title = "隐藏时间节点";
        } else {
            item = binding.toolbar.getMenu().findItem(R.id.time);
            title = "显示时间节点";
        }
        item.setTitle(title);
        binding.toolbarCover.getMenu().findItem(R.id.time).setTitle(title);
    }

    /**
     * FAB action. In album mode it opens AldeNixActivity with a reveal centred on the FAB;
     * otherwise it opens addDayActivity once until addDayBusy is cleared, with reveal values taken
     * from the tapped view and a day type and label taken from currentBox.
     */
    public void addDay(View view) {
        if (fabTransition) {
            Intent intent = new Intent(this, AldeNixActivity.class);
            // Centre of the FAB: x plus half the width, e.g. x 900 and width 168 give 984.
            int x = (int) binding.fab.getX();
            intent.putExtra("x", binding.fab.getWidth() / 2 + x);
            int y = (int) binding.fab.getY();
            intent.putExtra("y", binding.fab.getHeight() / 2 + y);
            intent.putExtra("start_radius", binding.fab.getWidth() / 2);
            intent.putExtra("end_radius", screenHeight);
            intent.putExtra("loadAll", true);
            intent.putExtra("fromDestop", false);
            intent.putExtra("showAnim", true);
            intentLauncher.launch(intent, new CallbackDispatcher(this, 9));
            overridePendingTransition(0, 0);
            return;
        }
        if (addDayBusy) {
            return;
        }
        boolean animal = MMKV.defaultMMKV().decodeBool("addDays_animal", false);
        addDayBusy = true;
        Intent intent = new Intent(this, addDayActivity.class);
        intent.putExtra("fromDestop", false);
        int x = (int) view.getX();
        intent.putExtra("x", view.getWidth() / 2 + x);
        int y = (int) view.getY();
        // The reveal centre sits 25 dp above the tapped view's bottom edge.
        intent.putExtra("y", view.getHeight() + y - DisplayUtil.dp2px(this, 25.0F));
        intent.putExtra("start_radius", view.getWidth() / 2);
        intent.putExtra("showAnimal", animal);
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        intent.putExtra("end_radius", point.y);
        // Box 2 adds type 1 and box 3 adds type 2, the same pairs reloadDays queries; other
        // default boxes add type 0, and a custom box also passes its title and createtime.
        if (currentBox.isDefault()) {
            if (currentBox.getCreatetime() == 2L) {
                intent.putExtra("type", 1);
            } else if (currentBox.getCreatetime() == 3L) {
                intent.putExtra("type", 2);
            } else {
                intent.putExtra("type", 0);
            }
        } else {
            intent.putExtra("type", 0);
            intent.putExtra("title", currentBox.getTitle());
            intent.putExtra("createtimeBox", currentBox.getCreatetime());
        }
        intentLauncher.launch(intent, new MainScrollListener(this));
        // With the add animation on, the system transition is turned off; otherwise the
        // collection-open transition is used when activity_animal is on.
        if (animal) {
            overridePendingTransition(0, 0);
        } else if (MMKV.defaultMMKV().decodeBool("activity_animal", false)) {
            overridePendingTransition(R.anim.activity_open_collection, 0);
        }
    }

    /**
     * Stops the idle timer so it does not tick after the activity is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        CountDownTimer timer = this.countDownTimer;
        if (timer != null) {
            timer.cancel();
            this.countDownTimer = null;
        }
    }

    /**
     * All key-ups are consumed while paused. Back, keycode 4, finishes the activity; every other
     * key is consumed too.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (!resumed) {
            return true;
        }
        if (keyCode == 4) {
            finish();
            return super.onKeyUp(keyCode, event);
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    /**
     * A pending header refresh, e.g. after resetState, runs on resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        if (needHeaderRefresh) {
            refreshHeader();
        }
    }

    /**
     * Sets themeColor as a side effect, to the theme's titleColor in album mode and the chosen
     * theme colour otherwise, and tints the FAB with it in every state.
     */
    public final void updateFabColor() {
        themeColor = fabTransition ? ColorUtil.getAttrColor(this, R.attr.titleColor, Color.BLACK)
                : ColorProvider.getThemeColor();
        FloatingActionButton fab = binding.fab;
        int color = themeColor;
        fab.setBackgroundTintList(ColorStates.create(color, color, color, color));
    }

    /**
     * Marker type for scrollCallback; it declares nothing.
     */
    public interface ScrollCallback {}

    /**
     * Draws shownDays by each row's itemType: 12 section title, 13 top header, 14 or any unknown
     * type a day card, 15 empty state, 16 today card, 17 tip, 18 bottom filler. Day and today
     * cards pass the adapter, holder and day to their click, long-press and touch listeners, with
     * 0 for day cards and 1 for today cards.
     */
    public class DayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final MainActivity activity = MainActivity.this;
        /**
         * Font for the date and count texts, loaded once per adapter.
         */
        public Typeface typeface = Typeface.createFromAsset(MainActivity.this.getResources().getAssets(),
                "Mitype2019-70.ttf");
        /**
         * Base circle for today cards; each bind draws a new drawable from its constant state.
         */
        public Drawable todayBg = MainActivity.this.getDrawable(R.drawable.cricle_today);
        public int backgroundColor;
        public int buttonGray;
        /** Card colour while pressed. */
        public int pressedColor;
        public int highlightColor;
        public final MainActivity owner = MainActivity.this;

        /** Days that open in the day list: the normal day cards. */
        public final boolean shouldShow(day day1) {
            return isNormalDay(day1);
        }

        @Override
        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
            if (viewHolder instanceof DayHolder) {
                DayHolder holder = (DayHolder) viewHolder;
                // The position is stored as the item view's tag for the listeners.
                day day1 = MainActivity.this.shownDays.get(position);
                holder.itemView.setTag(Integer.valueOf(position));
                holder.binding.title.setText(day1.getTitle());
                holder.binding.dateTarget.setText(day1.getDate_target());
                holder.binding.dateTarget.setTypeface(typeface);
                holder.binding.dayCount.setText(day1.getDay_str());
                holder.binding.dayText.setText(day1.getDate_str());
                holder.binding.dayCount.setTypeface(typeface);
                holder.binding.dateTarget.setVisibility(MainActivity.this.showDateTextView ? View.VISIBLE : View.GONE);
                holder.binding.divider.setVisibility(MainActivity.this.showDivider ? View.VISIBLE : View.INVISIBLE);
                // Emoji days show the emoji over a half-strength shadow; the rest show a circular
                // cover image over a full shadow.
                if (day1.isHasEmoji_boolean()) {
                    if (FontConfig.customFont) {
                        holder.binding.emoji.setTypeface(FontConfig.typeface);
                    }
                    holder.binding.shadow.setAlpha(0.5F);
                    holder.binding.emoji.setText(day1.getEmoji());
                    holder.binding.emoji.setVisibility(View.VISIBLE);
                    holder.binding.cover.setVisibility(View.INVISIBLE);
                } else {
                    holder.binding.shadow.setAlpha(1.0F);
                    holder.binding.emoji.setVisibility(View.INVISIBLE);
                    holder.binding.cover.setVisibility(View.VISIBLE);
                    // Glide.with rejects a destroyed activity, so images are skipped then.
                    if (!MainActivity.this.isDestroyed()) {
                        ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(MainActivity.this).load(day1.getPicture_cut())
                                .diskCacheStrategy(application.useSourceCache ? com.bumptech.glide.load.engine.DiskCacheStrategy.DATA : com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)).apply(new com.bumptech.glide.request.RequestOptions().transform(new com.bumptech.glide.load.resource.bitmap.CircleCrop()))
                                .into(holder.binding.cover);
                    }
                }
                // The ring shows for countdown days that are not festival rows, not passed and
                // with progress other than 0, coloured by the day when it has a cover and by the
                // theme otherwise.
                if (day1.isCountdown() && day1.getCreateMethod() != 1 && !day1.isPass() && day1.getProgress() != 0) {
                    holder.binding.progress.setVisibility(View.VISIBLE);
                    CircleProgressBar progressBar;
                    int color;
                    if (day1.hasCover()) {
                        progressBar = holder.binding.progress;
                        color = day1.getColor();
                    } else {
                        progressBar = holder.binding.progress;
                        color = ColorProvider.getThemeColor();
                    }
                    progressBar.setColor(color);
                    holder.binding.progress.setProgress(day1.getProgress());
                } else {
                    holder.binding.progress.setVisibility(View.INVISIBLE);
                }
                holder.binding.itemLayout.setOnClickListener(new DialogClickListener(this, holder, day1, 3));
                holder.binding.itemLayout.setOnLongClickListener(new DayItemLongClickListener(this, holder, day1, position, 0));
                holder.binding.itemLayout.setOnTouchListener(new DayItemTouchListener(this, day1, holder, 0));
            } else {
                // Holders other than day and today cards each return after their own small bind.
                if (!(viewHolder instanceof TodayHolder)) {
                    if (viewHolder instanceof TitleHolder) {
                        day day1 = MainActivity.this.shownDays.get(position);
                        ((TextView) ((TitleHolder) viewHolder).binding.content).setText(day1.getTitle());
                        return;
                    }
                    if (viewHolder instanceof SpaceHolder) {
                        SpaceHolder holder = (SpaceHolder) viewHolder;
                        // The empty-state row fills listHeight.
                        ViewGroup.LayoutParams layoutParams = ((ConstraintLayout) holder.binding.container).getLayoutParams();
                        layoutParams.height = MainActivity.this.listHeight;
                        ((ConstraintLayout) holder.binding.container).setLayoutParams(layoutParams);
                        return;
                    }
                    if (viewHolder instanceof TipHolder) {
                        TipHolder holder = (TipHolder) viewHolder;
                        day day1 = MainActivity.this.shownDays.get(position);
                        Drawable drawable = MainActivity.this.getResources().getDrawable(R.drawable.circle_tips);
                        drawable.setTint(ColorProvider.getThemeColor());
                        holder.binding.cricle.setBackground(drawable);
                        holder.binding.icon.setImageResource(day1.getColor());
                        holder.binding.title.setText(day1.getTitle());
                        holder.binding.date.setText(day1.getText());
                        holder.binding.itemLayout.setOnClickListener(new app.click.SwitchClickListener(this, day1, 6));
                        // Only the two sync tips get a long-press handler.
                        if (!day1.getTitle().equals("云端同步") && !day1.getTitle().equals("同步日子封面")) {
                            return;
                        }
                        holder.binding.itemLayout.setOnLongClickListener(new LongClickHandler(this, day1, 1));
                        return;
                    }
                    if (viewHolder instanceof BottomHolder) {
                        BottomHolder holder = (BottomHolder) viewHolder;
                        ViewGroup.LayoutParams layoutParams = ((ConstraintLayout) holder.binding.content).getLayoutParams();
                        // The filler's height travels in its endTime, set by reloadDays.
                        layoutParams.height = (int) MainActivity.this.shownDays.get(position).getEndTime();
                        ((ConstraintLayout) holder.binding.content).setLayoutParams(layoutParams);
                    }
                    return;
                }
                TodayHolder holder = (TodayHolder) viewHolder;
                day day1 = MainActivity.this.shownDays.get(position);
                holder.itemView.setTag(Integer.valueOf(position));
                // Tinted with the day's dark colour before it becomes the circle's background.
                Drawable drawable = todayBg.getConstantState().newDrawable();
                drawable.setTint(day1.getColor_dark());
                holder.binding.circle.setBackground(drawable);
                holder.binding.title.setText(day1.getTitle());
                holder.binding.dateTarget.setText(day1.getDate_target());
                holder.binding.dateTarget.setVisibility(MainActivity.this.showDateTextView ? View.VISIBLE : View.GONE);
                holder.binding.divider.setVisibility(MainActivity.this.showDivider ? View.VISIBLE : View.INVISIBLE);
                if (day1.isHasEmoji_boolean()) {
                    if (FontConfig.customFont) {
                        holder.binding.emoji.setTypeface(FontConfig.typeface);
                    }
                    holder.binding.shadow.setAlpha(0.5F);
                    holder.binding.emoji.setText(day1.getEmoji());
                    holder.binding.emoji.setVisibility(View.VISIBLE);
                    holder.binding.cover.setVisibility(View.INVISIBLE);
                } else {
                    holder.binding.shadow.setAlpha(1.0F);
                    holder.binding.emoji.setVisibility(View.INVISIBLE);
                    holder.binding.cover.setVisibility(View.VISIBLE);
                    if (!MainActivity.this.isDestroyed()) {
                        ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(MainActivity.this).load(day1.getPicture_cut())
                                .apply(new com.bumptech.glide.request.RequestOptions().transform(new com.bumptech.glide.load.resource.bitmap.CircleCrop())).diskCacheStrategy(application.useSourceCache ? com.bumptech.glide.load.engine.DiskCacheStrategy.DATA : com.bumptech.glide.load.engine.DiskCacheStrategy.ALL))
                                .into(holder.binding.cover);
                    }
                }
                holder.binding.itemLayout.setOnClickListener(new DialogClickListener(this, holder, day1, 4));
                holder.binding.itemLayout.setOnLongClickListener(new DayItemLongClickListener(this, holder, day1, position, 1));
                holder.binding.itemLayout.setOnTouchListener(new DayItemTouchListener(this, day1, holder, 1));
            }
        }

        /**
         * Maps itemType to a layout; unknown types, the festival row's 99 among them, fall back to
         * the day card.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
            RecyclerView.ViewHolder holder;
            switch (viewType) {
                case 12: {
                    SimpleItemBinding itemBinding = SimpleItemBinding.inflate(LayoutInflater.from(MainActivity.this), group, false);
                    holder = new TitleHolder(itemBinding);
                    break;
                }
                case 13: {
                    HeaderFestivalBinding itemBinding = HeaderFestivalBinding.inflate(LayoutInflater.from(MainActivity.this), group, false);
                    holder = new EmptyHolder(itemBinding);
                    break;
                }
                case 14: {
                    ItemDayBinding itemBinding = ItemDayBinding.inflate(LayoutInflater.from(MainActivity.this), group, false);
                    holder = new DayHolder(itemBinding);
                    break;
                }
                case 15: {
                    ItemDayEmptyBinding itemBinding = ItemDayEmptyBinding.inflate(LayoutInflater.from(MainActivity.this), group, false);
                    holder = new SpaceHolder(itemBinding);
                    break;
                }
                case 16: {
                    ItemDayTodayBinding itemBinding = ItemDayTodayBinding.inflate(LayoutInflater.from(MainActivity.this), group, false);
                    holder = new TodayHolder(itemBinding);
                    break;
                }
                case 17: {
                    // The tip layout is bound by hand, throwing with the name of the first missing
                    // view.
                    View inflate = LayoutInflater.from(MainActivity.this).inflate(R.layout.item_day_tips, group, false);
                    int missingId = R.id.cricle;
                    View cricle = ViewFinder.findChildViewById(inflate, R.id.cricle);
                    if (cricle != null) {
                        missingId = R.id.date;
                        TextView date = (TextView) ViewFinder.findChildViewById(inflate, R.id.date);
                        if (date != null) {
                            missingId = R.id.icon;
                            ImageView icon = (ImageView) ViewFinder.findChildViewById(inflate, R.id.icon);
                            if (icon != null) {
                                missingId = R.id.imageView69;
                                ImageView imageView69 = (ImageView) ViewFinder.findChildViewById(inflate, R.id.imageView69);
                                if (imageView69 != null) {
                                    ConstraintLayout root = (ConstraintLayout) inflate;
                                    missingId = R.id.title;
                                    TextView title = (TextView) ViewFinder.findChildViewById(inflate, R.id.title);
                                    if (title != null) {
                                        DayListItemBinding itemBinding = new DayListItemBinding(root, cricle, date, icon, imageView69, root, title);
                                        holder = new TipHolder(itemBinding);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    String message = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId));
                    throw new NullPointerException(message);
                }
                case 18: {
                    View inflate = LayoutInflater.from(MainActivity.this).inflate(R.layout.item_day_bottom, group, false);
                    Objects.requireNonNull(inflate, "rootView");
                    ConstraintLayout root = (ConstraintLayout) inflate;
                    // The root serves as both the binding's root and its content view.
                    SimpleItemBinding itemBinding = new SimpleItemBinding(root, root, 4);
                    holder = new BottomHolder(itemBinding);
                    break;
                }
                default: {
                    ItemDayBinding itemBinding = ItemDayBinding.inflate(LayoutInflater.from(MainActivity.this), group, false);
                    holder = new DayHolder(itemBinding);
                    break;
                }
            }
            return holder;
        }

        /**
         * Reads theme colours; only backgroundColor and buttonGray are kept, and pressedColor and
         * highlightColor both equal buttonGray.
         */
        public DayAdapter() {
            DisplayUtil.dp2px(MainActivity.this, 15.0F);
            MainActivity.this.getResources().getColor(R.color.shadownColor);
            ColorUtil.getAttrColor(MainActivity.this, R.attr.birthdayColor, Color.BLACK);
            ColorUtil.getAttrColor(MainActivity.this, R.attr.colorPrimary, Color.BLACK);
            ColorUtil.getAttrColor(MainActivity.this, R.attr.memorialDayColor, Color.BLACK);
            ColorUtil.getAttrColor(MainActivity.this, R.attr.splitLine_Color, Color.BLACK);
            ColorUtil.getAttrColor(MainActivity.this, R.attr.titleColor, Color.BLACK);
            ColorUtil.getAttrColor(MainActivity.this, R.attr.DialogBackgroundColor, Color.BLACK);
            backgroundColor = ColorUtil.getAttrColor(MainActivity.this, R.attr.backgroundColor, Color.BLACK);
            buttonGray = ColorUtil.getAttrColor(MainActivity.this, R.attr.color_button_gray, Color.BLACK);
            pressedColor = buttonGray;
            highlightColor = buttonGray;
        }

        /**
         * Excludes festival rows (createMethod 1) and the structural types 12, 13, 15, 17 and 18.
         */
        public final boolean isNormalDay(day day1) {
            return day1.getCreateMethod() != 1 && day1.getItemType() != 18 && day1.getItemType() != 12
                    && day1.getItemType() != 15 && day1.getItemType() != 13 && day1.getItemType() != 17;
        }

        @Override
        public int getItemCount() {
            return MainActivity.this.shownDays.size();
        }

        /**
         * Ids come from createTime, which is why reloadDays gives header, tip and top rows
         * createTime values.
         */
        @Override
        public long getItemId(int position) {
            return MainActivity.this.shownDays.get(position).getCreateTime();
        }

        @Override
        public int getItemViewType(int position) {
            return MainActivity.this.shownDays.get(position).itemType;
        }

        /**
         * Filler row; its height is set from endTime when bound.
         */
        public class BottomHolder extends RecyclerView.ViewHolder {
            public SimpleItemBinding binding;

            public BottomHolder(SimpleItemBinding binding) {
                super((ConstraintLayout) binding.root);
                this.binding = binding;
            }
        }

        /**
         * Top header row; nothing is bound into it.
         */
        public class EmptyHolder extends RecyclerView.ViewHolder {
            public EmptyHolder(HeaderFestivalBinding binding) {
                super(binding.getRoot());
            }
        }

        public class TitleHolder extends RecyclerView.ViewHolder {
            public SimpleItemBinding binding;

            public TitleHolder(SimpleItemBinding binding) {
                super((FrameLayout) binding.root);
                this.binding = binding;
            }
        }

        public class TipHolder extends RecyclerView.ViewHolder {
            public DayListItemBinding binding;

            public TipHolder(DayListItemBinding binding) {
                super(binding.root);
                this.binding = binding;
            }
        }

        public class SpaceHolder extends RecyclerView.ViewHolder {
            public ItemDayEmptyBinding binding;

            public SpaceHolder(ItemDayEmptyBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }

        /**
         * binding and views hold the same object.
         */
        public class TodayHolder extends RecyclerView.ViewHolder {
            public ItemDayTodayBinding binding;
            public ItemDayTodayBinding views;

            public TodayHolder(ItemDayTodayBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
                this.views = binding;
            }
        }

        public class DayHolder extends RecyclerView.ViewHolder {
            public ItemDayBinding binding;
            public ItemDayBinding views;

            public DayHolder(ItemDayBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
                this.views = binding;
            }
        }
    }

    /**
     * Draws shownAlbums in the grid by itemType: 2 empty state, 3 header, 4 shots card, 5 title,
     * any other an album card. arrangeAlbum asks for the all-files permission before scanning an
     * album's files.
     */
    public class AlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final MainActivity activity = MainActivity.this;
        public final MainActivity owner = MainActivity.this;
        public int cornerRadius = DisplayUtil.dp2px(MainActivity.this, 5.0F);
        public int thumbRadius = DisplayUtil.dp2px(MainActivity.this, 3.0F);
        public Bitmap playIcon = ImageSaver.drawableToBitmap(MainActivity.this.getResources()
                .getDrawable(R.drawable.ic_play_video_album));

        @Override
        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
            if (viewHolder instanceof AlbumHolder) {
                AlbumHolder holder = (AlbumHolder) viewHolder;
                album album1 = MainActivity.this.shownAlbums.get(position);
                // An empty cover or the text "NULL" means no cover, and the default image shows
                // instead.
                if (!album1.getCover_album().isEmpty() && !album1.getCover_album().equals("NULL")) {
                    ((ImageView) holder.binding.cover).setVisibility(View.VISIBLE);
                    if (!MainActivity.this.isDestroyed()) {
                        ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(MainActivity.this).load(album1.getCover_album())
                                .diskCacheStrategy(application.useSourceCache ? com.bumptech.glide.load.engine.DiskCacheStrategy.DATA : com.bumptech.glide.load.engine.DiskCacheStrategy.ALL))
                                .apply(new com.bumptech.glide.request.RequestOptions().transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(cornerRadius)))
                                .into((ImageView) holder.binding.cover);
                    }
                    ((ImageView) holder.binding.defaultCover).setVisibility(View.INVISIBLE);
                } else {
                    ((ImageView) holder.binding.cover).setVisibility(View.INVISIBLE);
                    ((ImageView) holder.binding.defaultCover).setVisibility(View.VISIBLE);
                }
                ((TextView) holder.binding.name).setText(album1.getName());
                ((TextView) holder.binding.info).setText(album1.getInfo());
                ((ConstraintLayout) holder.binding.itemLayout).setOnClickListener(new OpenGalleryListener(this, position));
                ((ConstraintLayout) holder.binding.itemLayout).setOnLongClickListener(new LongClickListener(this, album1, position, 2));
            } else if (viewHolder instanceof AlbumShotsHolder) {
                AlbumShotsHolder holder = (AlbumShotsHolder) viewHolder;
                // The picture block is squared to albumItemSize, e.g. 310 by 310 px.
                ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.binding.pics
                        .getLayoutParams();
                layoutParams.width = layoutParams.height = MainActivity.this.albumItemSize;
                holder.binding.pics.setLayoutParams(layoutParams);
                if (MainActivity.this.preview1 != null) {
                    holder.binding.img1.setVisibility(View.VISIBLE);
                    if (!MainActivity.this.isDestroyed()) {
                        ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(MainActivity.this).load(MainActivity.this.preview1.path)
                                .diskCacheStrategy(application.useSourceCache ? com.bumptech.glide.load.engine.DiskCacheStrategy.DATA : com.bumptech.glide.load.engine.DiskCacheStrategy.ALL))
                                .apply(new com.bumptech.glide.request.RequestOptions().transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(thumbRadius)))
                                .into(holder.binding.img1);
                    }
                    // A play icon is drawn over video previews.
                    if (MainActivity.this.preview1.isVideo) {
                        holder.binding.img1.setCenterImage(playIcon, true);
                    }
                } else {
                    holder.binding.img1.setVisibility(View.INVISIBLE);
                }
                if (MainActivity.this.preview2 != null) {
                    holder.binding.img2.setVisibility(View.VISIBLE);
                    if (!MainActivity.this.isDestroyed()) {
                        ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(MainActivity.this).load(MainActivity.this.preview2.path)
                                .diskCacheStrategy(application.useSourceCache ? com.bumptech.glide.load.engine.DiskCacheStrategy.DATA : com.bumptech.glide.load.engine.DiskCacheStrategy.ALL))
                                .apply(new com.bumptech.glide.request.RequestOptions().transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(thumbRadius)))
                                .into(holder.binding.img2);
                    }
                    if (MainActivity.this.preview2.isVideo) {
                        holder.binding.img2.setCenterImage(playIcon, true);
                    }
                } else {
                    holder.binding.img2.setVisibility(View.INVISIBLE);
                }
                if (MainActivity.this.preview3 != null) {
                    holder.binding.img3.setVisibility(View.VISIBLE);
                    if (!MainActivity.this.isDestroyed()) {
                        ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(MainActivity.this).load(MainActivity.this.preview3.path)
                                .diskCacheStrategy(application.useSourceCache ? com.bumptech.glide.load.engine.DiskCacheStrategy.DATA : com.bumptech.glide.load.engine.DiskCacheStrategy.ALL))
                                .apply(new com.bumptech.glide.request.RequestOptions().transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(thumbRadius)))
                                .into(holder.binding.img3);
                    }
                    if (MainActivity.this.preview3.isVideo) {
                        holder.binding.img3.setCenterImage(playIcon, true);
                    }
                } else {
                    holder.binding.img3.setVisibility(View.INVISIBLE);
                }
                if (MainActivity.this.preview4 != null) {
                    holder.binding.img4.setVisibility(View.VISIBLE);
                    if (!MainActivity.this.isDestroyed()) {
                        ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(MainActivity.this).load(MainActivity.this.preview4.path)
                                .diskCacheStrategy(application.useSourceCache ? com.bumptech.glide.load.engine.DiskCacheStrategy.DATA : com.bumptech.glide.load.engine.DiskCacheStrategy.ALL))
                                .apply(new com.bumptech.glide.request.RequestOptions().transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(thumbRadius)))
                                .into(holder.binding.img4);
                    }
                    if (MainActivity.this.preview4.isVideo) {
                        holder.binding.img4.setCenterImage(playIcon, true);
                    }
                } else {
                    holder.binding.img4.setVisibility(View.INVISIBLE);
                }
                String str;
                if (MainActivity.this.photoCount != 0) {
                    str = "照片" + MainActivity.this.photoCount;
                } else {
                    str = "";
                }
                // E.g. 12 photos and 3 videos give 照片12， 视频3; no photos and no videos give an
                // empty text.
                String sizeText = MainActivity.this.videoCount != 0
                        ? str + "， 视频" + MainActivity.this.videoCount : str;
                holder.binding.size.setText(sizeText);
                ((ConstraintLayout) holder.binding.itemLayout).setOnLongClickListener(new LongPressActionListener(this, 1));
                ((ConstraintLayout) holder.binding.itemLayout).setOnClickListener(new MultiClickListener(this, 10));
            } else if (viewHolder instanceof AlbumEmptyHolder) {
                // The empty state fills albumHeight.
                AlbumEmptyHolder holder = (AlbumEmptyHolder) viewHolder;
                ViewGroup.LayoutParams layoutParams = holder.binding.container.getLayoutParams();
                layoutParams.height = MainActivity.this.albumHeight;
                holder.binding.container.setLayoutParams(layoutParams);
            } else if (viewHolder instanceof AlbumTitleHolder) {
                AlbumTitleHolder holder = (AlbumTitleHolder) viewHolder;
                album album1 = MainActivity.this.shownAlbums.get(position);
                holder.binding.title.setText(album1.getName());
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
            // Type 2 is bound by hand and throws with the first missing view's name.
            if (viewType == 2) {
                View inflate = LayoutInflater.from(MainActivity.this).inflate(R.layout.item_album_empty, group, false);
                ConstraintLayout root = (ConstraintLayout) inflate;
                int missingId = R.id.imageView30;
                ImageView imageView30 = (ImageView) ViewFinder.findChildViewById(inflate, R.id.imageView30);
                if (imageView30 != null) {
                    missingId = R.id.textView13;
                    TextView textView13 = (TextView) ViewFinder.findChildViewById(inflate, R.id.textView13);
                    if (textView13 != null) {
                        ItemAlbumEmptyBinding itemBinding = new ItemAlbumEmptyBinding(root, root, imageView30, textView13, 0);
                        return new AlbumEmptyHolder(itemBinding);
                    }
                }
                String message = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId));
                throw new NullPointerException(message);
            }
            RecyclerView.ViewHolder holder;
            if (viewType != 3) {
                int missingId = R.id.title;
                if (viewType == 4) {
                    View inflate = LayoutInflater.from(MainActivity.this).inflate(R.layout.item_album_shots, group, false);
                    CenterImage img1 = (CenterImage) ViewFinder.findChildViewById(inflate, R.id.img1);
                    if (img1 != null) {
                        CenterImage img2 = (CenterImage) ViewFinder.findChildViewById(inflate, R.id.img2);
                        if (img2 != null) {
                            CenterImage img3 = (CenterImage) ViewFinder.findChildViewById(inflate, R.id.img3);
                            if (img3 != null) {
                                CenterImage img4 = (CenterImage) ViewFinder.findChildViewById(inflate, R.id.img4);
                                if (img4 != null) {
                                    ConstraintLayout root = (ConstraintLayout) inflate;
                                    LinearLayout linearLayoutBottom = (LinearLayout) ViewFinder.findChildViewById(inflate, R.id.linearLayout_bottom);
                                    if (linearLayoutBottom != null) {
                                        LinearLayout linearLayoutTop = (LinearLayout) ViewFinder.findChildViewById(inflate, R.id.linearLayout_top);
                                        if (linearLayoutTop != null) {
                                            LinearLayout pics = (LinearLayout) ViewFinder.findChildViewById(inflate, R.id.pics);
                                            if (pics != null) {
                                                TextView size = (TextView) ViewFinder.findChildViewById(inflate, R.id.size);
                                                if (size != null) {
                                                    TextView title = (TextView) ViewFinder.findChildViewById(inflate, R.id.title);
                                                    if (title != null) {
                                                        ItemAlbumShotsBinding itemBinding = new ItemAlbumShotsBinding(root, img1, img2, img3, img4,
                                                                root, linearLayoutBottom, linearLayoutTop, pics, size, title);
                                                        return new AlbumShotsHolder(itemBinding);
                                                    }
                                                } else {
                                                    missingId = R.id.size;
                                                }
                                            } else {
                                                missingId = R.id.pics;
                                            }
                                        } else {
                                            missingId = R.id.linearLayout_top;
                                        }
                                    } else {
                                        missingId = R.id.linearLayout_bottom;
                                    }
                                } else {
                                    missingId = R.id.img4;
                                }
                            } else {
                                missingId = R.id.img3;
                            }
                        } else {
                            missingId = R.id.img2;
                        }
                    } else {
                        missingId = R.id.img1;
                    }
                    String message = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId));
                    throw new NullPointerException(message);
                }
                if (viewType != 5) {
                    // Type 14 and any unmatched type both use the album card.
                    if (viewType != 14) {
                        ItemBoxBinding itemBinding = ItemBoxBinding.inflate(LayoutInflater.from(MainActivity.this), group, false);
                        holder = new AlbumHolder(itemBinding);
                    } else {
                        ItemBoxBinding itemBinding = ItemBoxBinding.inflate(LayoutInflater.from(MainActivity.this), group, false);
                        holder = new AlbumHolder(itemBinding);
                    }
                } else {
                    View inflate = LayoutInflater.from(MainActivity.this).inflate(R.layout.item_album_title, group, false);
                    TextView title = (TextView) ViewFinder.findChildViewById(inflate, R.id.title);
                    if (title == null) {
                        String message = "Missing required view with ID: "
                                .concat(inflate.getResources().getResourceName(R.id.title));
                        throw new NullPointerException(message);
                    }
                    FrameLayout root = (FrameLayout) inflate;
                    ItemAlbumTitleBinding itemBinding = new ItemAlbumTitleBinding(root, title);
                    holder = new AlbumTitleHolder(itemBinding);
                }
            } else {
                View inflate = LayoutInflater.from(MainActivity.this).inflate(R.layout.item_album_empty_header, group, false);
                Objects.requireNonNull(inflate, "rootView");
                ConstraintLayout root = (ConstraintLayout) inflate;
                ItemAlbumEmptyHeaderBinding itemBinding = new ItemAlbumEmptyHeaderBinding(root);
                holder = new AlbumEmptyHeaderHolder(itemBinding);
            }
            return holder;
        }

        /**
         * Only calls arrangeAlbum.
         */
        public final void organizeAlbum(album album1) {
            arrangeAlbum(album1);
        }

        /**
         * Without MANAGE_EXTERNAL_STORAGE it explains the need and, on confirm, requests it; the
         * scan does not start in that call, even after a grant. With the permission it shows a
         * progress dialog and starts PhotoScanThread with the album and that dialog.
         */
        public final void arrangeAlbum(album album1) {
            if (!com.hjq.permissions.XXPermissions.isGranted(MainActivity.this, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                ConfirmDialog tipDialog = new ConfirmDialog();
                tipDialog.showConfirm(MainActivity.this, "提示",
                        "相册整理需要存储权限，劳烦您授予权限",
                        "授权", ColorProvider.getThemeColor(), new ConfirmDialog.DialogHandle() {
                    @Override
                    public void onConfirm() {
                        tipDialog.dialog.dismiss();
                        MainActivity activity = MainActivity.this;
                        com.hjq.permissions.XXPermissions permissions = com.hjq.permissions.XXPermissions.with(activity);
                        permissions.permission("android.permission.MANAGE_EXTERNAL_STORAGE");
                        permissions.request(new com.hjq.permissions.OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> list, boolean all) {}

                            @Override
                            public void onDenied(List<String> list, boolean never) {
                                // A permanent denial opens the permission settings screen for the
                                // listed permissions.
                                if (never) {
                                    Toast.makeText(MainActivity.this,
                                            "被永久拒绝授权，请手动授予存储权限",
                                            Toast.LENGTH_SHORT).show();
                                    com.hjq.permissions.XXPermissions.startPermissionActivity(MainActivity.this, list);
                                } else {
                                    Toast.makeText(MainActivity.this, "授权失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }

                    @Override
                    public void cancel() {
                        tipDialog.dialog.dismiss();
                    }
                });
                return;
            }
            ConfirmDialog loadingDialog = new ConfirmDialog();
            loadingDialog.showProgress(MainActivity.this, "整理相册", "正在获取夕拾相册文件");
            new PhotoScanThread(this, album1, loadingDialog).start();
        }

        @Override
        public int getItemCount() {
            return MainActivity.this.shownAlbums.size();
        }

        @Override
        public long getItemId(int position) {
            return MainActivity.this.shownAlbums.get(position).getCreatetime();
        }

        @Override
        public int getItemViewType(int position) {
            return MainActivity.this.shownAlbums.get(position).getItemType();
        }

        public class AlbumEmptyHeaderHolder extends RecyclerView.ViewHolder {
            public AlbumEmptyHeaderHolder(ItemAlbumEmptyHeaderBinding binding) {
                super(binding.root);
            }
        }

        public class AlbumTitleHolder extends RecyclerView.ViewHolder {
            public ItemAlbumTitleBinding binding;

            public AlbumTitleHolder(ItemAlbumTitleBinding binding) {
                super(binding.root);
                this.binding = binding;
            }
        }

        public class AlbumEmptyHolder extends RecyclerView.ViewHolder {
            public ItemAlbumEmptyBinding binding;

            public AlbumEmptyHolder(ItemAlbumEmptyBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }

        public class AlbumShotsHolder extends RecyclerView.ViewHolder {
            public ItemAlbumShotsBinding binding;

            public AlbumShotsHolder(ItemAlbumShotsBinding binding) {
                super(binding.root);
                this.binding = binding;
            }
        }

        public class AlbumHolder extends RecyclerView.ViewHolder {
            public ItemBoxBinding binding;

            public AlbumHolder(ItemBoxBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }

        /**
         * Pairs a file path with a name and its record; oldPath starts as path and newPath as
         * name.
         */
        public class RecordItem {
            public String path;
            public String name;
            public record_ record;
            public String oldPath;
            public String newPath;

            public RecordItem(String path, String name, record_ record) {
                this.path = path;
                this.name = name;
                this.record = record;
                this.oldPath = path;
                this.newPath = name;
            }
        }
    }

    /**
     * One preview slot: a path and whether FileUtils judged it a video.
     */
    public class PicturePreview {
        public String path;
        public boolean isVideo;

        public PicturePreview(String path, boolean isVideo) {
            this.path = path;
            this.isVideo = isVideo;
        }
    }

    /** Owner of an item list shown in a grid (HeaderSpanSizeLookup) and of the menu button. */
    public static class ItemListOwner {
        public MainActivity this$0;
        public com.elderex.days.galleryCircle.galleryCircleActivity activity;
    }

    /** Handed to PreloadLayoutManager; carries nothing. */
    public static class LayoutOwner {
    }

    /** Home cover card loader: the history card is filled from this$0.historyData. */
    public static class HomeCoverTask {
        public MainActivity this$0;
    }

    /**
     * Pager adapter over fixed views, where each page's view is its own key object.
     */
    public class GuidePagerAdapter extends androidx.viewpager.widget.PagerAdapter {
        public List<View> views;

        public GuidePagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public void destroyItem(ViewGroup viewGroup, int position, Object obj) {
            // Removes the page's view when the pager drops it; with the guide's offscreen limit of
            // 5 the four pages are kept.
            viewGroup.removeView(views.get(position));
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public Object instantiateItem(ViewGroup viewGroup, int position) {
            // Adds the view and returns it as the key that isViewFromObject compares by identity.
            View view = views.get(position);
            viewGroup.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }
    }
}
