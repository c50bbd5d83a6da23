/*
 * Shows a list of days as a swipeable pager of square cards, with a details panel that can fade in
 * over the pager and a countdown that redraws every second. onCreate inflates the layout, checks
 * that every required view is present, sizes the pager and cards from the screen, and then calls
 * readIntent before setupViewPager, because the pager, indicator and details all read currentDay
 * and position. updateIndicator hands off to updateDetails, which fills the text panel from
 * currentDay, while a CountDownTimer started in onResume and cancelled in onPause and onDestroy
 * keeps the time fields current. The inner DayAdapter picks one of two card layouts from each
 * day's view type and routes clicks back to this activity. removeFromWidget keeps the
 * widget-to-day mappings stored in MMKV in step when a day goes away.
 */
package com.elderex.days.dayList;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.dispatch.UiUpdateTask;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.upload.ViewFinder;

import common.TimeUtil;

import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.elderex.days.BigEvent.BigEventActivity;
import com.elderex.days.R;
import com.elderex.days.application;
import com.elderex.days.database.album;
import com.elderex.days.database.box;
import com.elderex.days.database.day;
import com.elderex.days.galleryCircle.galleryCircleActivity;
import com.elderex.days.myViews.textview.EvaporateTextView;
import com.elderex.days.tableWidgets.NoPicAppWidget;
import com.elderex.days.tableWidgets.PicAppWidget;
import com.tencent.mmkv.MMKV;

import base.BaseActivity;

import transition.ExitSharedElementCallback;

import app.playback.ColorListHelper;
import app.playback.DispatchRunnable;

import app.activityresult.IntentLauncher;

import app.listener.SwitchClickListener;

import snackbar.DismissingActionListener;

import app.actions.ActionClickListener;
import app.actions.DialogActionClickListener;

import app.click.MultiClickListener;

import app.days.listener.DayListMenuListener;
import app.days.listener.DayPageChangeCallback;
import app.days.listener.ActionReceiver;
import app.days.listener.LayoutToggleClickListener;
import app.days.listener.ItemLongClickListener;
import app.days.listener.EmojiLongClickListener;

import databinding.DetailsBinding;
import databinding.DayItemBinding;
import databinding.EmojiItemBinding;

import display.DisplayUtil;


import config.AppPaths;

import text.PathUtil;

import ui.KeyboardUtils;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import com.bumptech.glide.request.RequestOptions;

import lunar.LunarCalendar;

import app.menu.DrawableHolder;

import app.font.FontConfig;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

import online.osslab.CircleProgressBar;

import org.litepal.LitePal;

public class DayListActivity extends BaseActivity {
    /**
     * Holds every view the details layout must contain. It is assigned once in onCreate, so any
     * method that touches views must run after that.
     */
    public DetailsBinding binding;
    /**
     * Taken from the "appWidgetId" extra, and -1 when the extra is absent.
     */
    public int widgetId;

    /**
     * Built as a field initializer with this activity; the emoji card's star click launches
     * through it.
     */
    public final IntentLauncher resultLauncher = new IntentLauncher(this);

    /**
     * Registered in onCreate for the "DayListActivity" action and unregistered in onDestroy; the
     * two calls must stay paired.
     */
    public BroadcastReceiver widgetReceiver;

    /**
     * Written by readIntent and updateColor; it falls back to defaultColor when the day has no
     * color.
     */
    public int themeColor;

    public box boxInfo;
    /**
     * Assigned from AppPaths.dayList by reference, so the adapter reads the same list object;
     * setupViewPager stops early when it is null.
     */
    public List<day> days;

    /**
     * readIntent compares the starting position against this value to set notFirstPosition.
     */
    public static final int DEFAULT_FLAG = 0;

    /**
     * Read from the "day" extra. readIntent, updateDetails, changeLayout and the timer all
     * dereference it without a null check, so the extra is required.
     */
    public day currentDay;

    public DayAdapter dayAdapter;
    /** dayAdapter and position as the result dispatcher names them. */
    public DayAdapter adapter;
    /**
     * Starts equal to position in readIntent.
     */
    public int currentPosition;
    /**
     * Created while the activity is constructed, so it posts to that thread's looper; onCreate and
     * updateDetails queue work on it.
     */
    public Handler handler = new Handler();
    /**
     * Used as the theme color whenever a day's color is -1.
     */
    public int defaultColor = Color.parseColor("#75636363");
    /**
     * Zero-based pager index; the indicator shows it plus one, so index 2 of 5 reads "3/5".
     */
    public int position = 0;
    /**
     * Created only when the "showListTips" flag is on. guideClick cancels it without a null check,
     * so guideClick relies on that branch having run; onDestroy checks for null first.
     */
    public ObjectAnimator pulseAnimator;


    public boolean showColorful = false;//是否显示关联颜色

    /**
     * True when the "pos" extra is anything other than DEFAULT_FLAG, that is, other than 0.
     */
    public boolean notFirstPosition = false;
    /**
     * False while the pager is shown and true while the details panel is shown; only changeLayout
     * flips it.
     */
    public boolean layoutToggled = false;
    /**
     * Card side in pixels, half of the shorter side from onCreate's screen array. For example, a
     * 1080 by 2400 phone gives 540.
     */
    public int itemSize = 0;
    /**
     * Twelve percent of the card side, for example 540 * 0.12 = 64.8, passed to
     * TextView.setTextSize, which reads it as scaled pixels.
     */
    public float emojiTextSize = 0;
    /**
     * Created on the first onResume and reused afterwards; onPause and onDestroy cancel it.
     */
    public CountDownTimer timer = null;
    /**
     * Stays true only until the first tick in this activity's life, because onResume never resets
     * it.
     */
    public boolean firstTick = true;
    /**
     * Eighty percent of itemSize, for example 432 for a 540 card, used as the Glide target size.
     */
    public int thumbSize = 0;

