/*
 * Full-screen pager for browsing an album's records one at a time: photos with pinch zoom, videos
 * with a thumbnail and play button. onCreate binds the layout, reads the starting record, album
 * and offset from the launching intent and starts LoadRecordThread with this activity.
 * PageChangeListener forwards page changes, and onPageSelected reloads the shown record from the
 * database and calls refreshInfo to update the counter, text and time. Leaving by the back key
 * returns result 101 with the delete flag, then a background thread runs the upload and
 * remote-delete sync.
 */
package com.elderex.days.galleryCircle.browse;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import app.util.Outlined;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.actions.ActionClickListener;
import app.activityresult.IntentLauncher;

import base.BaseActivity;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.elderex.days.R;
import com.elderex.days.application;
import com.elderex.days.database.album;
import com.elderex.days.database.record_;
import com.elderex.days.myViews.NoScrollViewPager;

import common.TimeUtil;

import config.AppPaths;

import app.databinding.DayCardBinding;

import display.DisplayUtil;

import app.gallery.LoadRecordThread;
import gallery.ScaleListener;

import app.actions.DialogActionClickListener;


import app.upload.ViewFinder;


import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.listener.SwitchClickListener;

import org.litepal.LitePal;

import androidx.viewpager.widget.PagerAdapter;


import app.sync.SyncUtils;

import ui.KeyboardUtils;

public class galleryPicturesBrowseActivity extends BaseActivity {
    /**
     * Full date and time down to seconds, with Chinese unit characters after each field; shared
     * and not thread-safe, so only used on the UI thread.
     */
    public static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒");
    /**
     * Records shown by the pager, one page each; must be set before the pager asks getCount, and
     * currentIndex indexes into it.
     */
    public List<record_> records;

    public PictureBrowseAdapter pagerAdapter;
    // The pager adapter under the name DeleteCallback uses; set together with pagerAdapter.
    public PictureBrowseAdapter adapter;
    public boolean refreshOnDelete = false;
    public record_ currentRecord;
    public album currentAlbum;
    public DayCardBinding binding;
    public record_ selectedRecord;
    public Handler handler = new Handler();
    /**
     * Zoom scale per page position; the entry is removed whenever that page is rebuilt, since the
     * new view starts at 1x.
     */
    public Map<Integer, Integer> pageScales = new HashMap<>();
    /**
     * Index of the shown page, starting at the intent's offset extra; refreshInfo uses it for the
     * counter and the time text.
     */
    public int currentIndex = 0;
    /**
     * Id of the record last loaded in onPageSelected; 0 at start, so the first selection of a
     * record with a non-zero id always loads it.
     */
    public int lastRecordId = 0;

    public boolean flag = false;

    /**
     * Sent back as the delete extra when the screen closes.
     */
    public boolean deleted = false;
    /**
     * Replaced in onCreate by the launching intent, so the result also carries the extras this
     * screen was started with.
     */
    public Intent resultIntent = new Intent();
    /**
     * Which way toggleControls moves the bars next; starts true, so the first toggle takes the
     * else branch.
     */
    public boolean toggled = true;
    /** True while the grid list is shown instead of the pager. */
    public boolean isGridMode = false;

