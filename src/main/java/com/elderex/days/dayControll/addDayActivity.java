/*
 * Drives the screen that creates, copies or edits one day record. onCreate binds every required
 * view and takes the day from the launching intent: a serialized copy, a fresh record, or a stored
 * row looked up by its createtime. It then paints the screen through refreshCoverAndIcons,
 * updateTypeUi, updateLabelText, updateDateText, updateRepeatSwitch and updateStartText. User
 * actions open date wheels, bottom dialogs, the emoji chooser and the cover gallery, each handed a
 * listener built around this activity, while setEndTimeValue, showDateError and the update methods
 * let such code change the day and redraw. A picked cover goes through startCrop to the crop
 * screen, and onActivityResult stores the saved result as the day's cut picture.
 */
package com.elderex.days.dayControll;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import app.dispatch.DeferredUiTask;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;

import app.upload.ViewFinder;

import ui.ColorProvider;
import util.ImageSaver;
import common.TimeUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.button.MaterialButton;
import com.lxj.xpopup.core.BasePopupView;
import com.elderex.days.R;
import com.elderex.days.application;
import com.elderex.days.database.box;
import com.elderex.days.database.day;
import com.elderex.days.daysCover.CoverDownloadActivity;
import com.elderex.days.dialog.bottomItemChooseDialog;
import com.elderex.days.dialog.setTypeBottomDialog;
import com.elderex.days.emoji.emojiChooseActivity;
import com.elderex.days.myViews.springbackLaytout.SpringBackLayout;
import com.elderex.days.tableWidgets.NoPicAppWidget;
import com.elderex.days.tableWidgets.PicAppWidget;
import com.tencent.mmkv.MMKV;
import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.UCropMultipleActivity;

import base.BaseActivity;

import app.activityresult.IntentLauncher;
import app.activityresult.LaunchCallback;

import app.net.ApiClient;

import app.databinding.ActivityDayBinding;

import listener.AnimationStarter;
import listener.AnimatorEndListener;
import listener.ActionCallback;
import listener.DelayedRunnable;
import listener.ClickListener;
import listener.EditorActionListener;
import listener.HitokotoCallback;
import listener.LayoutListener;
import listener.LongClickListener;
import listener.MenuItemClickListener;
import listener.PickerCallback;
import listener.PreloadThread;
import listener.RepeatCheckListener;
import app.activityresult.ResultCallback;
import listener.TitleWatcher;

import display.DisplayUtil;
import config.AppPaths;
import lunar.LunarDate;
import media.PictureItem;
import picker.PickerConfig;
import model.ChooseItem;
import util.ColorUtil;
import pickerview.DatePicker2;
import ui.KeyboardUtils;
import com.lxj.xpopup.core.PopupInfo;
import app.font.FontConfig;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import androidx.palette.graphics.Palette;

import java.io.File;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

import org.litepal.LitePal;

/**
 * Holds one mutable day model and the view binding; each update method reads the current day and
 * rewrites its own part of the screen, so a change to day does not show until the matching update
 * method runs again.
 */
public class addDayActivity extends BaseActivity {
    /**
     * Shared formatter for the solar end date in the pattern yyyy年MM月dd日; setEndTime depends on
     * the 年 character it emits to tell a real date from the placeholder texts.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy年MM月dd日");
    /**
     * Created while the activity is built on the main thread, so the tasks onCreate posts with a
     * delay run on the UI thread.
     */
    public Handler handler = new Handler();
    public Intent intent;
    /**
     * The record being edited; each of the three branches in onCreate assigns it before the first
     * update method runs, and every picker, dialog and crop path reads and writes this same
     * instance.
     */
    public day day;
    /**
     * Starts activities with a callback per launch; the cover gallery and the emoji chooser go
     * through it, while cropping uses startActivityForResult and onActivityResult instead.
     */
    public final IntentLauncher launcher = new IntentLauncher(this);
    public ActivityDayBinding binding;
    /**
     * Read from the showAnimal extra; it selects the circular reveal on open and on close instead
     * of a plain show and finish.
     */
    public boolean showAnimation;
    public int pickerTheme;

    /**
     * When true, the start date, end date, label, cover and type actions first hide the keyboard
     * and clear the title's focus.
     */
    public boolean editFocused = false;
    public int labelWidth;
    public int imageWidth;
    public int labelHeight;
    /**
     * Overwritten in onCreate from the fromDestop extra, which defaults to true when absent, so
     * this false initializer only holds until onCreate has run.
     */
    public boolean fromDesktop = false;

    /**
     * True only when onCreate loaded a stored row; updateTypeUi then forces the 编辑日子 title and
     * keeps a memorial's stored repeat setting.
     */
    public boolean isEditing = false;

    /**
     * End time captured in onCreate right after the day is chosen, before any picker can change
     * it.
     */
    public long originalEndTime = 0L;
    /**
     * Theme color set by refreshCoverAndIcons; updateTypeUi and setCountDownLabel read it, so it
     * is 0 until the first refresh.
     */
    public int tintColor;

    /**
     * Stays null until assigned elsewhere; pickRandomEmoji indexes into it and needs at least one
     * entry.
     */
    public List<emojiChooseActivity.EmojiItem> emojiList = null;
    public int topInset = 0;

    public boolean pendingFlag = false;
    public boolean emojiChanged = false; // 标记Emoji是否被用户主动修改过
    public String originalPicture = "";
    /**
     * Filled from the day's cut path the first time refreshCoverAndIcons sees a cover while this
     * is still empty, so it keeps the first cut path it is given.
     */
    public String originalCutPicture = "";
    public boolean pictureChanged = false;

    /**
     * Static helper that takes the activity explicitly. Random.nextInt throws on a bound of 0 and
     * a null list fails before that, so emojiList must be loaded and non-empty; with three entries
     * nextInt(3) picks index 0, 1 or 2.
     */
    public static void pickRandomEmoji(addDayActivity activity) {
        // 随机选择emojiList
        Random rand = new Random();
        int randomIndex = rand.nextInt(activity.emojiList.size());
        emojiChooseActivity.EmojiItem randomNumber = activity.emojiList.get(randomIndex);
        activity.emojiChanged = true; // 随机选择也算用户主动操作
        activity.day.setEmoji(randomNumber.emoji);
        activity.binding.emojiText.setText(randomNumber.emoji);
    }

