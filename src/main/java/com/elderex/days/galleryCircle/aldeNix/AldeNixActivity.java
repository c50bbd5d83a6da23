/*
 * Lets the user write a new record or edit an existing one (text, pictures and videos, date, time,
 * album and location), then stores it with LitePal and returns it in the result intent. onCreate
 * reads the intent extras. It either builds a fresh record stamped with the current time or loads
 * the given record and turns its picture paths into grid items, then puts an add tile at the front
 * of the shared pictures list, which the inner PictureAdapter draws and reorders by drag. post
 * writes the joined paths and text into the record, then saves through saveRecord or starts a
 * worker thread behind a progress dialog. saveRecord stamps year and month, writes the row, starts
 * sync and leaves through finishWithAnimation.
 */
package com.elderex.days.galleryCircle.aldeNix;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.aldenix.ActivityTouchListener;
import app.aldenix.AlbumPictureThread;
import app.aldenix.ClickHandler;
import app.aldenix.DateSetListener;
import app.aldenix.DaySelectionHandler;
import app.aldenix.DragListener;
import app.aldenix.InputWatcher;
import app.aldenix.ItemDragCallback;
import app.aldenix.KeyboardVisibilityListener;
import app.aldenix.LongClickHandler;
import app.aldenix.NonScrollGridLayoutManager;
import app.aldenix.RevealAnimationRunner;
import app.aldenix.TimeSetListener;
import app.aldenix.TouchActionListener;
import app.aldenix.TouchDispatchListener;
import app.aldenix.PictureImportThread;

import app.upload.ViewFinder;

import common.ConfirmDialog;
import common.TimeUtil;

import com.elderex.days.R;
import com.elderex.days.application;
import com.elderex.days.database.album;
import com.elderex.days.database.record_;
import com.elderex.days.dialog.bottomItemChooseDialog;
import com.elderex.days.galleryCircle.location.locationActivity;
import com.elderex.days.setting.storageSettingActivity;

import base.BaseActivity;

import app.activityresult.IntentLauncher;
import app.click.MultiClickListener;
import app.databinding.ActivityAldeNixBinding;
import app.seek.ListenerDispatcher;
import app.sync.SyncUtils;

import display.DisplayUtil;
import com.lxj.xpopup.core.PopupInfo;
import files.FileUtils;
import media.PictureItem;
import model.ChooseItem;
import window.WindowColorListener;
import anim.ColorAnimListener;
import util.ColorUtil;
import ui.KeyboardUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;

import org.litepal.LitePal;

