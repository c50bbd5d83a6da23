/*
 * Shows one stored day record, chosen by the "id" intent extra, tinted with its color. A
 * TimeThread recomputes the countdown once a second and posts the digits to the main-thread
 * handler. onResume and onPause start and stop that thread and pause or resume the looping
 * background sound. A reusable bottom sheet lists musicList in a three-column grid and shares
 * mediaPlayer with the activity. setPic sends the record's picture to a square crop, and
 * onActivityResult saves the result as the cover, updates the record and starts an upload.
 */
package com.elderex.days.dayList;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import app.dispatch.DeferredUiTask;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.upload.ViewFinder;

import common.TimeUtil;

import com.bumptech.glide.Glide;
import com.ixuea.android.downloader.DownloadService;
import com.lxj.xpopup.core.BottomPopupView;
import com.elderex.days.R;
import com.elderex.days.application;
import com.elderex.days.database.day;
import com.elderex.days.myViews.TasksCompletedView;
import com.elderex.days.myViews.particleView.ParticleCircleView;
import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.UCropMultipleActivity;


import de.hdodenhof.circleimageview.CircleImageView;

import base.BaseActivity;

import playback.TimeUpdateRunnable;

import databinding.ActivityDayDetailsBinding;

import app.sync.SyncUtils;

import app.activityresult.IntentLauncher;

import app.click.MultiClickListener;

import app.days.listener.DownloadClickListener;

import util.ImageSaver;

import config.AppPaths;

import ui.KeyboardUtils;

import util.ScreenUtils;

import com.lxj.xpopup.core.PopupInfo;

import com.ixuea.android.downloader.callback.DownloadManager;