    /**
     * Unlinks a day from whichever widgets show it. type 0 selects the no-picture widget key and
     * any other value selects the picture widget key. Each stored entry looks like
     * "==widgetId:dayId"; matching entries get dayId -1, the string is written back, and the
     * matched widget is redrawn. With "==10001:11==10002:5" and day id 11, the result is
     * "==10001:-1==10002:5" and widget 10001 is updated. A null or empty stored string writes
     * nothing.
     */
    public static void removeFromWidget(DayListActivity dayListActivity, day day, int type) {
        MMKV mmkv = MMKV.defaultMMKV();
        String appWidgetString;
        if (type == 0) {
            appWidgetString = mmkv.decodeString("no_pic_widget_day", "");
        } else {
            appWidgetString = mmkv.decodeString("pic_widget_day", "");
        }

        StringBuilder sb = new StringBuilder();
        if (appWidgetString != null && !appWidgetString.equals("")) {
            // Because the string starts with "==", split yields an empty first element, for
            // example ["", "10001:11"]; the check on the next line skips it.
            String[] appWidgetsArray = appWidgetString.split("==");
            boolean changed = false;
            int changedDayWidgetId = -1;
            for (String s : appWidgetsArray) {
                if (!s.equals("")) {
                    String[] appWidgetStore = s.split(":");
                    // Each entry must hold a colon and two integers; an entry without a colon
                    // throws ArrayIndexOutOfBoundsException, and a non-numeric id throws
                    // NumberFormatException.
                    if (day.getId() == Integer.parseInt(appWidgetStore[1])) {
                        appWidgetStore[1] = String.valueOf(-1);
                        // When several entries match, all of them are set to -1, but only the last
                        // matched widget id is kept for the redraw below.
                        changedDayWidgetId = Integer.parseInt(appWidgetStore[0]);
                        changed = true;
                    }
                    sb.append("=="); //一个示例， 10001:11==10002:-1
                    sb.append(appWidgetStore[0]);
                    sb.append(":");
                    sb.append(appWidgetStore[1]);
                }
            }
            // The rebuilt string is written back even when nothing matched; in that case it keeps
            // the same entries and the same "==" layout.
            if (type == 0) {
                MMKV.defaultMMKV().encode("no_pic_widget_day", sb.toString());
            } else {
                MMKV.defaultMMKV().encode("pic_widget_day", sb.toString());
            }
            // Widgets are redrawn only when at least one entry matched; the null last argument is
            // passed straight to the widget's update method.
            if (changed) {
                //获取widget的实例
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(dayListActivity);
                //更新widget
                if (type == 0) {
                    NoPicAppWidget.updateAppWidget(dayListActivity, appWidgetManager, changedDayWidgetId, null);
                } else {
                    PicAppWidget.updateAppWidget(dayListActivity, appWidgetManager, changedDayWidgetId, null);
                }
            }
        }
    }


    /**
     * Tutorial step: it switches to the details panel, hides the guide button, stops its pulse,
     * and shows a long snackbar whose action both dismisses the snackbar and runs the next step
     * through SwitchClickListener.
     */
    public void guideClick(View view) {
        changeLayout(view);
        binding.fab.hide();
        pulseAnimator.cancel();
        //弹出snackbar
        Snackbar snackbar = Snackbar.make(binding.fab, "点击屏幕任意处显示日子详情哦", 0);
        // Snackbar treats a positive duration as milliseconds, so this replaces the length given
        // to make with 100 seconds.
        snackbar.setDuration(100000);
        // Colors the action text with the app's blue; the cast on the next line assumes Material's
        // snackbar view keeps a SnackbarContentLayout as its first child, and it throws
        // ClassCastException otherwise.
        int actionTextColor = getResources().getColor(R.color.blue);
        ((SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0)).getActionView().setTextColor(actionTextColor);

        //设置监听器
        final SwitchClickListener mUndoOnClickListener = new SwitchClickListener(this, 1);

        // This label is a fixed non-empty string, so the else branch below is the one that runs.
        final String actionText = "下一条";
        TextView tv = ((SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0)).getActionView();
        if (TextUtils.isEmpty(actionText)) {
            tv.setVisibility(View.GONE);
            tv.setOnClickListener(null);
        } else {
            tv.setVisibility(View.VISIBLE);
            tv.setText(actionText);
            // DismissingActionListener wraps the step listener so that one tap both closes the
            // snackbar and advances.
            tv.setOnClickListener(new DismissingActionListener(snackbar, mUndoOnClickListener));
        }
        // 显示Snackbar
        snackbar.show();

    }