public class AldeNixActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Album shown in the title; replaced by an unsaved default album with createtime 0 when none
     * is passed or the stored one cannot be found.
     */
    public album currentAlbum;

    /**
     * Picture paths the edited record held when the screen opened; stays null for a new record.
     */
    public String[] originalPics;

    /**
     * Createtime of currentAlbum as it stood at the end of onCreate; post compares it with the
     * record's day to flag an album change.
     */
    public long originalAlbumTime;

    /**
     * Reset to zero by post before the album worker thread starts.
     */
    public int copiedCount;

    public String savedPaths;

    public ActivityAldeNixBinding binding;

    public PictureAdapter adapter;

    public ItemTouchHelper itemTouchHelper;

    /**
     * The add tile, kept at index 0 of pictures; post skips it by its item type rather than by
     * this reference.
     */
    public PictureItem addItem;

    public record_ currentRecord;

    /**
     * Formats the date line under the title; the time line uses its own HH:mm format built in
     * updateTimeViews.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");

    /**
     * Filled step by step by post and by onDragFinished, and handed back through setResult when
     * saveRecord runs.
     */
    public Intent resultIntent = new Intent();

    public final IntentLauncher launcher = new IntentLauncher(this);

    /**
     * Single list behind the grid: index 0 is the add tile and the rest are picture or video items
     * in display and save order.
     */
    public ArrayList<PictureItem> pictures = new ArrayList<>();

    /**
     * True when a record came in the intent; decides between update and save and which result
     * flags post sets.
     */
    public boolean isEdit = false;

    /**
     * Time of the edited record on open; stays 0 for a new record, and post compares it to detect
     * a date change.
     */
    public long originalRecordTime = 0;

    /**
     * Creation time given to a new record; stays 0 when editing.
     */
    public long newRecordTime = 0;

    /**
     * Read by clearInputFocus to decide whether the soft keyboard must be hidden.
     */
    public boolean keyboardShown = false;

    /**
     * When true, a new record gets day 0 and so belongs to no album.
     */
    public boolean loadAll = false;

    public long originalDay = 0;

    public Handler handler = new Handler();

    /**
     * Set while the storage tip is on screen, so onResume runs its closing animation only once.
     */
    public boolean storageTipShown = false;

    /**
     * Defaults to true when the extra is missing; controls the finishing toast, the exit
     * background and whether the fade transition is skipped.
     */
    public boolean fromDesktop = false;

    public ConfirmDialog progressDialog = new ConfirmDialog();

    // Names the handlers in app.aldenix use for the fields above; onCreate and post keep them in step.
    public record_ record;

    /**
     * Same object as record and currentRecord once onCreate ends.
     */
    public record_ post;

    /**
     * Bound to the same list object as pictures at construction, so every add, remove or swap on
     * one shows through the other.
     */
    public ArrayList<PictureItem> mediaItems = pictures;

    public boolean isEditMode = false;

    public long originalTime = 0;

    public long initialTime = 0;

    public long recordDay = 0;

    public long albumCreateTime;

    public String[] picPaths;

    public ItemTouchHelper touchHelper;

    public boolean keyboardVisible = false;

    public String pendingPaths = "";

    public int savedCount;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs before inflation, so the layout is created under whatever this call sets.
        KeyboardUtils.applyTheme(this);
        ActivityAldeNixBinding inflate = ActivityAldeNixBinding.inflate(getLayoutInflater());
        this.binding = inflate;
        setContentView(inflate.rootLayout);
        // With showAnim the window starts transparent and a circular reveal opens the content.
        // Posting to tipsLayout delays it until the view has been laid out and has a size.
        if (getIntent().getBooleanExtra("showAnim", false)) {
            getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_transparent));
            this.handler.postDelayed(new app.dispatch.UiResultTask(this, 15), 50L);
            this.binding.tipsLayout.post(new RevealAnimationRunner(this));
        } else {
            // Without the animation the opaque background and the tips layout appear at once, and
            // the storage tip check runs here instead of from the reveal path.
            getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_background));
            showStorageTip();
            this.binding.tipsLayout.setVisibility(View.VISIBLE);
        }
        this.fromDesktop = getIntent().getBooleanExtra("fromDestop", true);
        this.currentAlbum = (album) getIntent().getSerializableExtra("day");
        this.currentRecord = (record_) getIntent().getSerializableExtra("record");
        this.loadAll = getIntent().getBooleanExtra("loadAll", false);
        this.binding.albumItemLayout.setVisibility(View.VISIBLE);
        this.binding.separatorView.setVisibility(View.VISIBLE);
        if (this.currentAlbum == null) {
            album album = new album();
            this.currentAlbum = album;
            album.setCreatetime(0L);
            this.currentAlbum.setName("随心记录");
        }
        // New record: its record time and creation time are both the current moment, and its day
        // is the album's createtime, or 0 when loadAll is set.
        if (this.currentRecord == null) {
            this.currentRecord = new record_();
            this.newRecordTime = System.currentTimeMillis();
            this.currentRecord.setTime_record(this.newRecordTime);
            record_ record = this.currentRecord;
            record.setCreateTime(record.getTime_record());
            this.currentRecord.setDay(this.loadAll ? 0L : this.currentAlbum.getCreatetime());
            // A day of 0 or less means no album; otherwise the album is looked up again by
            // createtime and its name becomes the title.
            if (this.currentRecord.getDay() <= 0) {
                this.binding.dateTitleText.setText("随心记录");
            } else {
                album album2 = LitePal.where("createtime=" + this.currentRecord.getDay()).findFirst(album.class);
                this.currentAlbum = album2;
                this.binding.dateTitleText.setText(album2.getName());
            }
            this.isEdit = false;
        } else {
            this.originalRecordTime = this.currentRecord.getTime_record();
            this.binding.postButton.setText("保存");
            this.isEdit = true;
            // Refreshes the record's picture path data before getPic is read, so the list reflects
            // the stored picture string.
            this.currentRecord.refreshPicPath();
            this.originalPics = this.currentRecord.getPic();
            if (this.currentRecord.getPic() != null) {
                for (String picPath : this.currentRecord.getPic()) {
                    if (!picPath.isEmpty()) {
                        PictureItem pictureItem = new PictureItem();
                        pictureItem.path = picPath;
                        if (FileUtils.isVideo(picPath)) {
                            pictureItem.mimeType = "video/*";
                        }
                        pictureItem.imageUrl = picPath;
                        pictureItem.isRemote = true;
                        pictureItem.originalPath = picPath;
                        this.pictures.add(pictureItem);
                    }
                }
            }
            if (this.currentRecord.isHasText()) {
                this.binding.contentEditText.setText(this.currentRecord.getText());
            }
            // If no album with the record's day exists any more, the record falls back to the
            // default album with createtime 0 and the default title.
            if (this.currentRecord.getDay() > 0) {
                album album3 = LitePal.where("createtime=" + this.currentRecord.getDay()).findFirst(album.class);
                this.currentAlbum = album3;
                if (album3 != null) {
                    this.binding.dateTitleText.setText(album3.getName());
                } else {
                    album album4 = new album();
                    this.currentAlbum = album4;
                    album4.setCreatetime(0L);
                    this.currentAlbum.setName("随心记录");
                    this.binding.dateTitleText.setText("随心记录");
                }
            } else {
                this.binding.dateTitleText.setText("随心记录");
            }
            refreshLocationView();
        }
        // Captured after all album fallbacks, so these hold the values the screen actually opened
        // with.
        this.originalDay = this.currentRecord.getDay();
        this.originalAlbumTime = this.currentAlbum.getCreatetime();
        this.record = this.post = this.currentRecord;
        // These second names are copied once here; later writes to isEdit and the other primary
        // fields are not mirrored into them.
        this.isEditMode = this.isEdit;
        this.originalTime = this.originalRecordTime;
        this.initialTime = this.newRecordTime;
        this.recordDay = this.originalDay;
        this.albumCreateTime = this.originalAlbumTime;
        this.picPaths = this.originalPics;
        updateTimeViews();
        // The first tile is the "add" button, marked by item type 10000
        PictureItem pictureItem2 = new PictureItem();
        this.addItem = pictureItem2;
        pictureItem2.imageUrl = "添加";
        pictureItem2.itemType = 10000;
        this.pictures.add(0, pictureItem2);
        LinearLayoutManager layoutManager = new NonScrollGridLayoutManager(this, this, 3);
        // Orientation 1 is vertical.
        layoutManager.setOrientation(1);
        this.binding.imagesRecycler.setLayoutManager(layoutManager);
        PictureAdapter pictureAdapter = new PictureAdapter();
        this.adapter = pictureAdapter;
        // ItemDragCallback wraps the adapter, which implements DragListener, so drag gestures come
        // back as onItemMoved and onDragFinished calls that reorder pictures.
        ItemTouchHelper touchHelper = new ItemTouchHelper(new ItemDragCallback(pictureAdapter));
        this.itemTouchHelper = touchHelper;
        this.touchHelper = touchHelper;
        touchHelper.attachToRecyclerView(this.binding.imagesRecycler);
        this.binding.imagesRecycler.setAdapter(this.adapter);
        ViewTreeObserver viewTreeObserver = this.binding.contentEditText.getViewTreeObserver();
        // Global layout changes of the text field's tree feed the keyboard visibility handler on
        // each layout pass.
        viewTreeObserver.addOnGlobalLayoutListener(new KeyboardVisibilityListener(this));
        this.binding.contentEditText.addTextChangedListener(new InputWatcher(this));
        this.binding.dateItemLayout.setOnTouchListener(new TouchActionListener(this, 0));
        this.binding.locationItemLayout.setOnTouchListener(new ActivityTouchListener(this, 0));
        this.binding.tipsLayout.setOnTouchListener(new TouchDispatchListener(this, 0));
    }

    /**
     * Click handler for the post button. It returns early while the button is disabled and, if
     * storage still needs setup, shakes the album title instead of saving.
     */
    public void post(View view) {
        if (!this.binding.postButton.isEnabled()) {
            return;
        }
        if (ViewFinder.needsStorageSetup()) {
            this.binding.albumTitleText.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake));
            return;
        }
        // Picture paths are joined with "分割线" as separator
        String str = "";
        for (PictureItem pictureItem : this.pictures) {
            if (pictureItem.itemType == 10000) {
                continue;
            }
            // Every real item adds the separator and then its path. For example, [add, a.jpg,
            // b.mp4] gives "分割线a.jpg分割线b.mp4", and cutting the leading three-character separator
            // leaves "a.jpg分割线b.mp4". With no pictures the string stays empty.
            str = str + "分割线" + pictureItem.path;
        }
        if (str.startsWith("分割线")) {
            str = str.substring(3);
        }
        this.currentRecord.setPicture(str);
        this.currentRecord.setText(this.binding.contentEditText.getText().toString());
        this.resultIntent.putExtra("record", this.currentRecord);
        this.resultIntent.putExtra("success", true);
        // Refreshed after setPicture, so the picture and video counts below come from the new path
        // string.
        this.currentRecord.refreshPicPath();
        if (this.currentRecord.getPic_num() == 0) {
            // LitePal skips fields holding default values when updating, so a count of zero has to
            // be marked with setToDefault to be written.
            this.currentRecord.setToDefault("pic_num");
        }
        if (this.currentRecord.getVideo_num() == 0) {
            this.currentRecord.setToDefault("video_num");
        }
        // Edits update the existing row. With sync on, the update runs on PictureImportThread
        // behind a loading dialog.
        if (this.isEdit) {
            this.resultIntent.putExtra("changeItem", true);
            // The album flag compares the album createtime captured on open with the record's
            // current day. The date flag is only added when the record time moved.
            this.resultIntent.putExtra("isChangeAlbum", this.originalAlbumTime != this.currentRecord.getDay());
            if (this.originalRecordTime != this.currentRecord.getTime_record()) {
                this.resultIntent.putExtra("isDateChange", true);
            }
            if (!ViewFinder.isSmartEnabled()) {
                saveRecord(false);
            } else {
                this.savedPaths = "";
                this.pendingPaths = "";
                this.progressDialog.showProgress(this, "夕拾", "正在保存");
                new PictureImportThread(this).start();
            }
        } else if (this.pictures.size() != 1 && ViewFinder.isSmartEnabled()) {
            this.progressDialog.showProgress(this, "夕拾", "\n正在努力转存中", this.pictures.size() - 1, new ConfirmDialog.DialogHandle() {
                @Override
                public void onConfirm() {
                    // Both dialog buttons only dismiss the dialog; they do not stop the worker
                    // thread.
                    AldeNixActivity.this.progressDialog.dialog.dismiss();
                }

                @Override
                public void cancel() {
                    AldeNixActivity.this.progressDialog.dialog.dismiss();
                }
            });
            this.pictures.size();
            this.copiedCount = 0;
            this.savedCount = 0;
            this.savedPaths = "";
            this.pendingPaths = "";
            // The worker starts right after its counters and path strings are reset, and the
            // dialog is already showing.
            new AlbumPictureThread(this).start();
        } else {
            saveRecord(true);
        }
    }

    /**
     * Shared by post and the worker threads; isNew chooses insert over update by the record's id.
     */
    public final void saveRecord(boolean isNew) {
        if (this.fromDesktop) {
            Toast.makeText(this, "记录完成啦 \uD83C\uDF89", Toast.LENGTH_SHORT).show();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(this.currentRecord.getTime_record());
        // Calendar field 1 is YEAR and field 2 is MONTH, which counts from 0, so a March record
        // stores month 3.
        this.currentRecord.setYear(calendar.get(1));
        this.currentRecord.setMonth(calendar.get(2) + 1);
        // Marks the row as needing sync before it is written, so the sync started below sees it.
        this.currentRecord.setNeedSycn(1);
        if (isNew) {
            this.currentRecord.save();
        } else {
            this.currentRecord.update(this.currentRecord.getId());
        }
        SyncUtils.startRecordAndDeleteSync();
        // The result goes out before the exit animation so the caller gets it when the activity
        // finishes.
        setResult(0, this.resultIntent);
        finishWithAnimation();
    }

    /**
     * Builds the album choice list: first the default entry with createtime 0, then every stored
     * album with a non-zero createtime, in query order. The same list goes to the selection
     * handler so it can map the picked index back to a createtime.
     */
    public void setAlbum(View view) {
        ArrayList<ChooseItem> arrayList = new ArrayList<>();
        ChooseItem chooseItem = new ChooseItem();
        chooseItem.createtime = 0L;
        chooseItem.title = "随心记录";
        arrayList.add(chooseItem);
        Iterator<album> it = LitePal.where("createtime<>0").find(album.class).iterator();
        while (it.hasNext()) {
            album album = it.next();
            ChooseItem chooseItem2 = new ChooseItem();
            chooseItem2.createtime = album.getCreatetime();
            chooseItem2.title = album.getName();
            arrayList.add(chooseItem2);
        }
        bottomItemChooseDialog chooseDialog = new bottomItemChooseDialog(this, new DaySelectionHandler(this, arrayList), arrayList);
        chooseDialog.popupInfo = new PopupInfo();
        chooseDialog.show();
    }

    public void setLocation(View view) {
        Intent intent = new Intent(this, locationActivity.class);
        intent.putExtra("day", this.currentAlbum);
        intent.putExtra("record", this.currentRecord);
        // The location screen receives the current album and record, and its result is handled by
        // the dispatcher created here.
        this.launcher.launch(intent, new ListenerDispatcher(this, 6));
    }

    /**
     * Used by save, the back button and the hardware back key alike.
     */
    public final void finishWithAnimation() {
        if (this.fromDesktop) {
            getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_background));
        }
        // Screens opened without showAnim close at once; only those not started from the desktop
        // get the fade transition.
        if (!getIntent().getBooleanExtra("showAnim", false)) {
            finish();
            if (!this.fromDesktop) {
                overridePendingTransition(R.anim.alpha_hide, R.anim.alpha_hide);
            }
            return;
        }
        // Radii are passed end first, so the reveal shrinks from end_radius to start_radius around
        // the x and y extras, with 0 for any extra that is missing.
        Animator createCircularReveal = ViewAnimationUtils.createCircularReveal(this.binding.tipsLayout, getIntent().getIntExtra("x", 0), getIntent().getIntExtra("y", 0), (float) getIntent().getIntExtra("end_radius", 0), (float) getIntent().getIntExtra("start_radius", 0));
        boolean isNightMode = KeyboardUtils.isNightMode(this);
        // In day mode the top bar fades out and the window color moves from the background color
        // to the split line color. Opaque black (-16777216) is the fallback when an attribute is
        // missing.
        if (!isNightMode) {
            ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this.binding.topBarLayout, "alpha", 1.0f, 0.0f);
            ofFloat.setDuration(350L);
            ofFloat.start();
            ValueAnimator ofObject = ValueAnimator.ofObject(new ArgbEvaluator(), Integer.valueOf(ColorUtil.getAttrColor(this, R.attr.backgroundColor, -16777216)), Integer.valueOf(ColorUtil.getAttrColor(this, R.attr.splitLine_Color, -16777216)));
            ofObject.addUpdateListener(new WindowColorListener(this, 2));
            ofObject.setDuration(300L);
            ofObject.start();
        }
        createCircularReveal.setInterpolator(new AccelerateInterpolator());
        createCircularReveal.setDuration(400L);
        createCircularReveal.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                // A circular reveal clips only while it runs, so the layout is hidden at the end
                // to stop it showing at full size before finish takes effect.
                AldeNixActivity.this.binding.tipsLayout.setVisibility(View.INVISIBLE);
                AldeNixActivity.this.finish();
            }
        });
        createCircularReveal.start();
    }

    public void back(View view) {
        finishWithAnimation();
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
    }

    @Override
    public boolean onKeyUp(int i, KeyEvent keyEvent) {
        // Key code 4 is the back key. Any other key returns false and is reported as not handled.
        if (i != 4) {
            return false;
        }
        finishWithAnimation();
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dropping focus when paused keeps the text field from holding the keyboard when the
        // screen returns.
        this.binding.contentEditText.clearFocus();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only after the user has completed storage setup elsewhere while the tip was
        // showing. It animates an integer from 50dp down to 0 over 400ms and clears the flag so
        // this runs once.
        if (!ViewFinder.needsStorageSetup() && this.storageTipShown) {
            this.storageTipShown = false;
            ValueAnimator ofObject = ValueAnimator.ofObject(new IntEvaluator(), Integer.valueOf(DisplayUtil.dp2px(this, 50.0f)), 0);
            ofObject.addUpdateListener(new ColorAnimListener(this, 1));
            ofObject.setDuration(400L);
            ofObject.start();
        }
    }

    public void openSetting(View view) {
        startActivity(new Intent(this, storageSettingActivity.class));
    }

    public void setDate(View view) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(this.currentRecord.getTime_record());
        // Seeded from the record time: Calendar fields 1, 2 and 5 are year, zero-based month and
        // day of month, as DatePickerDialog expects.
        new DatePickerDialog(this, new DateSetListener(this, calendar), calendar.get(1), calendar.get(2), calendar.get(5)).show();
    }

    public void setRecordTime(View view) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(this.currentRecord.getTime_record());
        // Fields 11 and 12 are hour of day and minute; false asks for the 12-hour picker.
        new TimePickerDialog(this, new TimeSetListener(this, calendar), calendar.get(11), calendar.get(12), false).show();
    }

    /**
     * Called on open without the reveal and from scheduleEnterAnimation. Nothing happens unless
     * storage still needs setup, in which case the tip is flagged and a task is queued after
     * 400ms.
     */
    public final void showStorageTip() {
        if (ViewFinder.needsStorageSetup()) {
            this.storageTipShown = true;
            this.handler.postDelayed(new app.dispatch.UiUpdateTask(this, 10), 400L);
        }
    }

    public final void clearInputFocus() {
        if (this.keyboardShown) {
            KeyboardUtils.hideKeyboard(this);
        }
        this.binding.contentEditText.clearFocus();
    }

    public final void hideKeyboard() {
        // Copies the alias keyboardVisible into keyboardShown first, so clearInputFocus decides
        // from the latest value.
        this.keyboardShown = this.keyboardVisible;
        clearInputFocus();
    }

    public final void scheduleEnterAnimation() {
        showStorageTip();
    }

    public final void updateLocationView() {
        refreshLocationView();
    }

    public final void refreshLocationView() {
        // With a location, the record's location text is shown next to the used icon tinted to the
        // title color. Otherwise a fixed label and the plain icon are shown.
        if (this.currentRecord.isHasLocation()) {
            this.currentRecord.getCityName().equals("");
            this.binding.locationText.setText(this.currentRecord.getLocation());
            this.binding.locationText.setTextColor(ColorUtil.getAttrColor(this, R.attr.titleColor, -16777216));
            Drawable drawable = getResources().getDrawable(R.drawable.ic_location_used);
            drawable.setTint(ColorUtil.getAttrColor(this, R.attr.titleColor, -16777216));
            this.binding.locationIcon.setImageDrawable(drawable);
        } else {
            this.binding.locationText.setText("所在位置");
            this.binding.locationText.setTextColor(ColorUtil.getAttrColor(this, R.attr.titleColor, -16777216));
            this.binding.locationIcon.setImageResource(R.drawable.ic_location);
        }
    }

    /**
     * The time line is always 24-hour HH:mm; the date line uses the field dateFormat. Both read
     * the record's current time, so calling this after a picker change refreshes both.
     */
    public final void updateTimeViews() {
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(this.currentRecord.getTime_record());
        this.binding.timeText.setText(TimeUtil.format(this.currentRecord.getTime_record(), timeFormat));
        this.binding.dateText.setText(TimeUtil.format(calendar.getTimeInMillis(), this.dateFormat));
    }

    /**
     * Draws pictures as a grid, with the add tile at index 0, and applies drag moves straight to
     * that list.
     */
    public class PictureAdapter extends RecyclerView.Adapter implements DragListener {
        public final AldeNixActivity activity = AldeNixActivity.this;
        public final AldeNixActivity this$0 = AldeNixActivity.this;


        public class PictureViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;

            public View closeButton;

            public View itemLayout;

            public PictureViewHolder(View view) {
                super(view);
                this.imageView = (ImageView) view.findViewById(R.id.sdv);
                this.closeButton = view.findViewById(R.id.button_close);
                this.itemLayout = view.findViewById(R.id.item_picture);
            }
        }

        @Override
        public void onDragFinished() {
            AldeNixActivity.this.binding.postButton.setEnabled(true);
            AldeNixActivity aldeNixActivity = AldeNixActivity.this;
            if (aldeNixActivity.isEdit) {
                aldeNixActivity.resultIntent.putExtra("changeItem", true);
            }
            // Rebinding matters because bound listeners capture the position they were bound at,
            // and swaps change those positions.
            notifyDataSetChanged(); // rebinds every tile, so its click listeners get its new position
        }

        @Override
        public void onItemMoved(int i, int i2) {
            // Swaps neighbours in the backing list before notifying, so the adapter and the list
            // agree after each drag step; a long drag becomes a series of such swaps.
            Collections.swap(AldeNixActivity.this.pictures, i, i2);
            notifyItemMoved(i, i2);
        }

        @Override
        public int getItemCount() {
            ArrayList<PictureItem> arrayList = AldeNixActivity.this.pictures;
            if (arrayList == null) {
                return 0;
            }
            return arrayList.size();
        }

        @Override
        public int getItemViewType(int i) {
            if (AldeNixActivity.this.pictures.get(i).itemType == 10000) {
                return 1;
            }
            return FileUtils.isVideo(AldeNixActivity.this.pictures.get(i).path) ? 2 : 0;
        }

        @Override
        @SuppressLint({"ClickableViewAccessibility"})
        public void onBindViewHolder(RecyclerView.ViewHolder viewholder, @SuppressLint({"RecyclerView"}) int i) {
            PictureViewHolder pictureviewholder = (PictureViewHolder) viewholder;
            if (AldeNixActivity.this.pictures.get(i).itemType == 10000) {
                // The add tile only gets a click handler on its item layout; close, touch and
                // long-click handlers are not bound for it.
                pictureviewholder.itemLayout.setOnClickListener(new MultiClickListener(this, 8));
                return;
            }
            // The close and image click handlers both receive the bound position i with different
            // mode numbers, which is why onDragFinished rebinds everything.
            pictureviewholder.closeButton.setOnClickListener(new ClickHandler(this, i, 0));
            pictureviewholder.imageView.setOnTouchListener(new TouchDispatchListener(this, 1));
            pictureviewholder.imageView.setOnLongClickListener(new LongClickHandler(this, pictureviewholder, 0));
            ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(AldeNixActivity.this)
                    .load(AldeNixActivity.this.pictures.get(i).imageUrl).diskCacheStrategy(application.isNightMode ? com.bumptech.glide.load.engine.DiskCacheStrategy.DATA : com.bumptech.glide.load.engine.DiskCacheStrategy.ALL))
                    .diskCacheStrategy(application.isNightMode ? com.bumptech.glide.load.engine.DiskCacheStrategy.DATA : com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)).into(pictureviewholder.imageView);
            // Glide loads imageUrl, so stored paths and newly added items load the same way. Night
            // mode caches only source data on disk, while day mode caches all forms.
            pictureviewholder.imageView.setOnClickListener(new ClickHandler(this, i, 1));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i) {
            PictureViewHolder pictureviewholder;
            if (i == 0) {
                pictureviewholder = new PictureViewHolder(LayoutInflater.from(AldeNixActivity.this).inflate(R.layout.item_post_picture, viewgroup, false));
            } else if (i != 1) {
                pictureviewholder = i != 2 ? new PictureViewHolder(LayoutInflater.from(AldeNixActivity.this).inflate(R.layout.item_post_picture, viewgroup, false)) : new PictureViewHolder(LayoutInflater.from(AldeNixActivity.this).inflate(R.layout.item_post_video, viewgroup, false));
            } else {
                pictureviewholder = new PictureViewHolder(LayoutInflater.from(AldeNixActivity.this).inflate(R.layout.item_post_add, viewgroup, false));
            }
            // Holders are never recycled, so each bind starts from a fresh holder without
            // listeners left over from another position.
            pictureviewholder.setIsRecyclable(false);
            return pictureviewholder;
        }

        public PictureAdapter() {
        }
    }
}