    /**
     * The cover gallery answers one path ("path"), which becomes the original picture before
     * cropping; leaving the gallery without a choice leaves the day untouched.
     */
    public final void pickPicture() {
        launcher.launch(new Intent(this, CoverDownloadActivity.class), new LaunchCallback<Integer, Intent>() {
            @Override
            public void onResult(Integer code, Intent data) {
                // Only the presence of result data is checked, not the result code; a result
                // without data leaves the day unchanged.
                if (data != null) {
                    String path = data.getStringExtra("path");
                    // The uncropped path is stored before cropping starts, so the day keeps the
                    // new original even when the crop is cancelled or fails; the cut picture
                    // changes only in onActivityResult.
                    day.setPicture(path);
                    startCrop(path);
                }
            }
        });
    }

    /**
     * Opens the end-date wheel at y, m, d with m zero-based as Calendar expects; the wheel
     * switches to lunar mode when the day is lunar and takes its backgrounds from the dialog theme
     * attribute, falling back to black.
     */
    public final void showDatePicker(int y, int m, int d) {
        Calendar c = Calendar.getInstance();
        c.set(y, m, d);
        Calendar minDate = Calendar.getInstance();
        Calendar maxDate = Calendar.getInstance();
        minDate.set(1970, 0, 1);
        maxDate.set(2050, 11, 31);

        // Results arrive at ResultCallback with code 1, apart from code 0, which setEmoji uses for
        // the emoji chooser.
        ResultCallback listener = new ResultCallback(this, 1);
        PickerConfig config = new PickerConfig(2);
        config.context = this;
        config.listener = listener;
        config.cancelable = true;
        config.isDialog = false;
        config.textColorCenter = config.textColorOut = pickerTheme;
        config.isLunar = day.isLunnerDate();
        config.dividerColor = pickerTheme;
        config.bgColorWheel = ColorUtil.getAttrColor(addDayActivity.this, R.attr.DialogBackgroundColor, Color.BLACK);
        config.bgColorTitle = ColorUtil.getAttrColor(addDayActivity.this, R.attr.DialogBackgroundColor, Color.BLACK);
        config.date = c;
        DatePicker2 picker = new DatePicker2(config);
        picker.show();
    }

    public String outputPath = "";

    public final void startCrop(String path) {
        // Each crop targets a new file named by the current millisecond count plus .png inside
        // imageDir, so an earlier cut file is not overwritten; onActivityResult reads this field
        // back, so it must not change while the crop screen is open.
        outputPath =
                AppPaths.imageDir + System.currentTimeMillis() + ".png";
        // mkdirs also creates missing parent folders; the crop output needs the folder to exist.
        if (!new File(AppPaths.imageDir).exists()) {
            new File(AppPaths.imageDir).mkdirs();
        }
        outputUri = Uri.fromFile(new File(outputPath));
        File file = new File(path);
        if (Build.VERSION.SDK_INT >= 24) {
            inputUri = FileProvider.getUriForFile(this, "com.elderex.days.fileprovider", file);
        } else {
            inputUri = Uri.fromFile(file);
        }

        Bundle bundle = new Bundle();

        // Crop options: round dimmed overlay, no grid or frame, full compression quality and
        // bitmaps capped at 3000 px.
        bundle.putBoolean("com.yalantis.ucrop.CircleDimmedLayer", true);
        bundle.putBoolean("com.yalantis.ucrop.ShowCropGrid", false);

        bundle.putInt("com.yalantis.ucrop.CompressionQuality", 100);
        bundle.putInt("com.yalantis.ucrop.MaxBitmapSize", 3000);

        bundle.putBoolean("com.yalantis.ucrop.ShowCropFrame", false);
        bundle.putInt("com.yalantis.ucrop.CropFrameColor", Color.parseColor("#000000"));
        Intent intent = new Intent();
        Bundle extras = new Bundle();
        extras.putParcelable("com.yalantis.ucrop.InputUri", inputUri);
        extras.putParcelable("com.yalantis.ucrop.OutputUri", outputUri);
        extras.putAll(bundle);
        // A fixed 1:1 ratio makes every cut square.
        extras.putFloat("com.yalantis.ucrop.AspectRatioX", 1.0f);
        extras.putFloat("com.yalantis.ucrop.AspectRatioY", 1.0f);
        List<String> list = extras.getStringArrayList("com.yalantis.ucrop.CropTotalDataSource");
        // The multi-image crop activity is chosen only when the extras hold a CropTotalDataSource
        // list with more than one entry; otherwise the single-image UCropActivity handles the
        // crop.
        if (list != null && list.size() > 1) {
            intent.setClass(addDayActivity.this, UCropMultipleActivity.class);
        } else {
            intent.setClass(addDayActivity.this, UCropActivity.class);
        }
        intent.putExtras(extras);
        // Request code 69 is the code onActivityResult checks for the crop result.
        startActivityForResult(intent, 69);
    }

    public void FinishActivity(View view) {
        if (showAnimation) {
            // The reveal is played in reverse: the circle around the x and y extras goes from the
            // end_radius extra back to start_radius over 400 ms. finish() is not called on this
            // path; the activity is handed to AnimatorEndListener instead.
            Animator mAnimator = ViewAnimationUtils.createCircularReveal(
                    binding.rootLayout,
                    intent.getIntExtra("x", 0),
                    intent.getIntExtra("y", 0),
                    intent.getIntExtra("end_radius", 0),
                    intent.getIntExtra("start_radius", 0)
            );
            mAnimator.setInterpolator(new AccelerateInterpolator());
            mAnimator.setDuration(400);
            mAnimator.addListener(new AnimatorEndListener(this));
            mAnimator.start();
        } else {
            finish();
            // Without the reveal the activity finishes at once, and the close transition plays
            // only when the activity_animal preference is on.
            if (MMKV.defaultMMKV().decodeBool("activity_animal", false)) {
                overridePendingTransition(0, R.anim.activity_close_collection);
            }
        }
    }