    public galleryPicturesBrowseActivity() {
        new IntentLauncher(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        KeyboardUtils.applyTheme(this);

        View view = getLayoutInflater().inflate(R.layout.activity_gallery, null, false);
        // Each view lookup first stores its id here, so if a lookup returns null the chain falls
        // through to the throw below, naming exactly that view.
        int missingId = R.id.cover2;
        View cover2 = ViewFinder.findChildViewById(view, R.id.cover2);
        if (cover2 != null) {
            missingId = R.id.cover_bottom;
            LinearLayout coverBottom = (LinearLayout) ViewFinder.findChildViewById(view, R.id.cover_bottom);
            if (coverBottom != null) {
                // The inflated root itself is the ConstraintLayout and is passed to the binding
                // twice.
                ConstraintLayout root = (ConstraintLayout) view;
                missingId = R.id.progressBar;
                ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(view, R.id.progressBar);
                if (progressBar != null) {
                    missingId = R.id.recyclerView;
                    RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, R.id.recyclerView);
                    if (recyclerView != null) {
                        missingId = R.id.time;
                        TextView time = (TextView) ViewFinder.findChildViewById(view, R.id.time);
                        if (time != null) {
                            missingId = R.id.title;
                            TextView title = (TextView) ViewFinder.findChildViewById(view, R.id.title);
                            if (title != null) {
                                missingId = R.id.toolBar;
                                Toolbar toolBar = (Toolbar) ViewFinder.findChildViewById(view, R.id.toolBar);
                                if (toolBar != null) {
                                    missingId = R.id.top_layout;
                                    ConstraintLayout topLayout = (ConstraintLayout) ViewFinder.findChildViewById(view, R.id.top_layout);
                                    if (topLayout != null) {
                                        missingId = R.id.view;
                                        View overlay = ViewFinder.findChildViewById(view, R.id.view);
                                        if (overlay != null) {
                                            missingId = R.id.viewpager;
                                            NoScrollViewPager viewpager = (NoScrollViewPager) ViewFinder.findChildViewById(view, R.id.viewpager);
                                            if (viewpager != null) {
                                                binding = new DayCardBinding(root, cover2, coverBottom, root, progressBar,
                                                        recyclerView, time, title, toolBar, topLayout, overlay, viewpager);
                                                // The overlay starts hidden but keeps its layout
                                                // space.
                                                overlay.setVisibility(View.INVISIBLE);
                                                viewpager.addOnPageChangeListener(new app.gallery.PageChangeListener(this));
                                                DayCardBinding currentBinding = binding;
                                                ConstraintLayout rootLayout;
                                                // Both branches pick the same root, so the content
                                                // view is the inflated layout whatever the binding
                                                // type.
                                                switch (currentBinding.type) {
                                                    case 0:
                                                        rootLayout = currentBinding.root;
                                                        break;
                                                    default:
                                                        rootLayout = currentBinding.root;
                                                        break;
                                                }
                                                setContentView(rootLayout);

                                                resultIntent = getIntent();
                                                ((Toolbar) binding.labelTwo).setOnMenuItemClickListener(new app.activityresult.CallbackDispatcher2(this, 10));
                                                ((Toolbar) binding.labelTwo).setNavigationOnClickListener(new SwitchClickListener(this, 4));

                                                currentRecord = (record_) getIntent().getSerializableExtra("record");
                                                currentAlbum = (album) getIntent().getSerializableExtra("day");
                                                // Loads the custom font from the app assets on each
                                                // create and applies it to the date-time text.
                                                final Typeface fontFace = Typeface.createFromAsset(getResources().getAssets(), "Mitype2019-70.ttf");
                                                binding.firstText.setTypeface(fontFace);

                                                currentAlbum = (album) getIntent().getSerializableExtra("day");
                                                // Page to open first; without the extra the pager
                                                // starts at 0.
                                                currentIndex = getIntent().getIntExtra("offset", 0);

                                                //加载记录项目
                                                new LoadRecordThread(this).start();
                                                //设置删除按钮
                                                Outlined.setMenuItemVisible((Toolbar) binding.labelTwo, R.id.delete, true);

                                                // On API 24 and later, setting a VM policy built
                                                // from an empty builder drops the file URI exposure
                                                // check that the platform enables by default, so
                                                // file paths can be passed to other apps in intents.
                                                if (Build.VERSION.SDK_INT >= 24) {
                                                    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                                                    StrictMode.setVmPolicy(builder.build());
                                                }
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
        // Reached only when a required view is missing; the message names the resource id held in
        // missingId.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 夜间模式变化时重建界面
        if (AppPaths.nightMode != KeyboardUtils.isNightMode(this)) {
            // Stores the new mode before recreating, so the recreated screen sees no difference
            // and does not recreate again.
            AppPaths.nightMode = KeyboardUtils.isNightMode(this);
            recreate();
        }
    }

    /**
     * Pager adapter that builds one page per entry of records; the page object it returns is the
     * page view itself.
     */
    public class PictureBrowseAdapter extends PagerAdapter {
        /** The activity, as the page click listeners name it. */
        public final galleryPicturesBrowseActivity activity = galleryPicturesBrowseActivity.this;
        public final galleryPicturesBrowseActivity outer = galleryPicturesBrowseActivity.this;

        @Override
        public int getCount() {
            return records.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            record_ record = records.get(position);

            View itemView;
            // Type 4 records get the video layout, every other type the zoomable photo layout.
            if (record.getType() == 4) {
                itemView = LayoutInflater.from(galleryPicturesBrowseActivity.this).inflate(R.layout.item_gallery_details_video, container, false);
                ImageView imageView = itemView.findViewById(R.id.pic);

                // 加载视频缩略图
                Glide.with(galleryPicturesBrowseActivity.this)
                        .asBitmap()
                        .load(record.getPicture())
                        .placeholder(R.drawable.img_preview)
                        .diskCacheStrategy(application.useCache ? com.bumptech.glide.load.engine.DiskCacheStrategy.DATA : com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                        .error(R.drawable.img_preview)
                        .into(imageView);

                // The play icon and the thumbnail get separate listeners, with codes 7 and 5.
                itemView.findViewById(R.id.play_icon).setOnClickListener(new DialogActionClickListener(this, record, 7));
                imageView.setOnClickListener(new SwitchClickListener(this, 5));
            } else {
                itemView = LayoutInflater.from(galleryPicturesBrowseActivity.this).inflate(R.layout.item_gallery_details, container, false);
                itemView.setTag(position);
                PhotoView pictureView = itemView.findViewById(R.id.pic);
                pictureView.setOnClickListener(new ActionClickListener(this, 6));
                // Zoom steps are 1x, 1.5x and 6x, with min < mid < max.
                pictureView.setScaleLevels(1.0F, 1.5F, 6.0F);
                // With application.useCache set, only the original data is cached on disk;
                // otherwise Glide caches both the original data and the decoded bitmap.
                Glide.with(galleryPicturesBrowseActivity.this)
                        .asBitmap()
                        .load(record.getPicture())
                        .placeholder(R.drawable.img_preview)
                        .diskCacheStrategy(application.useCache ? com.bumptech.glide.load.engine.DiskCacheStrategy.DATA : com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                        .error(R.drawable.img_preview)
                        .into(pictureView);

                // The new page starts at 1x without animation, and any saved scale for this
                // position is dropped before ScaleListener is attached for it.
                pictureView.setScale(1f, false);
                pageScales.remove(position);
                pictureView.setOnScaleChangeListener(new ScaleListener(this, position, 0));
            }

            // The view must be added to the container before it is returned, or the pager shows an
            // empty page.
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returns PagerAdapter.POSITION_NONE, so every notifyDataSetChanged destroys and
            // rebuilds all pages, keeping them in step with records after an entry is removed.
            return -2;
        }
    }

    /**
     * Slides the top bar, footer, imageOne block and second text in opposite directions with 250
     * ms animations. Every target is computed from the view's current Y, so the two branches must
     * stay exact inverses: down 90 dp, down 90 dp, up 60 dp, up 50 dp plus height, against the
     * reverse. The second text's offset uses its height at the moment of each call.
     */
    public static void toggleControls(galleryPicturesBrowseActivity activity) {
        activity.toggled = !activity.toggled;

        if (activity.toggled) {
            float startYTop = activity.binding.firstView.getY();
            float endYTop = startYTop + DisplayUtil.dp2px(activity, 90); // 向下移动
            ObjectAnimator topAnimator = ObjectAnimator.ofFloat(activity.binding.firstView, "y", startYTop, endYTop);
            Outlined.startAnimator(topAnimator, 250);

            float startYBottom = activity.binding.footerLayout.getY();
            float endYBottom = startYBottom + DisplayUtil.dp2px(activity, 90); // 向下移动
            ObjectAnimator bottomAnimator = ObjectAnimator.ofFloat(activity.binding.footerLayout, "y", startYBottom, endYBottom);
            Outlined.startAnimator(bottomAnimator, 250);


            float startY2 = ((LinearLayout) activity.binding.imageOne).getY();
            float endY2 = startY2 - DisplayUtil.dp2px(activity, 60); // 向上移动
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(((LinearLayout) activity.binding.imageOne), "y", startY2, endY2);
            Outlined.startAnimator(animator2, 250);

            float startY3 = activity.binding.secondText.getY();
            // The height term carries the text past its own size beyond the 50 dp; e.g. a 40 px
            // tall text moves 50 dp plus 40 px.
            float endY3 = startY3 - DisplayUtil.dp2px(activity, 50) - activity.binding.secondText.getHeight(); // 向上移动
            ObjectAnimator animator3 = ObjectAnimator.ofFloat(activity.binding.secondText, "y", startY3, endY3);
            // Unlike the other three animators, this one is configured directly, with an
            // accelerate-decelerate curve.
            animator3.setDuration(250).setInterpolator(new AccelerateDecelerateInterpolator());
            animator3.start();


        } else {
            float startYTop = activity.binding.firstView.getY();
            float endYTop = startYTop - DisplayUtil.dp2px(activity, 90); // 向上移动
            ObjectAnimator topAnimator = ObjectAnimator.ofFloat(activity.binding.firstView, "y", startYTop, endYTop);
            Outlined.startAnimator(topAnimator, 250);

            float startYBottom = activity.binding.footerLayout.getY();
            float endYBottom = startYBottom - DisplayUtil.dp2px(activity, 90); // 向上移动
            ObjectAnimator bottomAnimator = ObjectAnimator.ofFloat(activity.binding.footerLayout, "y", startYBottom, endYBottom);
            Outlined.startAnimator(bottomAnimator, 250);


            float startY2 = ((LinearLayout) activity.binding.imageOne).getY();
            float endY2 = startY2 + DisplayUtil.dp2px(activity, 60); // 向下移动
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(((LinearLayout) activity.binding.imageOne), "y", startY2, endY2);
            Outlined.startAnimator(animator2, 250);

            float startY3 = activity.binding.secondText.getY();
            float endY3 = startY3 + DisplayUtil.dp2px(activity, 50) + activity.binding.secondText.getHeight(); // 向下移动
            ObjectAnimator animator3 = ObjectAnimator.ofFloat(activity.binding.secondText, "y", startY3, endY3);
            animator3.setDuration(250).setInterpolator(new AccelerateDecelerateInterpolator());
            animator3.start();
        }
    }

    /**
     * Opens the text viewer with only text and time extras and no record, so that screen hides its
     * delete item and cannot delete.
     */
    public void openText(View view) {
        Intent intent = new Intent(this, textBrowseActivity.class);
        intent.putExtra("text", currentRecord.getText());
        intent.putExtra("time", currentRecord.getTime_record());
        startActivity(intent);
    }

    /**
     * Sets the result before finish, so the caller receives code 101 and the delete flag. The sync
     * thread starts after finish and is not tied to the activity; it calls uploadRecords first,
     * then deleteRemoteRecords, in that order.
     */
    public final void exitAndCleanUp() {
        resultIntent.putExtra("delete", deleted);
        setResult(101, resultIntent);
        finish();

        new Thread() {
            @Override
            public void run() {
                super.run();
                SyncUtils.uploadRecords();
                SyncUtils.deleteRemoteRecords();
            }
        }.start();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                exitAndCleanUp();
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The title is empty for a single record, otherwise a 1-based counter; e.g. currentIndex 2 of
     * 5 records shows 3/5.
     */
    public final void refreshInfo() {
        if (records.size() == 1) {
            ((Toolbar) binding.labelTwo).setTitle("");
        } else {
            ((Toolbar) binding.labelTwo).setTitle((currentIndex + 1) + "/" + records.size());
        }
        // Text counts as absent when it is null, empty or the literal string NULL; INVISIBLE
        // rather than GONE keeps the layout from shifting between pages.
        if (currentRecord.getText() == null || "NULL".equals(currentRecord.getText()) || currentRecord.getText().isEmpty()) {
            binding.secondText.setVisibility(View.INVISIBLE);
        } else {
            binding.secondText.setVisibility(View.VISIBLE);
            binding.secondText.setText(currentRecord.getText());
        }
        // The time comes from the list entry at currentIndex, formatted with DATE_TIME_FORMAT.
        binding.firstText.setText(TimeUtil.format(records.get(currentIndex).getTime_record(), DATE_TIME_FORMAT));
    }

    public final void finishBrowse() {
        exitAndCleanUp();
    }

    public final void refreshGallery() {
        refreshInfo();
    }

    /**
     * Shows the total, e.g. 共12个瞬间 for twelve records.
     */
    public final void updateTitleCount() {
        ((Toolbar) binding.labelTwo).setTitle("共" + records.size() + "个瞬间");
    }

    /**
     * Called with the newly shown page; the database is only queried when the record id differs
     * from the last one loaded, so returning to the same record reuses currentRecord.
     */
    public final void onPageSelected(int position) {
        selectedRecord = records.get(position);
        if (selectedRecord.getId() != lastRecordId) {
            lastRecordId = records.get(position).getId();
            // Reads the row from LitePal by id instead of using the list entry.
            currentRecord = LitePal.find(record_.class, lastRecordId);
        }
        refreshInfo();
    }

}