    /**
     * Builds the screen in a fixed order: window features, view lookup, sizing, intent reading,
     * pager setup, the widget receiver, toolbar listeners, the optional guide pulse, and finally
     * the requested orientation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before any content is set, which is why this comes
        // before setContentView.
        getWindow().requestFeature(12);
        getWindow().setSharedElementsUseOverlay(true);
        KeyboardUtils.applyTheme(this);
        //设置夜间模式
        boolean nightMode = AppPaths.nightMode;
        //设置界面
        View view = getLayoutInflater().inflate(R.layout.activity_details, null, false);
        // 依次查找布局中的控件，缺少任何一个都会抛出异常
        int id;
        // Before each lookup, id is set to the view being sought. A failed lookup breaks out with
        // id still naming that view, so the code after the block reports exactly which one is
        // missing. A full pass ends at the return, so the throw below runs only when a lookup
        // fails.
        lookup:
        {
            id = R.id.background_day;
            View backgroundDay = ViewFinder.find(view, id);
            if (backgroundDay == null) break lookup;
            id = R.id.date;
            TextView dateText = (TextView) ViewFinder.find(view, id);
            if (dateText == null) break lookup;
            id = R.id.dates;
            LinearLayout dates = (LinearLayout) ViewFinder.find(view, id);
            if (dates == null) break lookup;
            id = R.id.day;
            EvaporateTextView dayText = (EvaporateTextView) ViewFinder.find(view, id);
            if (dayText == null) break lookup;
            id = R.id.day_normal;
            TextView dayNormal = (TextView) ViewFinder.find(view, id);
            if (dayNormal == null) break lookup;
            id = R.id.fab;
            FloatingActionButton fab = (FloatingActionButton) ViewFinder.find(view, id);
            if (fab == null) break lookup;
            id = R.id.hour;
            EvaporateTextView hourText = (EvaporateTextView) ViewFinder.find(view, id);
            if (hourText == null) break lookup;
            id = R.id.hour_normal;
            TextView hourNormal = (TextView) ViewFinder.find(view, id);
            if (hourNormal == null) break lookup;
            id = R.id.icon_day_type;
            ImageView iconDayType = (ImageView) ViewFinder.find(view, id);
            if (iconDayType == null) break lookup;
            id = R.id.layout_details;
            ConstraintLayout layoutDetails = (ConstraintLayout) ViewFinder.find(view, id);
            if (layoutDetails == null) break lookup;
            id = R.id.min;
            EvaporateTextView minText = (EvaporateTextView) ViewFinder.find(view, id);
            if (minText == null) break lookup;
            id = R.id.min_normal;
            TextView minNormal = (TextView) ViewFinder.find(view, id);
            if (minNormal == null) break lookup;
            id = R.id.progressbar;
            CircleProgressBar progressbar = (CircleProgressBar) ViewFinder.find(view, id);
            if (progressbar == null) break lookup;
            // The inflated view itself is the root layout, and it is passed twice to
            // DetailsBinding, as the root view and as the root field.
            ConstraintLayout root = (ConstraintLayout) view;
            id = R.id.second;
            EvaporateTextView secondText = (EvaporateTextView) ViewFinder.find(view, id);
            if (secondText == null) break lookup;
            id = R.id.second_normal;
            TextView secondNormal = (TextView) ViewFinder.find(view, id);
            if (secondNormal == null) break lookup;
            id = R.id.text_indicator;
            TextView textIndicator = (TextView) ViewFinder.find(view, id);
            if (textIndicator == null) break lookup;
            id = R.id.textView37;
            TextView textView37 = (TextView) ViewFinder.find(view, id);
            if (textView37 == null) break lookup;
            id = R.id.textView40;
            TextView textView40 = (TextView) ViewFinder.find(view, id);
            if (textView40 == null) break lookup;
            id = R.id.textView42;
            TextView textView42 = (TextView) ViewFinder.find(view, id);
            if (textView42 == null) break lookup;
            id = R.id.textView44;
            TextView textView44 = (TextView) ViewFinder.find(view, id);
            if (textView44 == null) break lookup;
            id = R.id.textView46;
            TextView textView46 = (TextView) ViewFinder.find(view, id);
            if (textView46 == null) break lookup;
            id = R.id.textView50;
            TextView textView50 = (TextView) ViewFinder.find(view, id);
            if (textView50 == null) break lookup;
            id = R.id.textView_birth;
            TextView textViewBirth = (TextView) ViewFinder.find(view, id);
            if (textViewBirth == null) break lookup;
            id = R.id.textView_date;
            TextView textViewDate = (TextView) ViewFinder.find(view, id);
            if (textViewDate == null) break lookup;
            id = R.id.title;
            TextView title = (TextView) ViewFinder.find(view, id);
            if (title == null) break lookup;
            id = R.id.toolBar;
            Toolbar toolBar = (Toolbar) ViewFinder.find(view, id);
            if (toolBar == null) break lookup;
            id = R.id.viewpager;
            ViewPager2 viewpager = (ViewPager2) ViewFinder.find(view, id);
            if (viewpager == null) break lookup;
            // The binding is built only after every view has been found, so all of its fields are
            // non-null.
            binding = new DetailsBinding(root, backgroundDay, dateText, dates, dayText, dayNormal, fab, hourText,
                    hourNormal, iconDayType, layoutDetails, minText, minNormal, progressbar, root, secondText,
                    secondNormal, textIndicator, textView37, textView40, textView42, textView44, textView46,
                    textView50, textViewBirth, textViewDate, title, toolBar, viewpager);
            //设置转场动画

            setExitSharedElementCallback(new ExitSharedElementCallback());
            // Content is set from the binding's root, the same view inflated above.
            setContentView(binding.rootView);
            //获取颜色设置
            showColorful = MMKV.defaultMMKV().decodeBool("showColorful", false);

            // Large screens take their size from DisplayUtil. Other screens read the real display
            // size, which includes system bar areas, and store it as {height, width}.
            boolean is_pad = DisplayUtil.isLargeScreen(this);
            int w_screen;
            int h_screen;
            int[] screen = null;
            if (is_pad) {
                screen = DisplayUtil.getScreenSize(DayListActivity.this);

            } else {
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                Point outPoint = new Point();
                // 可能有虚拟按键的情况
                getWindowManager().getDefaultDisplay().getRealSize(outPoint);
                w_screen = outPoint.x;
                h_screen = outPoint.y;
                screen = new int[]{h_screen, w_screen};
            }


            ViewGroup.LayoutParams p = binding.viewpager.getLayoutParams();
            // On phones the two values are swapped when needed so that screen[0] holds the longer
            // side. For 1080 by 2400 the array is {2400, 1080} and no swap happens.
            if (!is_pad) {
                if (screen[0] < screen[1]) {
                    int temp = screen[0];
                    screen[0] = screen[1];
                    screen[1] = temp;
                }
            }

            // The pager gets the longer side as its width and the shorter side as its height, so
            // with the example it becomes 2400 by 1080.
            p.width = screen[0];
            p.height = screen[1];

            // screen[0] 之后保存的是卡片尺寸
            screen[0] = (int) (screen[1] * 0.5);
            // screen[0] now holds half of screen[1]: 1080 * 0.5 = 540. thumbSize then becomes
            // (int)(540 * 0.8) = 432.
            itemSize = screen[0];
            thumbSize = (int) (itemSize * 0.8f);

            binding.viewpager.setLayoutParams(p);
            emojiTextSize = screen[0] * 0.12f;

            ViewGroup.LayoutParams p2 = binding.backgroundDay.getLayoutParams();
            // The background square is the card side less 80dp converted to pixels; with 80dp at
            // three pixels per dp that is 540 - 240 = 300.
            p2.height = p2.width = (screen[0]) - DisplayUtil.dp2px(this, 80.0f);
            binding.backgroundDay.setLayoutParams(p2);

            // Runs 200 ms later with the same array, whose first slot now holds the card size
            // rather than a screen dimension.
            handler.postDelayed(new DispatchRunnable(this, screen, 7), 200);


            // readIntent must come first: setupViewPager calls updateIndicator, which calls
            // updateDetails, and both read currentDay and position.
            readIntent();
            setupViewPager();


            // The receiver keeps a reference to this activity; unregistering in onDestroy releases
            // it.
            widgetReceiver = new ActionReceiver(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction("DayListActivity");
            registerReceiver(widgetReceiver,filter);

            binding.toolBar.setOnMenuItemClickListener(new DayListMenuListener(this));

            binding.toolBar.setNavigationOnClickListener(new MultiClickListener(this, 1));

            //展示导览指引
            if (MMKV.defaultMMKV().decodeBool("showListTips", true)) {

                // With the "showListTips" flag on (the default when unset), the guide button
                // pulses; otherwise it is hidden. Each keyframe step is a tenth of the one-second
                // cycle, so the scale dip lasts 200 ms and the swell lasts 600 ms.
                PropertyValuesHolder scaleXPVH = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                        Keyframe.ofFloat(0f, 1f), // 初始时刻，缩放比例为1
                        Keyframe.ofFloat(0.1f, 0.9f), // 10%时刻，缩放比例为0.9
                        Keyframe.ofFloat(0.2f, 0.9f), // 20%时刻，缩放比例为0.9
                        Keyframe.ofFloat(0.3f, 1.1f), // 30%时刻，缩放比例为1.1
                        Keyframe.ofFloat(0.4f, 1.1f),
                        Keyframe.ofFloat(0.5f, 1.1f),
                        Keyframe.ofFloat(0.6f, 1.1f),
                        Keyframe.ofFloat(0.7f, 1.1f),
                        Keyframe.ofFloat(0.8f, 1.1f),
                        Keyframe.ofFloat(0.9f, 1.1f),
                        Keyframe.ofFloat(1f, 1f)
                );

                PropertyValuesHolder scaleYPVH = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                        Keyframe.ofFloat(0f, 1f), // 初始时刻，缩放比例为1
                        Keyframe.ofFloat(0.1f, 0.9f), // 10%时刻，缩放比例为0.9
                        Keyframe.ofFloat(0.2f, 0.9f), // 20%时刻，缩放比例为0.9
                        Keyframe.ofFloat(0.3f, 1.1f), // 30%时刻，缩放比例为1.1
                        Keyframe.ofFloat(0.4f, 1.1f),
                        Keyframe.ofFloat(0.5f, 1.1f),
                        Keyframe.ofFloat(0.6f, 1.1f),
                        Keyframe.ofFloat(0.7f, 1.1f),
                        Keyframe.ofFloat(0.8f, 1.1f),
                        Keyframe.ofFloat(0.9f, 1.1f),
                        Keyframe.ofFloat(1f, 1f)
                );

                // From 300 ms onward the angle changes direction every 100 ms.
                PropertyValuesHolder rotatePVH = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                        Keyframe.ofFloat(0f, 0f), // 初始角度为0
                        Keyframe.ofFloat(0.1f, -6f), // 旋转到-6度
                        Keyframe.ofFloat(0.2f, -6f), // 保持-6度一段时间
                        Keyframe.ofFloat(0.3f, 6f), // 旋转到6度
                        Keyframe.ofFloat(0.4f, -6f), // 旋转到-6度
                        Keyframe.ofFloat(0.5f, 6f), // 旋转到6度
                        Keyframe.ofFloat(0.6f, -6f), // 旋转到-6度
                        Keyframe.ofFloat(0.7f, 6f), // 旋转到6度
                        Keyframe.ofFloat(0.8f, -6f), // 旋转到-6度
                        Keyframe.ofFloat(0.9f, 6f), // 旋转到6度
                        Keyframe.ofFloat(1f, 0f) // 结束角度为0
                );

                // A one-second loop that repeats until guideClick or onDestroy cancels it. The button shrinks
                // to 0.9 over the first 20%, swells to 1.1 until 90%, and then settles back.
                // Meanwhile it swings between -6 and 6 degrees, starting and ending at 0.
                pulseAnimator = ObjectAnimator.ofPropertyValuesHolder(binding.fab, scaleXPVH, scaleYPVH, rotatePVH)
                        .setDuration(1000);
                pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
                pulseAnimator.start();

            }else {
                // Hiding the button means pulseAnimator stays null on this path.
                binding.fab.setVisibility(View.GONE);
            }

            // Screen size is checked again so that large screens and phones each get their own
            // requested orientation.
            boolean is_pad2 = DisplayUtil.isLargeScreen(this);
            if (is_pad2) {
                setRequestedOrientation(10);
            }else {
                setRequestedOrientation(1);
            }
            // This return keeps the success path away from the missing-view error below.
            return;
        }
        // Reached only through a break; getResourceName turns the id of the missing view into its
        // resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The back key finishes the activity when it is released and the event is consumed. Every
     * other key returns false, so it is reported as not handled.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;

            default:
                return false;
        }
    }


    // 查看整个事件
    public void openBigEvent(View view) {
        // Passes currentDay as a serializable extra under "day"; the activity opened here reads
        // it.
        Intent intent = new Intent(this, BigEventActivity.class);
        intent.putExtra("day", currentDay);
        startActivity(intent);
    }

    /**
     * Leaves dayAdapter and adapter null, and the indicator untouched, when AppPaths.dayList is
     * null.
     */
    public final void setupViewPager() {


        days = AppPaths.dayList;
        if (days == null) return;

        dayAdapter = new DayAdapter();
        adapter = dayAdapter;
        // Stable ids come from getItemId, which returns each day's createTime.
        dayAdapter.setHasStableIds(true);
        binding.viewpager.setAdapter(dayAdapter);
        // Jumps to the intent position without a smooth scroll, so no intermediate pages are shown
        // or bound.
        binding.viewpager.setCurrentItem(position, false);
        binding.viewpager.registerOnPageChangeCallback(new DayPageChangeCallback(this));
        // Keeps three pages on each side of the current one attached.
        binding.viewpager.setOffscreenPageLimit(3);
        // ViewPager2 hosts its pages in a child RecyclerView; the instanceof check skips the
        // tuning below if that child is something else.
        View v = binding.viewpager.getChildAt(0);
        if (v instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) v;
            rv.setOverScrollMode(View.OVER_SCROLL_NEVER);
            rv.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            rv.setDrawingCacheEnabled(true);
            rv.setHasFixedSize(true);
            // Up to 300 off-screen item views are kept before they are recycled.
            rv.setItemViewCacheSize(300);
            rv.setClipChildren(false);
        }