    public Uri inputUri, outputUri;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, so a cancelled crop leaves the day as it was.
        if (resultCode == RESULT_OK) {
            if (requestCode == 69) {
                // Reads back the output Uri that the crop activity put into its result.
                final Uri resultUri = data.getParcelableExtra("com.yalantis.ucrop.OutputUri");
                if (resultUri != null) {
                    try {
                        Bitmap bitmap;
                        // try-with-resources closes the stream before the bitmap is written again
                        // to outputPath, the same file the crop output Uri points at.
                        try (InputStream in = getContentResolver().openInputStream(resultUri)) {
                            bitmap = BitmapFactory.decodeStream(in);
                        }

                        ImageSaver.saveBitmap(outputPath, bitmap);
                        day.setPicture_cut(
                                outputPath
                        );
                        // The emoji is cleared because the new cover takes its place on the
                        // screen.
                        day.setEmoji("");

                        refreshCoverAndIcons();
                    } catch (Exception e) {
                        Toast.makeText(addDayActivity.this, "裁剪图片出错", Toast.LENGTH_SHORT).show();
                        // Redrawing on failure too keeps the screen in step with the day, which
                        // may already hold the new original picture set in pickPicture.
                        refreshCoverAndIcons();
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_transparent));

        KeyboardUtils.applyTheme(this);
        // Inflated without a parent; it becomes the content view only after every required child
        // has been found.
        View contentView = getLayoutInflater().inflate(R.layout.activity_add_day, null, false);
        int missingId;
        // Each view of the layout is required; the first missing one aborts with its resource name
        lookup:
        {
            MaterialButton button = (MaterialButton) ViewFinder.findChildViewById(contentView, R.id.button);
            if (button == null) {
                missingId = R.id.button;
                break lookup;
            }
            View cover = ViewFinder.findChildViewById(contentView, R.id.cover);
            if (cover == null) {
                missingId = R.id.cover;
                break lookup;
            }
            TextView dateType = (TextView) ViewFinder.findChildViewById(contentView, R.id.date_type);
            if (dateType == null) {
                missingId = R.id.date_type;
                break lookup;
            }
            TextView dateType2 = (TextView) ViewFinder.findChildViewById(contentView, R.id.date_type2);
            if (dateType2 == null) {
                missingId = R.id.date_type2;
                break lookup;
            }
            View dividerLabel = ViewFinder.findChildViewById(contentView, R.id.divider_label);
            if (dividerLabel == null) {
                missingId = R.id.divider_label;
                break lookup;
            }
            View dividerLoop = ViewFinder.findChildViewById(contentView, R.id.divider_loop);
            if (dividerLoop == null) {
                missingId = R.id.divider_loop;
                break lookup;
            }
            EditText edittext = (EditText) ViewFinder.findChildViewById(contentView, R.id.edittext);
            if (edittext == null) {
                missingId = R.id.edittext;
                break lookup;
            }
            ImageView imageView20 = (ImageView) ViewFinder.findChildViewById(contentView, R.id.imageView20);
            if (imageView20 == null) {
                missingId = R.id.imageView20;
                break lookup;
            }
            ImageView imageView213 = (ImageView) ViewFinder.findChildViewById(contentView, R.id.imageView213);
            if (imageView213 == null) {
                missingId = R.id.imageView213;
                break lookup;
            }
            ImageView imageView23 = (ImageView) ViewFinder.findChildViewById(contentView, R.id.imageView23);
            if (imageView23 == null) {
                missingId = R.id.imageView23;
                break lookup;
            }
            ImageView imageView24 = (ImageView) ViewFinder.findChildViewById(contentView, R.id.imageView24);
            if (imageView24 == null) {
                missingId = R.id.imageView24;
                break lookup;
            }
            ImageView imageView31 = (ImageView) ViewFinder.findChildViewById(contentView, R.id.imageView31);
            if (imageView31 == null) {
                missingId = R.id.imageView31;
                break lookup;
            }
            ImageView imageView32 = (ImageView) ViewFinder.findChildViewById(contentView, R.id.imageView32);
            if (imageView32 == null) {
                missingId = R.id.imageView32;
                break lookup;
            }
            ImageView imageView322 = (ImageView) ViewFinder.findChildViewById(contentView, R.id.imageView322);
            if (imageView322 == null) {
                missingId = R.id.imageView322;
                break lookup;
            }
            ImageView imageView34 = (ImageView) ViewFinder.findChildViewById(contentView, R.id.imageView34);
            if (imageView34 == null) {
                missingId = R.id.imageView34;
                break lookup;
            }
            ImageView imageView36 = (ImageView) ViewFinder.findChildViewById(contentView, R.id.imageView36);
            if (imageView36 == null) {
                missingId = R.id.imageView36;
                break lookup;
            }
            ImageView imageView37 = (ImageView) ViewFinder.findChildViewById(contentView, R.id.imageView37);
            if (imageView37 == null) {
                missingId = R.id.imageView37;
                break lookup;
            }
            ImageView imageView451 = (ImageView) ViewFinder.findChildViewById(contentView, R.id.imageView451);
            if (imageView451 == null) {
                missingId = R.id.imageView451;
                break lookup;
            }
            ImageView imageViewColor = (ImageView) ViewFinder.findChildViewById(contentView, R.id.imageView_color);
            if (imageViewColor == null) {
                missingId = R.id.imageView_color;
                break lookup;
            }
            ImageView imageViewPic = (ImageView) ViewFinder.findChildViewById(contentView, R.id.imageView_pic);
            if (imageViewPic == null) {
                missingId = R.id.imageView_pic;
                break lookup;
            }
            ImageView imageview = (ImageView) ViewFinder.findChildViewById(contentView, R.id.imageview);
            if (imageview == null) {
                missingId = R.id.imageview;
                break lookup;
            }
            ImageView imgContent = (ImageView) ViewFinder.findChildViewById(contentView, R.id.img_content);
            if (imgContent == null) {
                missingId = R.id.img_content;
                break lookup;
            }
            ConstraintLayout itemColor = (ConstraintLayout) ViewFinder.findChildViewById(contentView, R.id.item_color);
            if (itemColor == null) {
                missingId = R.id.item_color;
                break lookup;
            }
            View itemDateClick = ViewFinder.findChildViewById(contentView, R.id.item_date_click);
            if (itemDateClick == null) {
                missingId = R.id.item_date_click;
                break lookup;
            }
            ConstraintLayout itemEmoji = (ConstraintLayout) ViewFinder.findChildViewById(contentView, R.id.item_emoji);
            if (itemEmoji == null) {
                missingId = R.id.item_emoji;
                break lookup;
            }
            ConstraintLayout itemPicture = (ConstraintLayout) ViewFinder.findChildViewById(contentView, R.id.item_picture);
            if (itemPicture == null) {
                missingId = R.id.item_picture;
                break lookup;
            }
            ConstraintLayout itemStartTime = (ConstraintLayout) ViewFinder.findChildViewById(contentView, R.id.item_startTime);
            if (itemStartTime == null) {
                missingId = R.id.item_startTime;
                break lookup;
            }
            TextView note = (TextView) ViewFinder.findChildViewById(contentView, R.id.note);
            if (note == null) {
                missingId = R.id.note;
                break lookup;
            }
            // The root is the inflated view itself, so it needs no lookup; it is passed to the
            // binding constructor twice.
            ConstraintLayout root = (ConstraintLayout) contentView;
            NestedScrollView scrollView = (NestedScrollView) ViewFinder.findChildViewById(contentView, R.id.scrollView);
            if (scrollView == null) {
                missingId = R.id.scrollView;
                break lookup;
            }
            SpringBackLayout springBack = (SpringBackLayout) ViewFinder.findChildViewById(contentView, R.id.springBack);
            if (springBack == null) {
                missingId = R.id.springBack;
                break lookup;
            }
            SwitchCompat switch1 = (SwitchCompat) ViewFinder.findChildViewById(contentView, R.id.switch1);
            if (switch1 == null) {
                missingId = R.id.switch1;
                break lookup;
            }
            TextView textStarttime = (TextView) ViewFinder.findChildViewById(contentView, R.id.text_starttime);
            if (textStarttime == null) {
                missingId = R.id.text_starttime;
                break lookup;
            }
            TextView textType = (TextView) ViewFinder.findChildViewById(contentView, R.id.text_type);
            if (textType == null) {
                missingId = R.id.text_type;
                break lookup;
            }
            TextView textView2 = (TextView) ViewFinder.findChildViewById(contentView, R.id.textView2);
            if (textView2 == null) {
                missingId = R.id.textView2;
                break lookup;
            }
            TextView textView36 = (TextView) ViewFinder.findChildViewById(contentView, R.id.textView36);
            if (textView36 == null) {
                missingId = R.id.textView36;
                break lookup;
            }
            TextView textView38 = (TextView) ViewFinder.findChildViewById(contentView, R.id.textView38);
            if (textView38 == null) {
                missingId = R.id.textView38;
                break lookup;
            }
            TextView textView48 = (TextView) ViewFinder.findChildViewById(contentView, R.id.textView48);
            if (textView48 == null) {
                missingId = R.id.textView48;
                break lookup;
            }
            TextView textViewCover = (TextView) ViewFinder.findChildViewById(contentView, R.id.textView_cover);
            if (textViewCover == null) {
                missingId = R.id.textView_cover;
                break lookup;
            }
            TextView textViewEmoji = (TextView) ViewFinder.findChildViewById(contentView, R.id.textView_emoji);
            if (textViewEmoji == null) {
                missingId = R.id.textView_emoji;
                break lookup;
            }
            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(contentView, R.id.toolbar);
            if (toolbar == null) {
                missingId = R.id.toolbar;
                break lookup;
            }
            TextView topText = (TextView) ViewFinder.findChildViewById(contentView, R.id.top_text);
            if (topText == null) {
                missingId = R.id.top_text;
                break lookup;
            }
            TextView topTitle = (TextView) ViewFinder.findChildViewById(contentView, R.id.top_title);
            if (topTitle == null) {
                missingId = R.id.top_title;
                break lookup;
            }
            ConstraintLayout topbar = (ConstraintLayout) ViewFinder.findChildViewById(contentView, R.id.topbar);
            if (topbar == null) {
                missingId = R.id.topbar;
                break lookup;
            }
            TextView tvEndTitle = (TextView) ViewFinder.findChildViewById(contentView, R.id.tv_end_title);
            if (tvEndTitle == null) {
                missingId = R.id.tv_end_title;
                break lookup;
            }
            TextView tvTipAge = (TextView) ViewFinder.findChildViewById(contentView, R.id.tv_tip_age);
            if (tvTipAge == null) {
                missingId = R.id.tv_tip_age;
                break lookup;
            }
            TextView tvTipAge2 = (TextView) ViewFinder.findChildViewById(contentView, R.id.tv_tip_age2);
            if (tvTipAge2 == null) {
                missingId = R.id.tv_tip_age2;
                break lookup;
            }
            View view22 = ViewFinder.findChildViewById(contentView, R.id.view22);
            if (view22 == null) {
                missingId = R.id.view22;
                break lookup;
            }
            View view24 = ViewFinder.findChildViewById(contentView, R.id.view24);
            if (view24 == null) {
                missingId = R.id.view24;
                break lookup;
            }
            View view25 = ViewFinder.findChildViewById(contentView, R.id.view25);
            if (view25 == null) {
                missingId = R.id.view25;
                break lookup;
            }
            View view8 = ViewFinder.findChildViewById(contentView, R.id.view8);
            if (view8 == null) {
                missingId = R.id.view8;
                break lookup;
            }
            View view81 = ViewFinder.findChildViewById(contentView, R.id.view81);
            if (view81 == null) {
                missingId = R.id.view81;
                break lookup;
            }
            // The binding takes its views by position, so a new view must be looked up above and
            // inserted at the matching place in this argument list.
            binding = new ActivityDayBinding(root, button, cover, dateType, dateType2, dividerLabel,
                    dividerLoop, edittext, imageView20, imageView213, imageView23, imageView24, imageView31,
                    imageView32, imageView322, imageView34, imageView36, imageView37, imageView451,
                    imageViewColor, imageViewPic, imageview, imgContent, itemColor, itemDateClick, itemEmoji,
                    itemPicture, itemStartTime, note, root, scrollView, springBack, switch1, textStarttime,
                    textType, textView2, textView36, textView38, textView48, textViewCover, textViewEmoji,
                    toolbar, topText, topTitle, topbar, tvEndTitle, tvTipAge, tvTipAge2, view22, view24,
                    view25, view8, view81);
            setContentView(root);
            intent = getIntent();
            // Read before any view changes, because it decides whether the root is revealed by
            // animation or shown at once below.
            showAnimation = intent.getBooleanExtra("showAnimal", false);

            intent.getIntExtra("appWidgetId", -1);
            // Reveal path: one task runs after 50 ms, and AnimationStarter is posted to the root
            // view so it runs on the UI thread once that view is attached.
            if (showAnimation) {
                handler.postDelayed(new DelayedRunnable(this, 0), 50);

                binding.rootLayout.post(new AnimationStarter(this));
            } else {
                // Without the reveal the root is made visible directly.
                binding.rootLayout.setVisibility(View.VISIBLE);
            }

            if (FontConfig.customFont) {
                binding.emojiText.setTypeface(FontConfig.typeface);
            }
            // date is -1 when no createtime extra was sent; the branch below uses the same test to
            // tell a new day from an edit.
            final long date = intent.getLongExtra("createtime", -1);

            // Copying a day: the serialized copy gets fresh create and start times, and its type
            // is recomputed from the end time, so an end after the start of today makes it a
            // countdown (0) and any other end makes it a memorial (2).
            if (intent.getBooleanExtra("fromOldDay", false)) {
                day = (day) intent.getSerializableExtra("day");
                day.setCreateTime(System.currentTimeMillis());
                day.setStartTime(day.getCreateTime());
                if (day.getEndTime() > AppPaths.todayStart) {
                    day.setType("0");
                } else {
                    day.setType("2");
                }
                String title = intent.getStringExtra("title");
                // The title extra replaces the copied title only when it is non-empty.
                if (!title.isEmpty()) {
                    day.setTitle(intent.getStringExtra("title"));
                }
                isEditing = false;
            } else if (intent.getLongExtra("createtime", -1) == -1) {
                // New day: the type comes from the integer type extra turned into a string, 0 when
                // absent, and need_sycn starts at 1.
                day = new day();
                day.setCreateTime(System.currentTimeMillis());
                day.setStartTime(day.getCreateTime());
                isEditing = false;
                day.setNeed_sycn(1);
                day.setType(intent.getIntExtra("type", 0) + "");
                // Opened from a box: the day is filed under it, storing the box's createtime as
                // label and its title as label_str, and the type is forced to 0 whatever the type
                // extra said.
                if (intent.getLongExtra("createtimeBox", -1) != -1) {
                    box box = LitePal.where("createtime=" + intent.getLongExtra("createtimeBox", -1)).findFirst(box.class);
                    day.setLabel(box.getCreatetime());
                    day.setLabel_str(box.getTitle());
                    day.setType("0");
                }
            } else {
                binding.topTitle.setText("编辑日子");
                isEditing = true;
                // Edit: loads the stored row whose createtime equals the extra, and initTimes runs
                // before any screen code reads its times.
                day = LitePal.where("createtime=" + date).findFirst(day.class);
                day.toString();
                day.initTimes();
            }
            originalEndTime = day.getEndTime();

            // refreshCoverAndIcons must run before updateTypeUi, because it sets tintColor, which
            // updateTypeUi uses to tint the type icon.
            refreshCoverAndIcons();
            updateTypeUi();
            updateLabelText();
            updateDateText();

            // The title field is filled only when the day already has a title, leaving it empty
            // with its hint for a new day.
            if (!day.isNull(day.getTitle())) {
                binding.titleEdit.setText(day.getTitle());
            }

            //重复选择
            binding.repeatSwitch.setOnCheckedChangeListener(new RepeatCheckListener(this, 0));

            binding.repeatItem.setOnClickListener(new ClickListener(this, 1));

            //编辑标题监听
            binding.titleEdit.addTextChangedListener(new TitleWatcher(this));

            binding.titleEdit.setOnEditorActionListener(new EditorActionListener(this, 0));

            binding.titleEdit.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this, 0));

            binding.button.setOnClickListener(new ClickListener(this, 2));
            //初始化重复
            updateRepeatSwitch();

            updateStartText();

            new PreloadThread(this).start();

            Drawable yinhao1 = getResources().getDrawable(R.drawable.ic_yinhao_left);
            Drawable yinhao2 = getResources().getDrawable(R.drawable.ic_yinhao_right);
            yinhao1.setBounds(1, 1, DisplayUtil.dp2px(this, 14), DisplayUtil.dp2px(this, 14));
            yinhao2.setBounds(1, 1, DisplayUtil.dp2px(this, 14), DisplayUtil.dp2px(this, 14));

            binding.springBack.setSpringListener(new ActionCallback(this));

            labelWidth = DisplayUtil.dp2px(this, 80);
            imageWidth = DisplayUtil.dp2px(this, 200);
            labelHeight = DisplayUtil.dp2px(this, 80);
            topInset = DisplayUtil.sp2px(this, 40);
            handler.postDelayed(new DeferredUiTask(this, 7), 200);

            binding.longPressItem.setOnLongClickListener(new LongClickListener(this));

            // Issues a GET to a remote text endpoint and passes whatever comes back to
            // HitokotoCallback.
            ApiClient.getInstance().get("https://api.uixsj.cn/hitokoto/get?type=hitokoto&code=json", new HitokotoCallback(this));

            binding.toolbar.setNavigationOnClickListener(new ClickListener(this, 0));
            fromDesktop = getIntent().getBooleanExtra("fromDestop", true);
            return;
        }
        // Reached only when a break left the lookup block; the exception names the first missing
        // view by its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(contentView.getResources().getResourceName(missingId)));
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same close path, so the reverse reveal plays when it is enabled.
        FinishActivity(null);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Night mode is cached in AppPaths; the cache is updated before recreate, so the new
        // instance finds no difference and does not recreate again.
        if (AppPaths.nightMode != KeyboardUtils.getNightMode(this)) {
            AppPaths.nightMode = KeyboardUtils.getNightMode(this);
            recreate();
        }
    }


    public void setRepeat(View view) {
    }

    /**
     * Shows menu_date_type anchored to the tapped view; MenuItemClickListener with code 0 receives
     * the chosen item.
     */
    public void setDateType(View view) {
        PopupMenu pop = new PopupMenu(this, view);
        pop.inflate(R.menu.menu_date_type);
        pop.setOnMenuItemClickListener(new MenuItemClickListener(this, 0));
        pop.show();
    }


    public void setStartTime(View view) {
        if (editFocused) {
            hideKeyboard();
        }

        // The wheel opens at the stored start time without lunar conversion, although it still
        // switches to lunar mode when the day is lunar.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(day.getStartTime());

        PickerCallback listener = new PickerCallback(this);
        PickerConfig config = new PickerConfig(2);
        config.context = this;
        config.listener = listener;
        config.cancelable = true;
        config.isDialog = false;
        config.textColorCenter = config.textColorOut = pickerTheme;
        config.isLunar = day.isLunnerDate();
        config.dividerColor = pickerTheme;
        config.bgColorWheel = ColorUtil.getAttrColor(addDayActivity.this, R.attr.DialogBackgroundColor, Color.BLACK);
        config.bgColorTitle = ColorUtil.getAttrColor(addDayActivity.this, R.attr.DialogBackgroundColor, Color.BLACK);
        config.date = c;
        DatePicker2 picker = new DatePicker2(config);
        picker.show();
    }

    public void setEndTime(View view) {
        if (editFocused) {
            hideKeyboard();
        }
        Calendar c = Calendar.getInstance();
        // Only a real end date contains 年, from either the solar pattern or the bracketed lunar
        // year that updateDateText writes; the placeholder texts do not, so then the wheel opens
        // at today.
        if (binding.endDateText.getText().toString().contains("年")) {
            c.setTimeInMillis(day.getEndTime());
            // Lunar days keep their date as digits, first four for the year, next two for the
            // month, next two for the day; LunarDate turns them into the solar date the wheel
            // opens at, and its solarMonth is one-based, hence the minus one.
            if (day.isLunnerDate()) {
                LunarDate lunarDate = new LunarDate(Integer.parseInt(day.getLunnerDate().substring(0, 4)), Integer.parseInt(day.getLunnerDate().substring(4, 6)), Integer.parseInt(day.getLunnerDate().substring(6, 8)));
                c.set(Calendar.YEAR, lunarDate.solarYear);
                c.set(Calendar.MONTH, lunarDate.solarMonth - 1);
                c.set(Calendar.DAY_OF_MONTH, lunarDate.solarDay);
            }
        }
        showDatePicker(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    public void setCountDownLabel(View view) {
        if (editFocused) {
            hideKeyboard();
        }
        // Opens the box chooser with the current label and tint so the selected box can be
        // highlighted in the theme color.
        BasePopupView popupView = new setTypeBottomDialog(this, day.getLabel(), tintColor, new TypeSelectListener() {

        });

        popupView.popupInfo = new PopupInfo();
        popupView.show();
    }

    public void setCountDownPic(View view) {
        if (editFocused) {
            hideKeyboard();
        }

        // Options depend on the cover: 重新裁剪 only when a cover is set and its original file still
        // exists, 从相册选取 always, 移除封面 only when a cover is set. With no cover there is one entry; a
        // cover whose original file is gone gives two.
        ArrayList<ChooseItem> list = new ArrayList<>();
        if (day.hasCover()) {
            File file = new File(day.getPicture());
            if (file.exists()) {
                ChooseItem add = new ChooseItem();
                add.title = "重新裁剪";
                list.add(add);
            }
        }
        {
            ChooseItem add = new ChooseItem();
            add.title = "从相册选取";
            list.add(add);
        }
        if (day.hasCover()) {
            ChooseItem remove = new ChooseItem();
            remove.title = "移除封面";
            list.add(remove);
        }

        // A single option means only the gallery is left, so it opens directly without showing the
        // dialog.
        if (list.size() == 1) {
            pickPicture();
            return;
        } else {
            BasePopupView popupView = new bottomItemChooseDialog(this, new PickerCallback(this), list);

            popupView.popupInfo = new PopupInfo();
            popupView.show();
        }
    }

    public void setCountDownType(View view) {
        if (editFocused) {
            hideKeyboard();
        }

        // List order is countdown, memorial, birthday, while updateTypeUi uses codes 0 countdown,
        // 1 birthday and 2 memorial, so an entry's position is not its type code.
        ArrayList<ChooseItem> list = new ArrayList<>();
        {
            ChooseItem add = new ChooseItem();
            add.title = "倒数日";
            list.add(add);
        }
        {
            ChooseItem remove = new ChooseItem();
            remove.title = "纪念日";
            list.add(remove);
        }
        {
            ChooseItem change = new ChooseItem();
            change.title = "生日";
            list.add(change);
        }

        BasePopupView popupView = new bottomItemChooseDialog(this, new ActionCallback(this), list);
        popupView.popupInfo = new PopupInfo();
        popupView.show();
    }

    public void setEmoji(View view) {
        Intent intent2 = new Intent(this, emojiChooseActivity.class);
        emojiChanged = true; // 标记为用户主动操作
        // emojiChanged is raised before the chooser opens, not when it returns; ResultCallback
        // with code 0 receives the answer.
        launcher.launch(intent2, new ResultCallback(this, 0)
        );
    }

    public final void refreshCoverAndIcons() {
        TextView up;
        //背景
        if (day.hasCover()) {
            // A cover hides the emoji circle; the status text tells whether the original file
            // still exists for recropping or only a new cover can be chosen.
            binding.emojiBackground.setVisibility(View.INVISIBLE);
            binding.emojiText.setVisibility(View.INVISIBLE);

            File file = new File(day.getPicture());
            if (file.exists()) {
                up = binding.coverStatusText;
                up.setText("重新裁剪");
            } else {
                up = binding.coverStatusText;
                up.setText("更换封面");
            }

            // Loads the cut when the day asks to show it, otherwise the original, sized to 500 px,
            // with a placeholder while loading.
            RequestBuilder<Bitmap> request = Glide.with(this).asBitmap()
                    .load(day.isShowCut() ? day.getPicture_cut() : day.getPicture())
                    .diskCacheStrategy(application.useDiskCache ? com.bumptech.glide.load.engine.DiskCacheStrategy.DATA : com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.img_preview)
                    .diskCacheStrategy(application.useDiskCache ? com.bumptech.glide.load.engine.DiskCacheStrategy.DATA : com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .error(R.drawable.img_preview)
                    .override(500)
                    .error(R.drawable.header);
            // Both success and failure hand a bitmap to Palette, so ActionCallback receives colors
            // from either the cover or the error drawable.
            request.into(new com.bumptech.glide.request.target.SimpleTarget() {
                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    Bitmap bitmap = ImageSaver.drawableToBitmap(errorDrawable);
                    new Palette.Builder(bitmap).generate(new ActionCallback(addDayActivity.this));
                }

                @Override
                public void onResourceReady(Object resource, Transition transition) {
                    Bitmap bitmap = (Bitmap) resource;
                    new Palette.Builder(bitmap).generate(new ActionCallback(addDayActivity.this));
                }
            });

            if (originalCutPicture.isEmpty()) {
                originalCutPicture = day.getPicture_cut();
                Log.d("原来截图", originalCutPicture);
            }
        } else {
            // Without a cover the header shows a stock image for the type: 2 memorial, 1 birthday,
            // 0 or any other code countdown.
            String type = day.getType();
            switch (type) {
                case "2":
                    binding.coverImage.setImageResource(R.drawable.img_memory);
                    break;
                case "1":
                    binding.coverImage.setImageResource(R.drawable.img_birth);
                    break;
                case "0":
                default:
                    binding.coverImage.setImageResource(R.drawable.img_countdown);
                    break;
            }

            binding.emojiBackground.setVisibility(View.VISIBLE);
            binding.emojiText.setVisibility(View.VISIBLE);
            up = binding.coverStatusText;
            up.setText("未设置");
        }

        // tintColor is taken from the theme on every refresh, not from the palette result.
        tintColor = ColorProvider.getThemeColor();

        Drawable checkIcon1 = getResources().getDrawable(R.drawable.ic_bottom_menu_record);
        checkIcon1.setTint(tintColor); // 记录图标
        Drawable checkIcon3 = getResources().getDrawable(R.drawable.ic_bottom_calendar);
        checkIcon3.setTint(tintColor); // 日历图标
        Drawable checkIcon5 = getResources().getDrawable(R.drawable.ic_bottom_emoji);
        checkIcon5.setTint(tintColor); // 表情图标
        Drawable labelIcon = getResources().getDrawable(R.drawable.ic_label);
        labelIcon.setTint(tintColor); // 标签图标
        Drawable repeatIcon = getResources().getDrawable(R.drawable.ic_menu_repeat);
        repeatIcon.setTint(tintColor); // 重复图标
        Drawable pictureIcon = getResources().getDrawable(R.drawable.ic_bottom_photo);
        pictureIcon.setTint(tintColor); // 图片图标
        Drawable flagIcon = getResources().getDrawable(R.drawable.ic_flag);
        flagIcon.setTint(tintColor); // 标记图标

        // 类型图标
        int typeIconRes;
        // Codes map as in updateTypeUi: 0 clock, 1 cake, anything else the memorial icon.
        switch (day.getType()) {
            case "0":
                typeIconRes = R.drawable.ic_bottom_clock_unusal;
                break;
            case "1":
                typeIconRes = R.drawable.ic_cake;
                break;
            default:
                typeIconRes = R.drawable.ic_type_memory_edit;
                break;
        }
        Drawable typeIcon = getResources().getDrawable(typeIconRes);
        typeIcon.setTint(tintColor);

        binding.flagIcon.setImageDrawable(flagIcon);
        binding.recordIcon.setImageDrawable(checkIcon1);
        binding.typeIcon.setImageDrawable(typeIcon);
        binding.calendarIcon.setImageDrawable(checkIcon3);
        binding.emojiIcon.setImageDrawable(checkIcon5);
        binding.labelIcon.setImageDrawable(labelIcon);
        binding.repeatIcon.setImageDrawable(repeatIcon);
        binding.pictureIcon.setImageDrawable(pictureIcon);

        // The button and the cover area share the same tint as the icons.
        binding.button.setBackgroundColor(tintColor);
        binding.cover.setBackgroundColor(tintColor);
    }

    public final void updateTypeUi() {
        Drawable checkIcon5;
        switch (day.getType()) {
            case "0" -> {
                binding.typeText.setText("倒数日");
                binding.endDateText.setText("截止日期");
                binding.topTitle.setText("添加倒数日");
                checkIcon5 = getResources().getDrawable(R.drawable.ic_bottom_clock_unusal);
                if (!day.hasCover()) {
                    // A stored emoji is kept when the user changed it or it is not one of the
                    // three type defaults; otherwise this type's default replaces it. Switching a
                    // countdown to a birthday turns an untouched ⏳ into 🎂, while a chosen 🌟 stays.
                    if (day.hasEmoji() && (emojiChanged || !day.getEmoji().equals("⏳") && !day.getEmoji().equals("🎂") && !day.getEmoji().equals("📅"))) {
                        binding.emojiText.setText(day.getEmoji());
                    } else {
                        binding.emojiText.setText("⏳");
                        day.setEmoji("⏳");
                    }
                }
                binding.emojiText.setVisibility(View.VISIBLE);
                binding.emojiBackground.setVisibility(View.VISIBLE);
                binding.tipText.setText("倒数即将到来的分分秒秒");
                binding.repeatItem.setVisibility(View.GONE);
                // Countdowns do not repeat, and the repeat row is hidden.
                day.setRepeat(0);
                binding.countdownItem.setVisibility(View.VISIBLE);
            }
            case "1" -> {
                binding.typeText.setText("生日");
                binding.endDateText.setText("Ta出生在");
                binding.tipText.setText("一个人出生，天上就会多一颗星");
                binding.topTitle.setText("添加生日");
                checkIcon5 = getResources().getDrawable(R.drawable.ic_cake);
                if (!day.hasCover()) {
                    if (day.hasEmoji() && (emojiChanged || !day.getEmoji().equals("⏳") && !day.getEmoji().equals("🎂") && !day.getEmoji().equals("📅"))) {
                        binding.emojiText.setText(day.getEmoji());
                    } else {
                        binding.emojiText.setText("🎂");
                        day.setEmoji("🎂");
                    }
                }
                binding.emojiText.setVisibility(View.VISIBLE);
                binding.emojiBackground.setVisibility(View.VISIBLE);
                binding.countdownItem.setVisibility(View.GONE);
                binding.repeatItem.setVisibility(View.GONE);
                // Birthdays always repeat, with the repeat row hidden so it cannot be turned off.
                day.setRepeat(1);
            }
            case "2" -> {
                binding.typeText.setText("纪念日");
                binding.endDateText.setText("值得纪念的一天");
                binding.tipText.setText("记录走过的点点滴滴");
                checkIcon5 = getResources().getDrawable(R.drawable.ic_type_memory_edit);
                if (!day.hasCover()) {
                    if (day.hasEmoji() && (emojiChanged || !day.getEmoji().equals("⏳") && !day.getEmoji().equals("🎂") && !day.getEmoji().equals("📅"))) {
                        binding.emojiText.setText(day.getEmoji());
                    } else {
                        binding.emojiText.setText("📅");
                        day.setEmoji("📅");
                    }
                }
                binding.emojiText.setVisibility(View.VISIBLE);
                binding.emojiBackground.setVisibility(View.VISIBLE);
                binding.topTitle.setText("添加纪念日");
                binding.countdownItem.setVisibility(View.GONE);
                binding.repeatItem.setVisibility(View.VISIBLE);
                // A new memorial starts without repeat; while editing, the stored setting and
                // switch are left as they are.
                if (!isEditing) {
                    day.setRepeat(0);
                    binding.repeatSwitch.setChecked(false);
                }
            }
            // Any other type code is shown as a memorial and, without a cover, gets 📅 without
            // checking the stored emoji.
            default -> {
                binding.typeText.setText("纪念日");
                binding.endDateText.setText("值得纪念的一天");
                binding.tipText.setText("记录走过的点点滴滴");
                checkIcon5 = getResources().getDrawable(R.drawable.ic_type_memory_edit);
                if (!day.hasCover()) {
                    if (!day.hasCover()) {
                        binding.emojiText.setText("📅");
                        day.setEmoji("📅");
                    }
                }
                binding.topTitle.setText("添加纪念日");
                binding.countdownItem.setVisibility(View.GONE);
                binding.repeatItem.setVisibility(View.VISIBLE);
                if (!isEditing) {
                    day.setRepeat(0);
                    binding.repeatSwitch.setChecked(false);
                }
            }
        }

        // Editing overrides the per-type title set by each case above.
        if (isEditing) {
            binding.topTitle.setText("编辑日子");
        }

        // 重置emojiChanged标记，允许类型变更时自动更新emoji
        emojiChanged = false;

        checkIcon5.setTint(tintColor);

        binding.typeIcon.setImageDrawable(checkIcon5);

        // A cover takes precedence: the emoji is cleared and hidden after the type logic, even
        // where a case just set a default.
        if (day.hasCover()) {
            day.setEmoji("");
            binding.emojiText.setVisibility(View.INVISIBLE);
            binding.emojiBackground.setVisibility(View.INVISIBLE);
        }
    }

    public final void updateLabelText() {
        // Labels hold a box createtime; values of 10 or less count as no box and show 未归类.
        if (day.getLabel() > 10) {
            binding.labelText.setText(day.getLabel_str());
        } else {
            binding.labelText.setText("未归类");
        }
    }

    @SuppressLint("SetTextI18n")
    public final void updateDateText() {
        binding.dateTypeText.setText(day.isLunnerDate() ? "农历" : "公历");
        String spinner;
        // No end date yet means a solar day whose end is -2, -1 or 0, or a lunar day with an empty
        // lunar date; then the type's placeholder is shown, and an unknown type leaves the text
        // unchanged.
        if (!day.isLunnerDate() && (day.getEndTime() == -2L || day.getEndTime() == 0 || day.getEndTime() == -1L) || day.isLunnerDate() && day.isLunnerDateEmpty()) {
            switch (day.getType()) {
                case "0" -> spinner = "截止日期";
                case "1" -> spinner = "Ta出生在";
                case "2" -> spinner = "值得纪念的一天";
                default -> {
                    return;
                }
            }
            binding.endDateText.setText(spinner);
        } else if (day.isLunnerDate()) {
            // The lunar text is built from the ganzhi year, the lunar year in brackets, the lunar
            // month and day, then the weekday of the stored solar end time.
            int year = Integer.parseInt(day.getLunnerDate().substring(0, 4));
            int month = Integer.parseInt(day.getLunnerDate().substring(4, 6));
            int day2 = Integer.parseInt(day.getLunnerDate().substring(6, 8));
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month - 1);
            calendar.set(Calendar.DAY_OF_MONTH, day2);
            LunarDate lunarDate = new LunarDate(year, month, day2);
            String date = lunarDate.getGanzhiYear() + "(" + lunarDate.lunarYear + "年)" + lunarDate.getLunarMonth(false) + lunarDate.getLunarDay() + "," + TimeUtil.getWeekday(day.getEndTime());
            binding.endDateText.setText(date);
        } else {
            // Solar text is the DATE_FORMAT date, a comma, then the weekday of the same time.
            spinner = DATE_FORMAT.format(day.getEndTime()) + "," + TimeUtil.getWeekday(day.getEndTime());
            binding.endDateText.setText(spinner);
        }
    }

    public final void updateStartText() {
        // Start times below 10 ms are treated as unset and fall back to the creation time, which
        // is also written back into the day.
        if (day.getStartTime() < 10) {
            day.setStartTime(day.getCreateTime());
        }

        final Calendar calendar = Calendar.getInstance();

        calendar.setTimeInMillis(day.getStartTime());

        // Compared as formatted days, so any moment today shows 今天 whatever its hour.
        if (TimeUtil.formatDay(calendar.getTimeInMillis()).equals(TimeUtil.formatDay(System.currentTimeMillis()))) {//起始时间是今天
            binding.startLabel.setText("今天");
            binding.startDateText.setText("起始日期");
        } else {
            binding.startLabel.setText("起始日");
            binding.startDateText.setText(TimeUtil.DATE_FORMAT.format(calendar.getTimeInMillis()) + "," + TimeUtil.getWeekday(day.getStartTime()));
        }
    }


    public final void updateRepeatSwitch() {
        boolean on = day.getRepeat() == 1;
        // Only a stored repeat of 1 turns the switch on. The RepeatCheckListener set in onCreate
        // is already attached when this runs, so a change of state here also reaches it.
        binding.repeatSwitch.setChecked(on);
    }

    public final void setEndTimeValue(int y, int m, int d, long time) {
        // Months arrive zero-based and are stored one-based without padding, so m 0 and d 5 give a
        // string ending in -1-5; the millisecond time is stored alongside and the end text
        // redrawn.
        String dateStr = y + "-" + (m + 1) + "-" + d;
        day.setEndTimeStr(dateStr);
        day.setEndTime(time);
        updateDateText();
    }

    public final void hideKeyboard() {
        // Focus is cleared first so editing stops, then the input method is asked to hide; flag 2
        // is InputMethodManager.HIDE_NOT_ALWAYS.
        binding.titleEdit.clearFocus();
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(binding.titleEdit.getWindowToken(), 2);
    }

    public final void showDateError(boolean pastArea) {
        // pastArea true asks for a day before today, false for one after; the message stays in the
        // end text until the next updateDateText, and the text is shaken.
        String tip = pastArea ? "请选择今天之前的日子" : "请选择今天之后的日子";
        binding.endDateText.setText(tip);
        Toast.makeText(this, tip, Toast.LENGTH_SHORT).show();
        Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
        binding.endDateText.startAnimation(anim);
    }

    public final void refreshWidgets(int type) {
        // Widget bindings live in MMKV as widgetId:dayId pairs joined by ==, under one key per
        // widget kind: type 0 for the widget without a picture, any other value for the picture
        // widget.
        String data = MMKV.defaultMMKV().decodeString(type == 0 ? "no_pic_widget_day" : "pic_widget_day", "");
        if (data != null && !data.equals("")) {
            String[] all_days_raw = data.split("==");
            for (String perDayWidget2 : all_days_raw) {
                // Empty segments, such as one left after a trailing separator, are skipped.
                if (!perDayWidget2.equals("")) {
                    String[] per_pair_str = perDayWidget2.split(":");
                    // With the string 12:5==13:7 and this day's id 7, the second pair matches and
                    // widget 13 is updated; only the first matching widget is refreshed, because
                    // the loop returns right after it.
                    if ((day.getId()) == Integer.parseInt(per_pair_str[1])) {
                        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
                        // Times are recomputed before the widget draws, so it shows the values
                        // just edited here.
                        day.initTimes();
                        day.initTimeWidget();
                        if (type == 0) {
                            NoPicAppWidget.updateAppWidget(this, appWidgetManager, Integer.parseInt(per_pair_str[0]), day);
                            return;
                        } else {
                            PicAppWidget.updateAppWidget(this, appWidgetManager, Integer.parseInt(per_pair_str[0]), day);
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Label (box) choice of this screen; the dialog's confirm and new-box paths reach the screen
     * through outer.
     */
    public class TypeSelectListener implements setTypeBottomDialog.BoxSelectCallback {
        public final addDayActivity outer = addDayActivity.this;
    }
}
