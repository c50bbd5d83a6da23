/*
 * Runs the quick-record screen, where the user builds one record from text, pictures and videos, a
 * time, an album and a location, then saves it. onCreate reads the intent extras, loads an
 * existing record for editing or sets up a new one, and fills a three-column grid whose first tile
 * is always the add button. picItems is shared by the activity, its nested PictureAdapter and the
 * picker and remove callbacks: reordering, adding and removing all change that list. post joins
 * the media paths into the record. It then either saves at once through saveAndFinish or starts an
 * upload thread first, and every exit goes through closeWithAnimation.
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
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.aldenix.ActivityTouchListener;
import app.aldenix.CircularRevealRunnable;
import app.aldenix.DateSetListener2;
import app.aldenix.DelayedRevealRunnable;
import app.aldenix.DragListener;
import app.aldenix.ItemDragCallback;
import app.aldenix.KeyboardVisibilityListener2;
import app.aldenix.NonScrollableGridLayoutManager;
import app.aldenix.PictureClickListener;
import app.aldenix.PictureImportThread2;
import app.aldenix.PictureSyncThread;
import app.aldenix.TimeSetListener2;
import app.aldenix.TitleTextWatcher;
import app.aldenix.TouchActionListener;
import app.aldenix.TouchDispatchListener;
import app.aldenix.ViewAnimUpdateListener;

import app.upload.ViewFinder;

import common.ConfirmDialog;
import common.TimeUtil;

import com.bumptech.glide.Glide;
import com.elderex.days.R;
import com.elderex.days.application;
import com.elderex.days.database.album;
import com.elderex.days.database.record_;
import com.elderex.days.dialog.bottomItemChooseDialog;
import com.elderex.days.galleryCircle.location.locationActivity;
import com.elderex.days.setting.storageSettingActivity;

import app.actions.ActionLongClickListener;
import app.activityresult.CallbackDispatcher2;
import app.activityresult.IntentLauncher;
import app.databinding.ActivityAldeNixBinding;
import app.listener.SwitchClickListener;
import app.sync.SyncUtils;

import display.DisplayUtil;
import base.BaseActivity;
import com.lxj.xpopup.core.PopupInfo;
import app.menu.PopupMenuHelper;
import files.FileUtils;
import media.PictureItem;
import model.ChooseItem;
import util.ColorUtil;
import ui.KeyboardUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.litepal.LitePal;

/**
 * Holds the editing state for one record. Most fields are public because the listener and thread
 * classes built with this activity read and write them directly.
 */
public class AldeNixActivity_shortcut extends BaseActivity {
    public static final int MODE_DEFAULT = 0;
    public static final int DEFAULT_VALUE = 0;
    public ActivityAldeNixBinding binding;

    public PictureAdapter adapter;

    /**
     * Index 0 holds addItem and the rest are the chosen media in display order. post saves the
     * paths in this same order, so drag reordering changes the stored order.
     */
    public ArrayList<PictureItem> picItems = new ArrayList<>();
    public boolean isEditMode = false;

    public boolean keyboardShown = false;


    public boolean loadAll = false;
    /**
     * Marker tile for the add button, told apart from real media by itemType 10000 and never
     * written into the record's picture string.
     */
    public PictureItem addItem; //添加的item

    /**
     * The record's album day as it stood once onCreate finished. A value of 0 or below means the
     * default album.
     */
    public long recordDay = 0;
    /**
     * Album createtime captured at the end of onCreate. post compares it with the record's day to
     * report whether the record moved to another album.
     */
    public long albumCreateTime;


    public Handler handler = new Handler();
    /**
     * Set by delayShowAnim while storage still needs setup. onResume clears it and runs its
     * animation once, after setup no longer needs to happen.
     */
    public boolean pendingShowAnim = false;
    public ItemTouchHelper itemTouchHelper;
    /**
     * Read from the "fromDestop" extra, which defaults to true. It decides whether a toast shows
     * on save, whether the background is repainted on close, and whether the fade transition is
     * skipped.
     */
    public boolean fromDesktop = false;
    public album album;
    public record_ record;