import java.io.File;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class dayDetailsActivity extends BaseActivity {
    @SuppressLint("NonConstantResourceId")
    public ActivityDayDetailsBinding binding;
    /**
     * onPause and onDestroy clear this and onResume sets it; TimeThread keeps looping only while
     * it is set.
     */
    public boolean running = true;
    public Handler handler = new Handler();
    public ObjectAnimator animator;

    /**
     * The single View parameter gives this the signature an android:onClick handler needs.
     */
    public void back(View view) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //停止页面检测
        running = false;
        // Stops the particle view's animation so it does not keep running after the screen is
        // gone.
        binding.dimPleView.animator.cancel();

        // 关闭线程
        if (timeThread != null) {
            timeThread.interrupt();
            timeThread = null;
        }

        // Unlike onPause, this does not set musicWasPlaying, since the screen will not resume.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            // 修改播放按钮的图标为开始图标
            updateMusicIcon(false);
            mediaPlayer.pause(); // 暂停音乐
        }
        // The dialog's destroy override stops and releases the shared mediaPlayer.
        if (musicDialog!=null){
            musicDialog.destroy();
        }
        if (animator != null) {
            animator.cancel();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        running = true;
        //启动页面检测
        timeThread = new TimeThread();
        timeThread.start();
        handler.postDelayed(new DeferredUiTask(this, 10), 600);

        // Restarts only what onPause paused; clearing the flag first keeps a later resume from
        // restarting a sound the user stopped.
        if (mediaPlayer != null && musicWasPlaying) {
            musicWasPlaying = false;
            updateMusicIcon(true); // 更新按钮图标为播放中
            mediaPlayer.start(); // 恢复音乐的播放状态
        }

        // Removes the file named by tempFilePath each time the screen returns to the foreground.
        if(new File(tempFilePath).exists()){
            new File(tempFilePath).delete();
        }
    }


    /** Whether the background sound plays, as the sheet's play button reads and flips it. */
    public boolean musicPlaying = false;

    /**
     * Changes only the icon and leaves musicPlaying alone, unlike updateMusicIcon below.
     */
    public final void updateMusicState(boolean isPlaying) {
        binding.buttonMusic.setImageResource(isPlaying ? R.drawable.ic_button_music : R.drawable.ic_button_music_off);
    }

    /**
     * Keeps musicPlaying and the button icon in step, so later reads of the flag match what is
     * shown.
     */
    public final void updateMusicIcon(boolean isPlaying) {
        musicPlaying = isPlaying;
        if (isPlaying) {
            binding.buttonMusic.setImageResource(R.drawable.ic_button_music);
        } else {
            binding.buttonMusic.setImageResource(R.drawable.ic_button_music_off);
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //夜间模式更新
        if (AppPaths.nightMode != KeyboardUtils.isNightMode(this)){
            AppPaths.nightMode = KeyboardUtils.isNightMode(this);
            recreate();
        }
    }

    /**
     * Written on the main thread and read in TimeThread's loop condition, hence volatile.
     */
    public volatile TimeThread timeThread;

    @Override
    public void onPause() {
        super.onPause();
        running = false;

        // 关闭线程
        if (timeThread != null) {
            timeThread.interrupt();
            timeThread = null;
        }
        // Records that sound was playing, so onResume can restart it and set the icon back.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            // 修改播放按钮的图标为开始图标
            updateMusicIcon(false);
            mediaPlayer.pause(); // 暂停音乐
            musicWasPlaying = true;
        }
        if (animator != null) {
            animator.cancel();
        }
    }

    /**
     * 计算线程
     */
    @SuppressLint("SetTextI18n")
    public class TimeThread extends Thread {
        public final static int defaultValue = 0;
        /**
         * Holds the enclosing activity for code that receives this thread, such as the update
         * runnable.
         */
        public final dayDetailsActivity activity = dayDetailsActivity.this;

        @Override
        public void run() {
            super.run();
            // Comparing against timeThread lets a replaced thread stop on its own, even if
            // onResume has already set running back to true.
            while (running && timeThread == this) {
                //获取动态化参数更新的数据
                currentDay.initTimeDetails();
                // toCharArray builds new arrays on each pass, so the posted runnable keeps its own
                // copy while the next pass computes fresh values.
                char[] text = currentDay.getTextForDetails().toCharArray();
                char[] nums = currentDay.getDayForDetails().toCharArray();
                //发送UI更新请求
                handler.post(new TimeUpdateRunnable(this, nums, text, 2));

                //延时1秒进行循环操作
                try {
                    // An interrupt from onPause or onDestroy cuts this sleep short, so the loop
                    // condition is checked again at once.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    // Catching the exception clears the interrupt status, so leaving the loop
                    // depends on running and on this still being the current timeThread.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 数据库对象
     */
    public day currentDay;

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KeyboardUtils.applyTheme(this);
        boolean nightMode = AppPaths.nightMode;

        // Inflated with no parent, so rootView is only attached when setContentView runs below.
        View rootView = getLayoutInflater().inflate(R.layout.activity_day_details, null, false);
        // 查找布局中的各个控件，缺失时抛出异常
        int id;
        // Each lookup sets id before searching. The first view that is not found breaks out of
        // this labelled block with id still naming it, and the code after the block turns it into
        // an exception.
        missingId:
        {
            id = R.id.buttonMusic;
            ImageView buttonMusic = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (buttonMusic == null) {
                break missingId;
            }
            id = R.id.date;
            TextView date = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }
            id = R.id.day0;
            TextView day0 = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (day0 == null) {
                break missingId;
            }
            id = R.id.day1;
            TextView day1 = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (day1 == null) {
                break missingId;
            }
            id = R.id.day2;
            TextView day2 = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (day2 == null) {
                break missingId;
            }
            id = R.id.day3;
            TextView day3 = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (day3 == null) {
                break missingId;
            }
            id = R.id.day4;
            TextView day4 = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (day4 == null) {
                break missingId;
            }
            id = R.id.day_layout0;
            ConstraintLayout dayLayout0 = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
            if (dayLayout0 == null) {
                break missingId;
            }
            id = R.id.day_layout1;
            ConstraintLayout dayLayout1 = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
            if (dayLayout1 == null) {
                break missingId;
            }
            id = R.id.day_layout2;
            ConstraintLayout dayLayout2 = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
            if (dayLayout2 == null) {
                break missingId;
            }
            id = R.id.day_layout3;
            ConstraintLayout dayLayout3 = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
            if (dayLayout3 == null) {
                break missingId;
            }
            id = R.id.day_layout4;
            ConstraintLayout dayLayout4 = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
            if (dayLayout4 == null) {
                break missingId;
            }
            id = R.id.dimPleView;
            ParticleCircleView dimPleView = (ParticleCircleView) ViewFinder.findChildViewById(rootView, id);
            if (dimPleView == null) {
                break missingId;
            }
            id = R.id.hour0;
            TextView hour0 = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (hour0 == null) {
                break missingId;
            }
            id = R.id.hour1;
            TextView hour1 = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (hour1 == null) {
                break missingId;
            }
            id = R.id.imageView25;
            ImageView imageView25 = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (imageView25 == null) {
                break missingId;
            }
            id = R.id.linearLayout5;
            LinearLayout linearLayout5 = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (linearLayout5 == null) {
                break missingId;
            }
            id = R.id.minute0;
            TextView minute0 = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (minute0 == null) {
                break missingId;
            }
            id = R.id.minute1;
            TextView minute1 = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (minute1 == null) {
                break missingId;
            }
            id = R.id.profile_image;
            CircleImageView profileImage = (CircleImageView) ViewFinder.findChildViewById(rootView, id);
            if (profileImage == null) {
                break missingId;
            }
            // The layout's root must be a ConstraintLayout, or this cast throws.
            ConstraintLayout root = (ConstraintLayout) rootView;
            id = R.id.second0;
            TextView second0 = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (second0 == null) {
                break missingId;
            }
            id = R.id.second1;
            TextView second1 = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (second1 == null) {
                break missingId;
            }
            id = R.id.textView17;
            TextView textView17 = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (textView17 == null) {
                break missingId;
            }
            id = R.id.textView18;
            TextView textView18 = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (textView18 == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.view10;
            View view10 = ViewFinder.findChildViewById(rootView, id);
            if (view10 == null) {
                break missingId;
            }
            id = R.id.view11;
            View view11 = ViewFinder.findChildViewById(rootView, id);
            if (view11 == null) {
                break missingId;
            }
            id = R.id.view12;
            View view12 = ViewFinder.findChildViewById(rootView, id);
            if (view12 == null) {
                break missingId;
            }
            id = R.id.view13;
            View view13 = ViewFinder.findChildViewById(rootView, id);
            if (view13 == null) {
                break missingId;
            }
            id = R.id.view14;
            View view14 = ViewFinder.findChildViewById(rootView, id);
            if (view14 == null) {
                break missingId;
            }
            id = R.id.view15;
            View view15 = ViewFinder.findChildViewById(rootView, id);
            if (view15 == null) {
                break missingId;
            }
            id = R.id.view16;
            View view16 = ViewFinder.findChildViewById(rootView, id);
            if (view16 == null) {
                break missingId;
            }
            id = R.id.view17;
            View view17 = ViewFinder.findChildViewById(rootView, id);
            if (view17 == null) {
                break missingId;
            }
            id = R.id.view18;
            View view18 = ViewFinder.findChildViewById(rootView, id);
            if (view18 == null) {
                break missingId;
            }
            id = R.id.view19;
            View view19 = ViewFinder.findChildViewById(rootView, id);
            if (view19 == null) {
                break missingId;
            }
            id = R.id.view9;
            View view9 = ViewFinder.findChildViewById(rootView, id);
            if (view9 == null) {
                break missingId;
            }
            // root is passed twice, filling two constructor parameters with the same layout.
            binding = new ActivityDayDetailsBinding(root, buttonMusic, date, day0, day1, day2, day3, day4,
                    dayLayout0, dayLayout1, dayLayout2, dayLayout3, dayLayout4, dimPleView, hour0, hour1,
                    imageView25, linearLayout5, minute0, minute1, profileImage, root, second0, second1,
                    textView17, textView18, title, view10, view11, view12, view13, view14, view15, view16,
                    view17, view18, view19, view9);
            // The content view is set before anything reads from the binding below.
            setContentView(root);

            //加载当前day
            currentDay = LitePal.find(day.class, getIntent().getIntExtra("id", 0));
            // Runs once here, before the date text below and before the TimeThread started in
            // onResume read the record.
            currentDay.initTimes();

            //全局设置背景色
            binding.background0.setBackgroundColor(currentDay.getColor());
            binding.background1.setBackgroundColor(currentDay.getColor());
            binding.background2.setBackgroundColor(currentDay.getColor());
            binding.background3.setBackgroundColor(currentDay.getColor());
            binding.background4.setBackgroundColor(currentDay.getColor());
            binding.background5.setBackgroundColor(currentDay.getColor());
            binding.background6.setBackgroundColor(currentDay.getColor());
            binding.background7.setBackgroundColor(currentDay.getColor());
            binding.background8.setBackgroundColor(currentDay.getColor());
            binding.background9.setBackgroundColor(currentDay.getColor());
            binding.background10.setBackgroundColor(currentDay.getColor());

            binding.title.setText(currentDay.getTitle());
            // The pattern gives a four-digit year and two-digit month and day, each followed by
            // its Chinese unit character.
            SimpleDateFormat formatter_target = new SimpleDateFormat("yyyy年MM月dd日");
            binding.date.setText(TimeUtil.format(currentDay.getTargetDay_long(), formatter_target));

            //绑定封面
            Glide.with(this).load(new File(currentDay.getPath_cover_details()).exists() ? currentDay.getPath_cover_details() : currentDay.getPicture_cut()).diskCacheStrategy(application.alternateOptions ? com.bumptech.glide.load.engine.DiskCacheStrategy.DATA : com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).placeholder(R.drawable.img_preview).override(500).error(currentDay.getPicture_cut()).into(binding.coverImage);

            // Besides the color, the cover loaded just above prefers path_cover_details when that
            // file exists and otherwise uses picture_cut, which is also its error fallback.
            binding.linearLayout.setBackgroundColor(currentDay.getColor());
            binding.day0.setTextColor(currentDay.getColor());
            binding.day1.setTextColor(currentDay.getColor());
            binding.day2.setTextColor(currentDay.getColor());
            binding.day3.setTextColor(currentDay.getColor());
            binding.day4.setTextColor(currentDay.getColor());

            binding.hour0.setTextColor(currentDay.getColor());
            binding.hour1.setTextColor(currentDay.getColor());
            binding.minute0.setTextColor(currentDay.getColor());
            binding.minute1.setTextColor(currentDay.getColor());
            binding.second0.setTextColor(currentDay.getColor());
            binding.second1.setTextColor(currentDay.getColor());

            // The manager is taken from the application context, which outlives this activity.
            this.downloader = DownloadService.getDownloadManager(getApplicationContext());

            // Started last, after binding, currentDay and downloader are assigned, and it is
            // handed this activity.
            LoadMusicThread loadMusicThread = new LoadMusicThread(this);
            loadMusicThread.start();
            // The return skips the throw, which is reached only through a break out of the block.
            return;
        }
        String resourceName = rootView.getResources().getResourceName(id);
        // The message names the resource of the first view that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }



    /**
     * Created lazily and set to loop by the dialog's onCreate. The dialog's destroy stops and
     * releases it, while onPause and onDestroy only pause it.
     */
    public MediaPlayer mediaPlayer;
    public boolean musicWasPlaying = false; // 标记是否在暂停状态下音乐是播放状态

    @SuppressLint("NonConstantResourceId")
    public void setMusic(View v) {

        // The dialog is created once and reused, so its views and adapter survive between
        // openings. Each opening gets fresh PopupInfo.
        if (musicDialog == null) {
            musicDialog = new chooseMusicDialog(this);
        }
        PopupInfo popupInfo = new PopupInfo();

        musicDialog.popupInfo = popupInfo;
        musicDialog.show();
    }



    /**
     * BgmCallback compares this with the "bgm" value in MMKV before acting on a finished download.
     */
    public int selectedIndex = 0;
    public boolean musicLoaded = false;
    public int pendingIndex = -1;
    /** Position of the marked track in musicList, -1 for none. */
    public int lastMusicIndex = -1;
    /** True while a marked track is chosen to play. */
    public boolean resumed = false;
    public static final int DEFAULT_FLAG = 0;
    public DownloadManager downloader;
    public static final int DEFAULT_INDEX = 0;
    public List<MusicItem> musicList;
    public MusicItem selectedMusic;
    public chooseMusicDialog musicDialog;

    /**
     * Each call names a new output file after the current time in milliseconds, so earlier crops
     * are not overwritten.
     */
    public void setPic(View v) {
        // 获取新图片
        cropFilePath = AppPaths.imageDir + System.currentTimeMillis() + ".png";
        // 判断文件夹是否存在，不存在则创建
        if (!new File(AppPaths.imageDir).exists()) {
            // mkdirs also creates any missing parent folders.
            new File(AppPaths.imageDir).mkdirs();
        }
        // 获取目标源
        cropOutputUri = Uri.fromFile(new File(cropFilePath));
        // 导入素材
        String pathBefore = currentDay.getPicture();
        File fileBefore = new File(pathBefore);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //provider authorities
            cropInputUri = FileProvider.getUriForFile(this, "com.elderex.days.fileprovider", fileBefore);
        } else {
            cropInputUri = Uri.fromFile(fileBefore);
        }

        // 常规配置项
        Bundle bundle = new Bundle();
        // 存放参数
        bundle.putBoolean(com.yalantis.ucrop.UCrop.Options.EXTRA_SHOW_CROP_FRAME, false); //裁剪框的边框是否显示
        // The frame color is set even though the line above hides the frame.
        bundle.putInt(com.yalantis.ucrop.UCrop.Options.EXTRA_CROP_FRAME_COLOR, Color.parseColor("#000000"));

        // 组装裁剪参数并打开裁剪界面
        Intent intent = new Intent();
        Bundle cropOptions = new Bundle();
        cropOptions.putParcelable("com.yalantis.ucrop.InputUri", cropInputUri);
        cropOptions.putParcelable("com.yalantis.ucrop.OutputUri", cropOutputUri);
        cropOptions.putAll(bundle);
        // A 1:1 aspect ratio and a 1000 by 1000 cap make the saved cover square and at most 1000
        // pixels a side.
        cropOptions.putFloat("com.yalantis.ucrop.AspectRatioX", 1.0F);
        cropOptions.putFloat("com.yalantis.ucrop.AspectRatioY", 1.0F);
        cropOptions.putInt("com.yalantis.ucrop.MaxSizeX", 1000);
        cropOptions.putInt("com.yalantis.ucrop.MaxSizeY", 1000);
        // cropOptions holds only the keys put above and none of them is this key, so dataSource is
        // null and UCropActivity is the one chosen.
        ArrayList<String> dataSource = cropOptions.getStringArrayList("com.yalantis.ucrop.CropTotalDataSource");
        intent.setClass(this, dataSource != null && dataSource.size() > 1 ? UCropMultipleActivity.class : UCropActivity.class);
        intent.putExtras(cropOptions);
        // Request code 69 is the one onActivityResult checks before handling a crop.
        startActivityForResult(intent, 69);
    }

    /**
     * Set in setPic and read again in onActivityResult as the place the cropped bitmap is saved.
     */
    public String cropFilePath = "";
    public Uri cropOutputUri, cropInputUri;

    public class MusicItem {
        public String name;
        public int resId;
        /**
         * The adapter reads this flag to choose the highlighted background for a tile.
         */
        public boolean selected = false;

        // 添加一个索引字段
        public int index;

        public MusicItem(int index) {
            this.index = index;
        }

        // 本地音频文件路径
        public String getLocalPath() {
            return AppPaths.musicDir + name + ".mp3";
        }

        /**
         * Returns the same value as getLocalPath.
         */
        public String getPath() {
            return getLocalPath();
        }

        /**
         * The download address is a fixed base followed by name and ".mp3".
         */
        public String getRemoteUrl() {
            return "https://cdn.example/app/music/WhiteNoise/" + name + ".mp3";
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the crop request is handled; a cancelled crop changes
        // nothing.
        if (resultCode == RESULT_OK && requestCode == 69) {
            // The cropped image is read back from the output URI that uCrop returns.
            final Uri resultUri = data.getParcelableExtra(com.yalantis.ucrop.UCrop.EXTRA_OUTPUT_URI);
            if (resultUri != null) {
                try {
                    Toast.makeText(this, "裁剪成功", Toast.LENGTH_SHORT).show();
                    Bitmap bitmap;
                    // try-with-resources closes the stream even if decoding throws.
                    try (InputStream in = getContentResolver().openInputStream(resultUri)) {
                        bitmap = BitmapFactory.decodeStream(in);
                    }
                    //更新图片
                    ImageSaver.saveBitmap(cropFilePath, bitmap);
                    // 显示图片
                    Glide.with(this).load(cropFilePath).diskCacheStrategy(application.alternateOptions ? com.bumptech.glide.load.engine.DiskCacheStrategy.DATA : com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).placeholder(R.drawable.img_preview).error(R.drawable.img_preview).override(500).error(currentDay.getPicture_cut()).into(binding.coverImage);
                    // The stored path is the one onCreate prefers for the cover whenever that file
                    // exists.
                    currentDay.setPath_cover_details(cropFilePath);
                    // Saves the changed record under its own id before the upload starts, so the
                    // upload reads the new path.
                    currentDay.update(currentDay.getId());
                    SyncUtils.startDayUpload();
                } catch (Exception e) {
                    // Any failure in reading, saving or updating the record ends up here as a
                    // toast showing the exception.
                    Toast.makeText(this, "裁剪图片出错:" + e, Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        }
    }

    public String tempFilePath = "";

    /**
     * A bottom sheet for picking the background sound. It reads and writes the activity's
     * musicList, selectedMusic and mediaPlayer directly.
     */
    public class chooseMusicDialog extends BottomPopupView {
        public final dayDetailsActivity activity = dayDetailsActivity.this;
        public final dayDetailsActivity this$0 = dayDetailsActivity.this;

        public RecyclerView recyclerView;
        public TextView titleView;
        public android.widget.ImageView playButton;

        public Context context;
        public ProgressBar progressBar;

        /**
         * Stops and releases the shared player; the activity's onDestroy calls this when the
         * dialog exists.
         */
        @Override
        public void destroy() {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
            }
        }


        public chooseMusicDialog(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        public int getImplLayoutId() {
            return R.layout.bottom_choose_music;
        }

        @Override
        public int getMaxHeight() {
            return ScreenUtils.getScreenHeight(getContext());
        }

        @Override
        public void onCreate() {
            // Looks up the sheet's views from the bottom_choose_music layout.
            recyclerView = findViewById(R.id.recyclerView_target);
            playButton = findViewById(R.id.button_play);
            progressBar = findViewById(R.id.progressBar2);
            titleView = findViewById(R.id.title);

            // Three tracks are laid out per row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setNestedScrollingEnabled(false);
            MusicAdapter musicAdapter = new MusicAdapter();
            recyclerView.setAdapter(musicAdapter);
            // When a track is already chosen, the sheet opens with its title and a pause icon on
            // the play button.
            if (selectedMusic != null) {
                titleView.setText(selectedMusic.name);
                playButton.setVisibility(VISIBLE);
                playButton.setImageResource(R.drawable.ic_pause_music_white);
            }
            playButton.setOnClickListener(new MultiClickListener(this, 3));

            // The player is created only once and set to loop, so a chosen sound repeats until it
            // is stopped or paused.
            if (mediaPlayer == null) {
                // 初始化MediaPlayer
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setLooping(true);
            }


        }

        public class MusicAdapter extends RecyclerView.Adapter<MusicAdapter.MusicViewHolder> {
            public final chooseMusicDialog dialog = chooseMusicDialog.this;

            @NonNull
            @Override
            public MusicAdapter.MusicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new MusicAdapter.MusicViewHolder(LayoutInflater.from(context).inflate(R.layout.item_music, parent, false));
            }

            @SuppressLint({"NonConstantResourceId", "SetTextI18n"})
            @Override
            public void onBindViewHolder(@NonNull MusicAdapter.MusicViewHolder holder, @SuppressLint("RecyclerView") int position) {

                // Each tile shows musicList at its position, with the item's name and icon.
                MusicItem musicItem = musicList.get(position);
                holder.titleView.setText(musicItem.name);
                holder.iconView.setImageResource(musicItem.resId);
                // Only a selected item gets the circle background, and every other tile is reset,
                // so recycled views do not keep an old highlight.
                if (musicItem.selected) {
                    holder.bgView.setImageResource(R.drawable.bg_circle_music_select);
                } else {
                    holder.bgView.setImageResource(R.drawable.bg_music);
                }

                // 点击事件处理
                holder.itemLayout.setOnClickListener(new DownloadClickListener(this, musicItem, position, holder));
            }

            @Override
            public int getItemCount() {
                // The tile count follows musicList, so the list must be set before the grid is
                // laid out.
                return musicList.size();
            }

            public class MusicViewHolder extends RecyclerView.ViewHolder {

                public TasksCompletedView progressView;
                public ImageView bgView;
                public ImageView iconView;
                public TextView titleView;
                public androidx.constraintlayout.widget.ConstraintLayout itemLayout;

                /**
                 * Views are looked up once per holder here and reused each time a tile is bound.
                 */
                public MusicViewHolder(@NonNull View itemView) {
                    super(itemView);
                    titleView = itemView.findViewById(R.id.title);
                    progressView = itemView.findViewById(R.id.progressBar);
                    itemLayout = itemView.findViewById(R.id.item_music);
                    iconView = itemView.findViewById(R.id.icon);
                    bgView = itemView.findViewById(R.id.bg);
                }
            }
        }

    }


    public dayDetailsActivity() {
        // 仅需构造，无需保留引用
        new IntentLauncher(this);
    }

}