        // Sets the "n/total" text and fills the details panel for the starting day.
        updateIndicator();

    }

    /**
     * Set just before each 500 ms fade starts and cleared in its end listener; while it is true,
     * changeLayout ignores taps.
     */
    public boolean animating = false;

    /**
     * Toggles between the pager and the details panel with a 500 ms alpha fade on the pager.
     * Showing the panel fades the pager out and then hides it. For countdown days (type "0"), it
     * then runs the progress ring from 0 to the day's progress over one second and fades the extra
     * text in to 0.6 alpha over 300 ms.
     */
    public void changeLayout(View view) {
        if (animating) return;
        layoutToggled = !layoutToggled;

        if (layoutToggled) {

            // extraInfo is made visible at zero alpha so that the later fade starts from
            // transparent.
            if (currentDay.getType().equals("0")) {
                binding.extraInfo.setVisibility(View.VISIBLE);
                binding.extraInfo.setAlpha(0f);
            }
            binding.layoutDetails.setVisibility(View.VISIBLE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(binding.viewpager, "alpha", 1f, 0f);
            animator.setDuration(500);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    binding.viewpager.setVisibility(View.INVISIBLE);


                    if (currentDay.getType().equals("0")) {
                        binding.progressbar.setProgress(0.0f);
                        binding.progressbar.setProgressWithAnimation(currentDay.getProgress(), 1000);
                        if (currentDay.isToday()) {
                            binding.extraInfo.setText("就是今天");
                        } else {
                            // The text is built from currentDay at the end of the fade, so it
                            // reflects the day on screen at that moment.
                            binding.extraInfo.setText("已经过去" + currentDay.getProgress() + "%");
                        }
                        ColorListHelper.animateProperty(binding.extraInfo, "alpha", new float[]{0f, 0.6f}, 300);
                        binding.progressbar.setVisibility(View.VISIBLE);
                        binding.extraInfo.setVisibility(View.VISIBLE);
                    }
                    animating = false;
                }
            });
            // Set after the listener is attached and before start, so a second tap during the fade
            // returns early.
            animating = true;
            //开始执行动画
            animator.start();
        } else {
            // Going back, the pager is made visible right after the fade starts so that the
            // fade-in can be seen. The details panel and ring are hidden only when the fade ends.
            ObjectAnimator animator = ObjectAnimator.ofFloat(binding.viewpager, "alpha", 0f, 1f);
            animator.setDuration(500);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    binding.layoutDetails.setVisibility(View.INVISIBLE);
                    binding.progressbar.setVisibility(View.INVISIBLE);

                    animating = false;
                }
            });
            animating = true;
            //开始执行动画
            animator.start();
            binding.viewpager.setVisibility(View.VISIBLE);
            // The ring is also hidden at once, not only at the end of the fade.
            binding.progressbar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * When the system night state differs from AppPaths.nightMode, the activity is recreated, and
     * the stored flag is then brought in line with the system state.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);

        //  切换暗黑模式
        if (AppPaths.nightMode != KeyboardUtils.isNightMode(this)) {
            //此处onConfigurationChanged可能执行多次，所以加了个判断以执行一次
            recreate();

            AppPaths.nightMode = KeyboardUtils.isNightMode(this);

        }

    }

    /**
     * Cancels the timer and the pulse if they exist, then unregisters the receiver that onCreate
     * registered; unregistering a receiver that is not registered throws IllegalArgumentException.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }

        if (pulseAnimator != null) {
            pulseAnimator.cancel();
        }

        unregisterReceiver(widgetReceiver);

    }

    /**
     * Stops the per-second ticks while the activity is not in the foreground; onResume restarts
     * them.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (timer != null) {
            timer.cancel();
        }

    }


    /**
     * The timer runs for 100,000,000 ms, about 27.8 hours, with a tick every second, and only its
     * ticks are used. Cancelling and then starting it restarts the full span on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (timer == null) {
            timer = new CountDownTimer(100000000L, 1000L) { // 设置倒计时时间和间隔
                @Override
                public void onTick(long millisUntilFinished) {
                    //update
                    currentDay.initTimeDetails();
                    // The first tick leaves the plain text views showing. Every later tick hides
                    // them and shows the animated views, which then animate to the new values.
                    if (!firstTick) {
                        binding.dayNormal.setVisibility(View.INVISIBLE);
                        binding.hourNormal.setVisibility(View.INVISIBLE);
                        binding.minNormal.setVisibility(View.INVISIBLE);
                        binding.secondNormal.setVisibility(View.INVISIBLE);

                        binding.day.setVisibility(View.VISIBLE);
                        binding.hour.setVisibility(View.VISIBLE);
                        binding.min.setVisibility(View.VISIBLE);
                        binding.second.setVisibility(View.VISIBLE);

                    }
                    // initTimeDetails ran just before, so the getters below read freshly computed
                    // day, hour, minute and second values.
                    firstTick = false;
                    binding.day.animateText(currentDay.getDay());
                    binding.hour.animateText(currentDay.getHours());
                    binding.min.animateText(currentDay.getMins());
                    binding.second.animateText(currentDay.getSeconds());
                }

                @Override
                public void onFinish() {
                }
            };
        }
        // Cancelling first makes restarting harmless when the timer was already running.
        timer.cancel();
        timer.start(); // 开始倒计时

    }


    public final void updateColor() {
        // A color of -1 means the day has no color, so the default is used; both operands of the
        // condition are the same check.
        if (currentDay.getColor() == -1 || currentDay.getColor() == -1) {
            themeColor = defaultColor;
        } else {
            themeColor = currentDay.getColor();
        }
    }


    public final void updateIndicator() {
        // With a single day the indicator is hidden; this method never makes it visible again.
        if (days.size() == 1) binding.textIndicator.setVisibility(View.INVISIBLE);
        // For example, position 0 with 3 days shows "1/3".
        binding.textIndicator.setText(position + 1 + "/" + days.size());
        updateDetails();
    }


    /**
     * The "day" extra must be present, because getColor below dereferences it. The background
     * takes the day's color only when showColorful is on, and it must already have been loaded
     * from MMKV before this runs.
     */
    public final void readIntent() {
        themeColor = defaultColor;
        widgetId = getIntent().getIntExtra("appWidgetId", -1);
        currentDay = (day) getIntent().getSerializableExtra("day");
        position = getIntent().getIntExtra("pos", 0);
        currentPosition = position;
        // A starting position of 0 leaves notFirstPosition false; any other value sets it true.
        notFirstPosition = (position != DEFAULT_FLAG);
        boxInfo = (box) getIntent().getSerializableExtra("box");
        int color = currentDay.getColor();
        if (showColorful) {
            binding.root.setBackgroundColor(color);
        }
        updateColor();
    }


    /**
     * Fills the toolbar menu titles, title, date line, creation or birth info and extra text from
     * currentDay. The menu must contain top_layout and linkAlbum items, or findItem returns null
     * and setTitle throws.
     */
    public final void updateDetails() {
        //初始化菜单选项

        //初始化置顶选项
        if (currentDay.isTop()) {
            // The title toggles between pin and unpin depending on isTop.
            binding.toolBar.getMenu().findItem(R.id.top_layout).setTitle("取消置顶");
        } else {
            binding.toolBar.getMenu().findItem(R.id.top_layout).setTitle("置顶");
        }
        //顶部标题
        binding.title.setText(currentDay.getTitle());
        //顶部确定日期
        if (currentDay.isToday()) {
            // A day that is today gets the arrived label and "today" after its date. Other days
            // get a relative description and a passed or remaining label.
            binding.statusLabel.setText("已到来");
            binding.date.setText(currentDay.getTop_date() + " 今天");
        } else {
            binding.date.setText(currentDay.getTop_date() + " " + TimeUtil.describeDate(currentDay.getEndTime()));
            binding.statusLabel.setText(currentDay.isPass() ? "已过" : "还有");
        }

        //初始化绑定相册

        long linkAlbum = currentDay.getLinkAlbum();

        // A linkAlbum value above zero means an album is linked; it holds that album's createtime,
        // as the query in the adapter shows.
        MenuItem item = binding.toolBar.getMenu().findItem(R.id.linkAlbum);
        if (linkAlbum > 0) {
            item.setTitle("取消相册关联");
        } else {
            item.setTitle("关联相册");
        }

        // The time details are recomputed before the update task is posted, so the task sees
        // current values.
        currentDay.initTimeDetails();
        handler.post(new UiUpdateTask(this, 4));

        //上次更新
        Calendar calendar = Calendar.getInstance();
        // The hour shown below comes from createTime when the day was created with method 0, and
        // from startTime otherwise.
        if (currentDay.getCreateMethod() == 0) {
            calendar.setTimeInMillis(currentDay.getCreateTime());
        } else {
            calendar.setTimeInMillis(currentDay.getStartTime());
        }

        // The type string selects the layout: "0" is a countdown, "1" a birthday, "2" an
        // anniversary. Any other value leaves these labels as they were.
        switch (currentDay.getType()) {
            case "0":
                binding.createdLabel.setText("该倒数日添加于");
                binding.extraInfo.setVisibility(View.GONE);
                if (currentDay.getCreateMethod() == 0) {
                    binding.dateInfo.setText(TimeUtil.format(currentDay.getCreateTime(), TimeUtil.DATE_FORMAT) + " " + TimeUtil.periodOfDay(calendar.get(Calendar.HOUR_OF_DAY)) + calendar.get(Calendar.HOUR_OF_DAY) + "时");
                } else {
                    binding.dateInfo.setText(TimeUtil.format(currentDay.getStartTime(), TimeUtil.DATE_FORMAT) + " " + TimeUtil.periodOfDay(calendar.get(Calendar.HOUR_OF_DAY)) + calendar.get(Calendar.HOUR_OF_DAY) + "时");
                }
                break;
            case "1":
                binding.createdLabel.setText("出生于");
                binding.extraInfo.setVisibility(View.VISIBLE);
                String birthdayString;
                if (currentDay.isLunnerDate()) {
                    //农历生日
                    int year = Integer.parseInt(currentDay.getLunnerDate().substring(0, 4));
                    // The lunar date is read as yyyyMMdd: "19900512" gives year 1990, month 5 and
                    // day 12. Month 5 indexes MONTH_NAMES at 4, and a string shorter than eight
                    // characters throws.
                    int month = Integer.parseInt(currentDay.getLunnerDate().substring(4, 6));
                    int dayOfMonth = Integer.parseInt(currentDay.getLunnerDate().substring(6, 8));
                    Calendar c = Calendar.getInstance();
                    c.set(Calendar.YEAR, year);
                    LunarCalendar lunarCalendar = new LunarCalendar(c);
                    // The Calendar is set only to the lunar year, and just the first two
                    // characters of the LunarCalendar text are kept, followed by the year, month
                    // name and day name.
                    birthdayString = lunarCalendar.toString().substring(0, 2) + "(" + year + "年)" + LunarCalendar.MONTH_NAMES[month - 1] + "月" + LunarCalendar.dayName(dayOfMonth);
                } else {
                    birthdayString = TimeUtil.format(currentDay.getEndTime(), TimeUtil.DATE_FORMAT);
                }
                // Shows the birth date followed by the whole days from getEndTimeX to now.
                binding.dateInfo.setText(PathUtil.concatBuilder(birthdayString, " 距今").append(TimeUtil.toDays(System.currentTimeMillis() - currentDay.getEndTimeX())).append("天").toString());
                binding.extraInfo.setText(currentDay.getAnimal() + " " + currentDay.getConstellation() + " " + currentDay.getAge());
                break;
            case "2":
                binding.extraInfo.setVisibility(View.GONE);
                binding.createdLabel.setText("该纪念日添加于");
                // Type "2" always prints createTime's date, although calendar, and so the hour
                // shown, follows startTime when createMethod is not 0.
                binding.dateInfo.setText(TimeUtil.format(currentDay.getCreateTime(), TimeUtil.DATE_FORMAT) + " " + TimeUtil.periodOfDay(calendar.get(Calendar.HOUR_OF_DAY)) + calendar.get(Calendar.HOUR_OF_DAY) + "时");
                break;
        }


    }


    /**
     * Adapter over days. Each day's view type picks a layout: 0 gives a picture card, and any
     * other value gives an emoji card. Both cards are squares of itemSize, can show a star badge
     * for linked albums, and send taps and long presses back to the activity.
     */
    public class DayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public Drawable starDrawable;
        /** The activity, as the item listeners name it. */
        public final DayListActivity activity = DayListActivity.this;
        /**
         * This field and the next refer to the same outer activity as activity above.
         */
        public final DayListActivity this$0 = DayListActivity.this;
        public final DayListActivity outer = DayListActivity.this;

        /**
         * The value returned here comes back as viewType in onCreateViewHolder, so only 0 and
         * non-0 are told apart.
         */
        @Override
        public int getItemViewType(int position) {
            return days.get(position).getViewtype();
        }


        /**
         * The star background is loaded once here, and each bind derives a tinted drawable from
         * it.
         */
        public DayAdapter() {
            Typeface iconfont = Typeface.createFromAsset(getResources().getAssets(), "Mitype2019-70.ttf");
            starDrawable = getResources().getDrawable(R.drawable.background_star);
        }

        @Override
        public int getItemCount() {
            // Follows the size of the same list that setupViewPager took from AppPaths.dayList.
            return days.size();
        }

        /**
         * Uses the same missing-view check as onCreate: id always names the last lookup tried, so
         * the exception names the view that was not found.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 0) {
                View view = LayoutInflater.from(DayListActivity.this).inflate(R.layout.item_day_details, parent, false);
                int id = R.id.icon;
                ImageView icon = (ImageView) ViewFinder.find(view, id);
                if (icon != null) {
                    id = R.id.imageView40;
                    ImageView imageView40 = (ImageView) ViewFinder.find(view, id);
                    if (imageView40 != null) {
                        ConstraintLayout root = (ConstraintLayout) view;
                        id = R.id.layout_content;
                        ConstraintLayout layoutContent = (ConstraintLayout) ViewFinder.find(view, id);
                        if (layoutContent != null) {
                            id = R.id.layout_star;
                            ConstraintLayout layoutStar = (ConstraintLayout) ViewFinder.find(view, id);
                            if (layoutStar != null) {
                                id = R.id.view21;
                                View view2 = ViewFinder.find(view, id);
                                if (view2 != null) {
                                    // The root layout is passed twice, as the binding's root and
                                    // as its root field.
                                    DayItemBinding binding = new DayItemBinding(root, icon, imageView40, root, layoutContent, layoutStar, view2);
                                    return new DayAdapter.DetailViewHolder(binding);
                                }
                            }
                        }
                    }
                }
                String missingId = view.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            } else {
                View view = LayoutInflater.from(DayListActivity.this).inflate(R.layout.item_day_details_emoji, parent, false);
                int id = R.id.emoji;
                TextView emoji = (TextView) ViewFinder.find(view, id);
                if (emoji != null) {
                    id = R.id.icon;
                    View icon = ViewFinder.find(view, id);
                    if (icon != null) {
                        id = R.id.imageView40;
                        ImageView imageView40 = (ImageView) ViewFinder.find(view, id);
                        if (imageView40 != null) {
                            ConstraintLayout root = (ConstraintLayout) view;
                            id = R.id.layout_content;
                            ConstraintLayout layoutContent = (ConstraintLayout) ViewFinder.find(view, id);
                            if (layoutContent != null) {
                                id = R.id.layout_star;
                                ConstraintLayout layoutStar = (ConstraintLayout) ViewFinder.find(view, id);
                                if (layoutStar != null) {
                                    id = R.id.view21;
                                    View view2 = ViewFinder.find(view, id);
                                    if (view2 != null) {
                                        EmojiItemBinding binding = new EmojiItemBinding(root, emoji, icon, imageView40, root, layoutContent, layoutStar, view2);
                                        return new DayAdapter.EmojiViewHolder(binding);
                                    }
                                }
                            }
                        }
                    }
                }
                String missingId = view.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }

        /**
         * Binds from holder.getAbsoluteAdapterPosition rather than from the position parameter.
         */
        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int posx) {
            int position = holder.getAbsoluteAdapterPosition();
            day day = days.get(position);
            if (holder instanceof DetailViewHolder) {
                //进行设置
                DetailViewHolder detailViewHolder = (DetailViewHolder) holder;
                ViewGroup.LayoutParams p = detailViewHolder.binding.layoutContent.getLayoutParams();
                // Cards are forced square at itemSize. The picture is center-cropped and requested
                // at thumbSize, and its Glide disk cache keeps only source data when
                // useSecondaryCache is on, and both source and transformed images otherwise.
                p.width = p.height = itemSize;
                detailViewHolder.binding.layoutContent.setLayoutParams(p);

                //详情图片
                Glide.with(DayListActivity.this).load(day.getPicture_cut())
                        .diskCacheStrategy(application.useSecondaryCache ? com.bumptech.glide.load.engine.DiskCacheStrategy.DATA : com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                        .apply(new RequestOptions().transform(new CenterCrop()))
                        .override(thumbSize)
                        .into(((ImageView) detailViewHolder.binding.picture));

                // The action area of picture cards goes to ActionClickListener with mode 1.
                detailViewHolder.binding.actionView.setOnClickListener(new ActionClickListener(this, 1));

                if (day.getLinkAlbum() > 0) {
                    // Each bind builds a new drawable from the star's constant state and tints it
                    // with the day's dark color.
                    Drawable newDrawable = starDrawable.getConstantState().newDrawable();
                    newDrawable.setTint(day.getColor_dark());
                    ((View) detailViewHolder.binding.starBackground).setBackground(newDrawable);
                    detailViewHolder.binding.layoutStar.setVisibility(View.VISIBLE);
                    // Picture cards open the linked album through DialogActionClickListener, which
                    // is given this day.
                    detailViewHolder.binding.layoutStar.setOnClickListener(new DialogActionClickListener(this, day, 2));
                } else {
                    // Clearing the listener keeps a recycled holder from acting on the previous
                    // day's album.
                    detailViewHolder.binding.layoutStar.setOnClickListener(null);
                    detailViewHolder.binding.layoutStar.setVisibility(View.INVISIBLE);
                }


                // A tap on the card toggles the details panel, and a long press goes to
                // ItemLongClickListener with this day.
                detailViewHolder.binding.layoutContent.setOnClickListener(new LayoutToggleClickListener(this, 0));

                detailViewHolder.binding.layoutContent.setOnLongClickListener(new ItemLongClickListener(this, day, 0));

            } else if (holder instanceof EmojiViewHolder) {
                // The emoji branch mirrors the picture card, but shows the day's emoji text sized
                // to emojiTextSize.
                EmojiViewHolder emojiViewHolder = (EmojiViewHolder) holder;
                //进行设置
                ViewGroup.LayoutParams p = emojiViewHolder.binding.layoutContent.getLayoutParams();
                p.width = p.height = itemSize;
                emojiViewHolder.binding.layoutContent.setLayoutParams(p);

                //设置emoji
                emojiViewHolder.binding.emoji.setText(day.getEmoji());
                // The custom typeface is applied only when customFont is on; otherwise a recycled
                // view keeps whatever typeface it already has.
                emojiViewHolder.binding.emoji.setTextSize(emojiTextSize);
                if (FontConfig.customFont) {
                    emojiViewHolder.binding.emoji.setTypeface(FontConfig.typeface);
                }

                if (day.getLinkAlbum() > 0) {
                    Drawable newDrawable = starDrawable.getConstantState().newDrawable();
                    newDrawable.setTint(day.getColor_dark());
                    ((View) emojiViewHolder.binding.starBackground).setBackground(newDrawable);
                    emojiViewHolder.binding.layoutStar.setVisibility(View.VISIBLE);
                    emojiViewHolder.binding.layoutStar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The linked album is found by matching its createtime against
                            // linkAlbum, then passed to the gallery under the "day" key. findFirst
                            // returns null when no row matches.
                            Intent intent = new Intent(DayListActivity.this, galleryCircleActivity.class);
                            album album = LitePal.where("createtime=" + day.getLinkAlbum()).findFirst(album.class);
                            intent.putExtra("day", ((Serializable) album));
                            // Launches through the activity's resultLauncher, together with the
                            // shared DrawableHolder instance.
                            resultLauncher.launch(intent, DrawableHolder.instance);
                        }
                    });
                } else {
                    emojiViewHolder.binding.layoutStar.setOnClickListener(null);
                    emojiViewHolder.binding.layoutStar.setVisibility(View.INVISIBLE);
                }

                ((ConstraintLayout) emojiViewHolder.binding.actionView).setOnClickListener(new MultiClickListener(this, 2));

                // A tap toggles the layout through mode 1. The long-press listener gets the holder
                // as well as the day.
                emojiViewHolder.binding.layoutContent.setOnClickListener(new LayoutToggleClickListener(this, 1));
                ConstraintLayout constraintLayout = emojiViewHolder.binding.layoutContent;
                constraintLayout.setOnLongClickListener(new EmojiLongClickListener(this, emojiViewHolder, day));
            }

        }

        /**
         * Holds an EmojiItemBinding and uses its root as the item view.
         */
        public class EmojiViewHolder extends RecyclerView.ViewHolder {

            public EmojiItemBinding binding;

            public EmojiViewHolder(EmojiItemBinding binding) {
                super(binding.root);
                this.binding = binding;
            }
        }

        /**
         * Holds a DayItemBinding and uses its root as the item view.
         */
        public class DetailViewHolder extends RecyclerView.ViewHolder {
            public DayItemBinding binding;

            public DetailViewHolder(DayItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }

        /**
         * Stable ids are each day's createTime, so two days with the same createTime would share
         * an id in the pager.
         */
        @Override
        public long getItemId(int position) {
            return days.get(position).getCreateTime();
        }
    }


}