    /**
     * Collects result extras such as record, success, changeItem, isChangeAlbum and isDateChange
     * over the screen's life. saveAndFinish returns it with setResult.
     */
    public Intent resultIntent = new Intent();
    public final IntentLauncher activityLauncher = new IntentLauncher(this);

    public ConfirmDialog loadingDialog = new ConfirmDialog();
    public String uploadTag;
    public int uploadIndex;
    public String[] picPaths;
    /**
     * Shared date pattern (year, month, day with Chinese unit characters) that updateTimeView uses
     * for the date line.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");

    /**
     * Time of the record being edited, as loaded. post compares it with the current time to set
     * isDateChange. It stays 0 for new records.
     */
    public long originalTime = 0;

    /**
     * Creation time of a new record. The picker callback only takes a photo's EXIF time while the
     * record time still equals this value, so a time the user picked by hand is not overwritten.
     */
    public long initialTime = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KeyboardUtils.applyTheme(this);
        binding = ActivityAldeNixBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        //初始动画
        Intent intent = getIntent();
        // With showAnim the window turns transparent and the content appears through a reveal run
        // after a 50 ms delay. Without it the normal background is set and tipsLayout shows at
        // once.
        boolean hasAnim = intent.getBooleanExtra("showAnim", false);
        if (hasAnim) {
            getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_transparent)); //设置背景透明
            handler.postDelayed(new DelayedRevealRunnable(this, 0), 50);
            binding.tipsLayout.post(new CircularRevealRunnable(this));
        } else {
            getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_background)); //设置背景
            delayShowAnim(); //延迟显示动画
            binding.tipsLayout.setVisibility(View.VISIBLE);
        }

        // The "day" and "record" extras are serializable objects. A missing "record" means a new
        // record is being created rather than an existing one edited.
        fromDesktop = getIntent().getBooleanExtra("fromDestop", true);
        album = (album) getIntent().getSerializableExtra("day");
        record = (record_) getIntent().getSerializableExtra("record");
        loadAll = getIntent().getBooleanExtra("loadAll", false);


        //控件初始化
        binding.albumItemLayout.setVisibility(View.VISIBLE);
        binding.separatorView.setVisibility(View.VISIBLE);
        // A missing album becomes an unsaved default album with createtime 0, the same id the
        // album chooser gives to its first entry.
        if (album == null) {
            album = new album();
            album.setCreatetime(0);
            album.setName("随心记录");
        }

        // New-record path: the record's time and createTime both take the current clock, and
        // initialTime keeps the same value for the EXIF check.
        if (record == null) {
            //不是编辑模式
            record = new record_();
            long currentTime = System.currentTimeMillis();
            initialTime = currentTime;
            record.setTime_record(currentTime);
            record.setCreateTime(record.getTime_record());
            // With loadAll the record goes to the default album (day 0) whatever album was passed.
            // Otherwise it takes the album's createtime as its day.
            if (loadAll) {
                record.setDay(0);
            } else {
                record.setDay(album.getCreatetime());
            }
            if (record.getDay() <= 0) {
                binding.dateTitleText.setText("随心记录");
            } else {
                album = LitePal.where("createtime=" + record.getDay()).findFirst(album.class);
                binding.dateTitleText.setText(album.getName());
            }
            isEditMode = false;

        } else {
            // Edit path: keeps the loaded time, relabels the post button, and rebuilds picItems
            // from the stored paths before the add tile is inserted.
            originalTime = record.getTime_record();
            binding.postButton.setText("保存");
            isEditMode = true;

            //如果是从编辑过来,加载已有的图片
            record.refreshPicPath();
            picPaths = record.getPic();
            if (record.getPic() != null) {
                for (String s : record.getPic()) {
                    if (!s.isEmpty()) {
                        PictureItem pictureItem = new PictureItem();
                        pictureItem.path = s;
                        if (FileUtils.isVideo(s)) {
                            pictureItem.mimeType = "video/*";
                        }
                        pictureItem.previewPath = s;
                        pictureItem.fromRecord = true;
                        pictureItem.originalPath = s;
                        picItems.add(pictureItem);
                    }
                }
            }

            if (record.isHasText()) {
                binding.contentEditText.setText(record.getText());
            }
            if (record.getDay() > 0) {
                // The stored album may no longer exist. In that case the default album with
                // createtime 0 is used and its title shown.
                album = LitePal.where("createtime=" + record.getDay()).findFirst(album.class);
                if (album == null) {
                    album = new album();
                    album.setCreatetime(0);
                    album.setName("随心记录");
                    binding.dateTitleText.setText("随心记录");
                } else {
                    binding.dateTitleText.setText(album.getName());
                }
            } else {
                binding.dateTitleText.setText("随心记录");
            }
            updateLocationView();
        }
        // Both baselines are read only after the album lookup above, so albumCreateTime matches
        // the album actually shown.
        recordDay = record.getDay();
        albumCreateTime = album.getCreatetime();

        updateTimeView();

        //初始化添加图片
        addItem = new PictureItem();
        addItem.previewPath = "添加";
        // itemType 10000 marks the add tile. The adapter, post and the remove callback all rely on
        // this marker and on the tile sitting at index 0.
        addItem.itemType = 10000;
        picItems.add(0, addItem);
        // Three columns in a grid manager that, judging by its name, does not scroll on its own.
        LinearLayoutManager gridLayoutManager = new NonScrollableGridLayoutManager(this, this, 3);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        binding.imagesRecycler.setLayoutManager(gridLayoutManager);
        adapter = new PictureAdapter();
        // Drag support: ItemDragCallback reports moves to the adapter, whose onItemMoved swaps
        // entries in picItems.
        ItemDragCallback callback = new ItemDragCallback(adapter);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(binding.imagesRecycler);

        binding.imagesRecycler.setAdapter(adapter);

        //设置键盘检测
        binding.contentEditText.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardVisibilityListener2(this));
        //设置内容输入框
        binding.contentEditText.addTextChangedListener(new TitleTextWatcher(this));


        //顶部title
        binding.dateItemLayout.setOnTouchListener(new ActivityTouchListener(this, 1));
        binding.locationItemLayout.setOnTouchListener(new TouchDispatchListener(this, 2));

        binding.tipsLayout.setOnTouchListener(new TouchActionListener(this, 1));


    }

    /**
     * Collects the media paths and text into the record and then picks a save path. Editing with
     * smart mode on uploads through PictureSyncThread. A new record with media and smart mode on
     * imports through PictureImportThread2. Every other case calls saveAndFinish straight away,
     * with true for a new record.
     */
    public void post(View view) {
        if (!binding.postButton.isEnabled()) return;

        // While storage still needs setup, the album title shakes and nothing is saved.
        if (ViewFinder.needsStorageSetup()) {
            Animation shakeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
            binding.albumTitleText.startAnimation(shakeAnimation);
            return;
        }
        String finalPictureString = "";
        // Builds the stored picture string by putting the separator token in front of each real
        // path and skipping the add tile.
        for (PictureItem item : picItems) {
            if (item.itemType == 10000) {
                continue;
            }
            finalPictureString += "分割线" + item.path;
        }
        // The separator is three characters long, so this drops only the leading one. For tiles
        // [add, a.jpg, b.mp4] the string "分割线a.jpg分割线b.mp4" becomes "a.jpg分割线b.mp4". With no media
        // the string stays empty.
        if (finalPictureString.startsWith("分割线")) {
            finalPictureString = finalPictureString.substring(3);
        }

        record.setPicture(finalPictureString);
        record.setText(binding.contentEditText.getText().toString());
        resultIntent.putExtra("record", record);
        resultIntent.putExtra("success", true);
        // Re-parses the new picture string so the pic and video counts checked below match what
        // will be saved.
        record.refreshPicPath();


        // LitePal's update skips fields that hold their Java default value, so a count that drops
        // to zero is marked with setToDefault to make the change persist.
        if (record.getPic_num() == 0) {
            record.setToDefault("pic_num");
        }
        if (record.getVideo_num() == 0) {
            record.setToDefault("video_num");
        }
        if (isEditMode) {

            resultIntent.putExtra("changeItem", true);
            // For example, a record opened from the album with createtime 1000 and moved to album
            // 2000 reports isChangeAlbum as true.
            resultIntent.putExtra("isChangeAlbum", albumCreateTime != record.getDay());
            if (originalTime != record.getTime_record()) {
                resultIntent.putExtra("isDateChange", true);
            }
            // Smart mode means the edited media must be synced before saving. uploadTag is reset
            // before PictureSyncThread starts and the progress dialog is shown.
            if (ViewFinder.isSmartEnabled()) {
                //上传模式
                uploadTag = "";

                loadingDialog.showProgress(this, "夕拾", "正在保存");
                new PictureSyncThread(this).start();

            } else {
                //本地模式
                saveAndFinish(false);
            }
        } else {
            //检查是否涉及到云存储,如果是,那么先上传
            if (picItems.size() == 1 || !ViewFinder.isSmartEnabled()) {
                //不是云存储,或者没有图片,直接保存
                saveAndFinish(true);
            } else {
                //可以上传云存储且不为空,那么先上传
                loadingDialog.showProgress(this, "夕拾", "\n正在努力转存中", picItems.size() - 1, new ConfirmDialog.DialogHandle() {
                    @Override
                    public void onConfirm() {
                        loadingDialog.dialog.dismiss();
                    }

                    @Override
                    public void cancel() {
                        loadingDialog.dialog.dismiss();
                    }
                });

                int totalNum = picItems.size() - 1;

                // New record with media in smart mode: the progress dialog's total is the tile
                // count minus the add tile. The index and tag are reset before
                // PictureImportThread2 starts.
                uploadIndex = 0;
                uploadTag = "";
                new PictureImportThread2(this).start();


            }
        }


    }


    /**
     * Offers the default album (id 0) followed by every saved album, using each album's createtime
     * as its id. The choice is handled through PopupMenuHelper with mode 3.
     */
    public void setAlbum(View view) {

        ArrayList<ChooseItem> list = new ArrayList<>();
        ChooseItem item1 = new ChooseItem();
        item1.id = 0;
        item1.title = "随心记录";
        list.add(item1);

        // Albums with createtime 0 are left out because the default entry is already first in the
        // list.
        List<album> albums = LitePal.where("createtime<>0").find(album.class);
        for (album album : albums) {
            ChooseItem item = new ChooseItem();
            item.id = album.getCreatetime();
            item.title = album.getName();
            list.add(item);
        }

        PopupMenuHelper helper = new PopupMenuHelper(this, list, 3);

        bottomItemChooseDialog bottomList = new bottomItemChooseDialog(this, helper, list);

        bottomList.popupInfo = new PopupInfo();
        bottomList.show();


    }

    /**
     * Opens the location screen with the current album and record. Its result goes to
     * CallbackDispatcher2 with code 14.
     */
    public void setLocation(View view) {
        Intent intent = new Intent(this, locationActivity.class);
        intent.putExtra("day", album);
        intent.putExtra("record", record);
        activityLauncher.launch(intent, new CallbackDispatcher2(this, 14));
    }

    /**
     * Ends the screen. Without showAnim it simply finishes, with a fade transition unless
     * fromDesktop is set. With showAnim it first shrinks tipsLayout by a circular reveal and calls
     * finish only when that animation ends.
     */
    public final void closeWithAnimation() {


        if (fromDesktop) {
            getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_background)); //设置背景
        }


        if (!getIntent().getBooleanExtra("showAnim", false)) {
            finish();
            if (!fromDesktop)
                overridePendingTransition(R.anim.alpha_hide, R.anim.alpha_hide);
            return;
        }
        // Centre and radii come from the launch intent. end_radius is passed as the starting
        // radius and start_radius as the final one, so the shape runs from the first size to the
        // second. Missing extras count as 0.
        Animator animE = ViewAnimationUtils.createCircularReveal(binding.tipsLayout, getIntent().getIntExtra("x", 0), getIntent().getIntExtra("y", 0), getIntent().getIntExtra("end_radius", 0), getIntent().getIntExtra("start_radius", 0));

        //上方标题栏
        if (!KeyboardUtils.isKeyboardVisible(this)) {
            // The top bar fades out and the background colour blends from backgroundColor to
            // splitLine_Color only when the keyboard is hidden.
            ObjectAnimator animator = ObjectAnimator.ofFloat(
                    binding.topBarLayout,
                    "alpha",
                    1f,
                    0f


            );
            animator.setDuration(350);
            animator.start();

            ValueAnimator colorAnim = ValueAnimator.ofObject(new ArgbEvaluator(),
                    ColorUtil.getAttrColor(this, R.attr.backgroundColor, Color.BLACK),
                    ColorUtil.getAttrColor(this, R.attr.splitLine_Color, Color.BLACK));
            colorAnim.addUpdateListener(new ViewAnimUpdateListener(this, 0));
            colorAnim.setDuration(300);

            colorAnim.start();
        }

        animE.setInterpolator(new AccelerateInterpolator());
        animE.setDuration(400);
        // finish is called from the end listener, so the activity stays alive until the 400 ms
        // reveal completes.
        animE.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                binding.tipsLayout.setVisibility(View.INVISIBLE);
                finish();
            }
        });
        animE.start();
    }


    public void back(View view) {
        closeWithAnimation();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is handled on key-up so it can play the closing animation. Every other key returns
        // false without calling the base class.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                closeWithAnimation();
                return true;

        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();


        // Clearing focus on pause means the text field does not reclaim focus when the screen
        // comes back.
        binding.contentEditText.clearFocus();

    }

    @Override
    public void onResume() {
        super.onResume();


        // Runs only once storage setup is no longer needed and a delayed animation is pending. The
        // value animates from 50 dp down to 0 over 400 ms through ViewAnimUpdateListener mode 1.
        if (!ViewFinder.needsStorageSetup()) {
            if (pendingShowAnim) {
                pendingShowAnim = false;
                ValueAnimator valueAnimator = ValueAnimator.ofObject(new IntEvaluator(), DisplayUtil.dp2px(this, 50.0F), 0);
                valueAnimator.addUpdateListener(new ViewAnimUpdateListener(this, 1));
                valueAnimator.setDuration(400);
                valueAnimator.start();
            }

        }
    }

    /**
     * Opens the storage settings. Coming back runs onResume, which may then play the pending
     * animation.
     */
    public void openSetting(View view) {

        startActivity(new Intent(this, storageSettingActivity.class));
    }

    // 修改当前记录的时间
    public void setDate(View v) {
        // 创建一个Calendar对象，用于获取记录的日期
        Calendar calendar = Calendar.getInstance();
        // The picker opens on the record's current date. DateSetListener2 gets the same Calendar,
        // so the hour and minute are kept when only the date changes.
        calendar.setTimeInMillis(record.getTime_record());
        // 创建一个DatePickerDialog对象，用于显示日期选择器
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DateSetListener2(this, calendar), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // 显示日期选择器
        datePickerDialog.show();
    }

    public void setRecordTime(View view) {
        // 创建一个Calendar对象，用于获取记录的小时和分钟
        Calendar calendar = Calendar.getInstance();
        // The picker opens on the record's current hour and minute. The false argument selects
        // 12-hour display.
        calendar.setTimeInMillis(record.getTime_record());
        // 创建一个TimePickerDialog对象，用于显示时间选择器
        TimePickerDialog timePickerDialog = new TimePickerDialog(this, new TimeSetListener2(this, calendar), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false);
        // 显示时间选择器
        timePickerDialog.show();
    }

    /**
     * Binds picItems to the grid and receives drag events. View type 1 is the add tile, 2 a video
     * and 0 a picture. Tap and remove listeners are built per bind with the bind-time position, so
     * positions must be refreshed after any move.
     */
    public class PictureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements DragListener {
        // 外部界面,供移除回调使用
        public final AldeNixActivity_shortcut activity = AldeNixActivity_shortcut.this;
        public final AldeNixActivity_shortcut outer = AldeNixActivity_shortcut.this;

        @Override
        public int getItemCount() {
            if (picItems == null) {
                return 0;
            } else {
                return picItems.size();
            }
        }

        /**
         * The add tile is recognised by itemType before the path is checked, since its path is
         * never set.
         */
        @Override
        public int getItemViewType(int position) {
            int type = 0;
            if (picItems.get(position).itemType == 10000) {
                type = 1;
            } else if (FileUtils.isVideo(picItems.get(position).path)) {
                type = 2;
            }
            return type;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            // Every holder comes from onCreateViewHolder, which only ever builds
            // PictureViewHolder, so the cast holds for all view types.
            PictureViewHolder pictureViewHolder = (PictureViewHolder) holder;
            if (picItems.get(position).itemType == 10000) {
                pictureViewHolder.pictureContainer.setOnClickListener(new SwitchClickListener(this, 9));
            } else {
                //移除图片
                pictureViewHolder.closeButton.setOnClickListener(new PictureClickListener(this, position, 0));
                pictureViewHolder.image.setOnTouchListener(new TouchActionListener(this, 2));
                pictureViewHolder.image.setOnLongClickListener(new ActionLongClickListener(this, pictureViewHolder, 1));
                // Loads previewPath rather than path. The disk cache keeps only source data when
                // application.useFullCache is set, and both source and transformed images
                // otherwise.
                Glide.with(AldeNixActivity_shortcut.this)
                        .load(picItems.get(position).previewPath)
                        .diskCacheStrategy(application.useFullCache ? com.bumptech.glide.load.engine.DiskCacheStrategy.DATA : com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                        .diskCacheStrategy(application.useFullCache ? com.bumptech.glide.load.engine.DiskCacheStrategy.DATA : com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                        .into(pictureViewHolder.image);

                // 设置图片预览
                pictureViewHolder.image.setOnClickListener(new PictureClickListener(this, position, 1));

            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            switch (viewType) {
                case 1:
                    holder = new PictureViewHolder(LayoutInflater.from(AldeNixActivity_shortcut.this)
                            .inflate(R.layout.item_post_add, parent, false));
                    break;
                case 0: {
                    holder = new PictureViewHolder(
                            LayoutInflater.from(AldeNixActivity_shortcut.this)
                                    .inflate(R.layout.item_post_picture, parent, false)
                    );
                    break;
                }
                case 2: {
                    holder = new PictureViewHolder(
                            LayoutInflater.from(AldeNixActivity_shortcut.this)
                                    .inflate(R.layout.item_post_video, parent, false)
                    );
                    break;
                }
                default:
                    holder = new PictureViewHolder(
                            LayoutInflater.from(AldeNixActivity_shortcut.this)
                                    .inflate(R.layout.item_post_picture, parent, false)
                    );
                    break;
            }
            // Holders are never recycled, so each position always gets freshly inflated views and
            // freshly set listeners.
            holder.setIsRecyclable(false);
            return holder;
        }

        /**
         * ItemTouchHelper reports moves one step at a time, so swapping neighbours keeps picItems
         * in the order shown on screen.
         */
        @Override
        public void onItemMoved(int fromPosition, int toPosition) {
            Collections.swap(picItems, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
        }

        /**
         * A reorder counts as a change: the post button is enabled even with no other edits, and
         * in edit mode the caller is told the item changed.
         */
        @Override
        public void onDragFinished() {
            binding.postButton.setEnabled(true);
            if (isEditMode) {
                resultIntent.putExtra("changeItem", true); //如果是编辑模式,传递结果,通知数据改变
            }
            notifyDataSetChanged(); // rebinds every tile, so its click listeners get its new position
        }

        /**
         * Looks up the image, close button and container by id. Only pictureContainer is used for
         * the add tile and only image and closeButton for media tiles.
         */
        public class PictureViewHolder extends RecyclerView.ViewHolder {
            public ImageView image;
            public View closeButton;
            public View pictureContainer;

            public PictureViewHolder(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.sdv);
                closeButton = itemView.findViewById(R.id.button_close);
                pictureContainer = itemView.findViewById(R.id.item_picture);
            }
        }


    }


    /**
     * Does nothing once storage is set up. Otherwise it marks the animation as pending and
     * schedules DelayedRevealRunnable mode 1 after 400 ms.
     */
    public final void delayShowAnim() {


        if (ViewFinder.needsStorageSetup()) {
            pendingShowAnim = true;
            handler.postDelayed(new DelayedRevealRunnable(this, 1), 400);

        }
    }

    /**
     * 隐藏键盘，清除焦点
     */
    public final void hideKeyboard() {

        // The hide call is skipped unless keyboardShown is true, while focus is cleared in every
        // case.
        if (keyboardShown) {
            KeyboardUtils.hideKeyboard(this);
        }
        binding.contentEditText.clearFocus();


    }

    /**
     * 更新定位信息UI
     */
    public final void updateLocationView() {

        // A record with a location shows its location text and a tinted "used" icon. Otherwise the
        // placeholder label and plain icon are shown.
        if (record.isHasLocation()) {

            if (record.getCityName().equals("")) {
                binding.locationLabel.setText(
                        record.getLocation());
            } else {
                binding.locationLabel.setText(
                        record.getLocation());

            }
            binding.locationLabel.setTextColor(ColorUtil.getAttrColor(this, R.attr.titleColor, Color.BLACK));
            Drawable drawable = getResources().getDrawable(R.drawable.ic_location_used);
            drawable.setTint(ColorUtil.getAttrColor(this, R.attr.titleColor, Color.BLACK));
            binding.locationIcon.setImageDrawable(drawable);
        } else {
            binding.locationLabel.setText("所在位置");
            binding.locationLabel.setTextColor(ColorUtil.getAttrColor(this, R.attr.titleColor, Color.BLACK));
            binding.locationIcon.setImageResource(R.drawable.ic_location);
        }
    }

    /**
     * Shows the record's time on two lines: hours and minutes in 24-hour form (a quarter past two
     * in the afternoon shows as 14:15) and the date in dateFormat.
     */
    public final void updateTimeView() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        Calendar recordDateTime = Calendar.getInstance();
        recordDateTime.setTimeInMillis(record.getTime_record());

        binding.timeTitleText.setText(TimeUtil.format(record.getTime_record(), simpleDateFormat));
        binding.locationTitleText.setText(TimeUtil.format(recordDateTime.getTimeInMillis(), dateFormat));

    }


    /**
     * Writes the record and closes the screen. isNewRecord chooses insert (save) or update by id.
     */
    public final void saveAndFinish(boolean isNewRecord) {
        if (fromDesktop) {
            Toast.makeText(this, "记录完成啦 \uD83C\uDF89", Toast.LENGTH_SHORT).show();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(record.getTime_record());
        record.setYear(calendar.get(Calendar.YEAR));
        // Calendar.MONTH counts from 0, so one is added to store months 1 to 12. The year and
        // month are taken from the record time as it stands at save time.
        record.setMonth(calendar.get(Calendar.MONTH) + 1);
        // Flags the record for sync before the background sync starts below.
        record.setNeedSycn(1);
        if (isNewRecord) {
            record.save();
        } else {
            record.update(record.getId());
        }
        SyncUtils.startRecordAndDeleteSync();
        // The result is set before closeWithAnimation starts, so it is already in place when
        // finish runs at the end of the animation.
        setResult(0, resultIntent);
        closeWithAnimation();

    }
}
