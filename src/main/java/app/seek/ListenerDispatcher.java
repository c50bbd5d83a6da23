/*
 * Lets one class act as the listener for many unrelated interfaces. The constructor stores a
 * target object and an integer type, and each callback casts target to the class it works on.
 * Callbacks with more than one body switch on type to choose which one runs. The bodies act on the
 * target directly: location results, palette colors, scroll and spring-back title fades, cover
 * downloads, picker choices, fast-scroll touches, and a time-to-sample mapping for FLAC seeking.
 * No state is kept between calls beyond target and type.
 */
package app.seek;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import common.ColorStates;
import common.ConfirmDialog;
import config.AppPaths;
import app.cover.CoverDownloadCallback;
import app.click2.EmojiDialogState;
import app.days.listeners.SaveBitmapThread;
import app.activityresult.LaunchCallback;
import app.listeners.LocationItem;
import app.member.VipUtils;
import app.sync.SyncUtils;

import com.elderex.days.database.pic_cover;
import com.elderex.days.dayControll.editLabelsActivity;
import com.elderex.days.daysCover.CoverDownloadActivity;
import com.elderex.days.daysCover.CoverListFragment;
import com.elderex.days.dialog.bottomItemChooseDialog;
import com.elderex.days.festivals.FestivalLoadThread;
import com.elderex.days.festivals.festivalsActivity;
import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity;
import com.elderex.days.main.MainActivity;
import com.elderex.days.myViews.springbackLaytout.SpringBackLayout;
import com.elderex.days.setting.DIY.DiyEmojiDownloadActivity;
import com.elderex.days.setting.DIY.DiyFunctionsActivity;
import com.elderex.days.setting.DIY.ItemStyleActivity;
import com.elderex.days.setting.storageSettingActivity;
import com.elderex.days.share.GlassCardFragment;
import com.elderex.days.share.PostcardFragment;
import com.elderex.days.share.shareActivity;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.util.Calendar;
import java.util.Objects;

import com.google.android.exoplayer2.extractor.FlacStreamMetadata;

import org.litepal.LitePal;

/**
 * Shared listener implementation; {@code type} selects which callback body runs.
 */
public final class ListenerDispatcher implements o4.a_2.d, com.elderex.days.dayControll.editLabelsActivity.LabelEditAdapter.ItemCallback, CoverListFragment.CoverListener, me.zhanghai.android.fastscroll.Predicate, EmojiDialogState.DialogCallback, com.elderex.days.dialog.bottomItemChooseDialog.ItemChooseCallback, LaunchCallback, SpringBackLayout.SpringBackListener, androidx.palette.graphics.Palette.PaletteAsyncListener, NestedScrollView.OnScrollChangeListener, app.addday.AddDayState.Target {
    /**
     * Cast in each callback to the class that callback expects; a type that does not match its
     * target's class fails with ClassCastException when the callback runs.
     */
    public final Object target;
    /**
     * Selects the body in callbacks that switch on it; onScrollChange, downloadCover, test and c
     * ignore it.
     */
    public final int type;
    /** The same object, as the add-day click names it. */
    public final Object owner;

    /**
     * Type 6 takes a location-picker result for AldeNixActivity; every other type treats
     * target as a MainActivity.DayAdapter.
     */
    @Override
    public final void onResult(Object first, Object second) {
        switch (type) {
            case 6: {
                AldeNixActivity this_ = (AldeNixActivity) target;
                Integer requestCode = (Integer) first;
                Intent data = (Intent) second;
                int i = AldeNixActivity.DEFAULT_VALUE;
                Objects.requireNonNull(this_);
                // A null result leaves the post and the location button untouched.
                if (data != null) {
                    this_.binding.locationButton.setEnabled(true);
                    // Only request code 101 updates the post; other codes return after re-enabling
                    // the button.
                    if (requestCode.intValue() == 101) {
                        LocationItem location = (LocationItem) data.getSerializableExtra("location");
                        // Choosing the entry titled 不显示位置 clears the location flag and leaves the
                        // earlier location fields as they were.
                        if (!location.title.equals("不显示位置")) {
                            this_.post.setHasLocation_db(1);
                            // Shown text is the title alone when cityname is empty, else
                            // cityname·title.
                            this_.post.setLocation(location.cityname.isEmpty() ? location.title : location.cityname + "·" + location.title);
                            if (!location.location.equals("")) {
                                // location is a comma-separated pair with longitude first; e.g.
                                // "116.4,39.9" sets longitude 116.4 and latitude 39.9, and an
                                // empty string leaves both unchanged.
                                String[] split = location.location.split(",");
                                this_.post.setLongitude(Double.parseDouble(split[0]));
                                this_.post.setLatitude(Double.parseDouble(split[1]));
                            }
                            // Four hyphen-joined parts, with adname blanked when cityname already
                            // contains it; e.g. P, C, C, X gives P-C--X.
                            this_.post.setAddress(location.pname + "-" + location.cityname + "-" + (!location.cityname.contains(location.adname) ? location.adname : "") + "-" + location.address);
                            this_.post.setCityName(location.cityname);
                        } else {
                            this_.post.setHasLocation_db(0);
                        }
                        // Runs whether the flag was set or cleared, so the view follows the post
                        // either way.
                        this_.updateLocationView();
                        return;
                    }
                    return;
                }
                return;
            }
            default:
                MainActivity.DayAdapter this_2 = (MainActivity.DayAdapter) target;
                Integer requestCode2 = (Integer) first;
                Intent data2 = (Intent) second;
                Objects.requireNonNull(this_2);
                // Only an active plus membership leads to anything, by telling the main activity
                // through onVipActivated.
                if (VipUtils.isPlusActive()) {
                    MainActivity mainActivity = this_2.activity;
                    int i2 = MainActivity.DEFAULT_PAGE;
                    mainActivity.onVipActivated();
                    return;
                }
                return;
        }
    }

    /**
     * target and owner get the same reference, so they never differ.
     */
    public ListenerDispatcher(Object obj, int i) {
        this.type = i;
        this.target = obj;
        this.owner = obj;
    }

    @Override
    public final void onGenerated(androidx.palette.graphics.Palette source) {
        switch (type) {
            case 10:
                DiyFunctionsActivity.IconColorListener listener = (DiyFunctionsActivity.IconColorListener) target;
                Objects.requireNonNull(listener);
                int[] colors = ColorStates.extractColors(source);
                listener.activity.imageChanged = false;
                // Type 10 stores the first extracted color under IconColor and clears
                // imageChanged. It then reapplies the cover color, marks headerSycn, broadcasts
                // action 11 on the MainActivity action and uploads the header.
                MMKV.defaultMMKV().encode("IconColor", colors[0]);
                listener.activity.applyCoverColor();
                MMKV.defaultMMKV().encode("headerSycn", true);
                Intent intent = new Intent();
                intent.putExtra("action", 11);
                intent.setAction("MainActivity");
                listener.activity.sendBroadcast(intent);
                SyncUtils.uploadHeader();
                return;
            case 13:
                GlassCardFragment.ColorListener colorListener = (GlassCardFragment.ColorListener) target;
                Objects.requireNonNull(colorListener);
                int[] glassColors = ColorStates.extractColors(source);
                GlassCardFragment glassCardFragment = colorListener.fragment;
                int i = glassColors[0];
                // The first extracted color is kept on the fragment as well as painted, and the
                // background view is shown only after it is colored.
                glassCardFragment.mBackgroundColor = i;
                glassCardFragment.binding.backgroundView.setBackgroundColor(i);
                colorListener.fragment.binding.backgroundView.setVisibility(View.VISIBLE);
                return;
            default:
                // Same steps as type 13, but the color goes to PostcardFragment.backgroundColor.
                PostcardFragment.ColorListener colorListener2 = (PostcardFragment.ColorListener) target;
                Objects.requireNonNull(colorListener2);
                int[] postcardColors = ColorStates.extractColors(source);
                PostcardFragment postcardFragment = colorListener2.fragment;
                int i2 = postcardColors[0];
                postcardFragment.backgroundColor = i2;
                postcardFragment.binding.backgroundView.setBackgroundColor(i2);
                colorListener2.fragment.binding.backgroundView.setVisibility(View.VISIBLE);
                return;
        }
    }

    @Override
    public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        storageSettingActivity storagesettingactivity = (storageSettingActivity) target;
        // Adds each vertical delta, so selectedIndex follows the net scroll distance.
        storagesettingactivity.selectedIndex += scrollY - oldScrollY;
        int i = storagesettingactivity.scrollThresholdPx;
        // Past scrollThresholdPx the large title is hidden. isSaving marks that the toolbar is
        // showing, so the fade-in starts once per crossing rather than on every event.
        if (storagesettingactivity.selectedIndex > i) {
            storagesettingactivity.binding.largeTitle.setAlpha(0.0f);
            if (storagesettingactivity.isSaving) {
                return;
            }
            // A running fade is cancelled before a new one replaces it.
            ObjectAnimator objectAnimator = storagesettingactivity.animator;
            if (objectAnimator != null) {
                objectAnimator.cancel();
            }
            storagesettingactivity.binding.toolbar.setAlpha(1.0f);
            storagesettingactivity.binding.toolbar.setVisibility(View.VISIBLE);
            storagesettingactivity.isSaving = true;
            storagesettingactivity.animator = ObjectAnimator.ofFloat(storagesettingactivity.binding.toolbarTitle, "alpha", 0.0f, 1.0f);
        } else {
            // Below the threshold the large title fades with raw scrollY, reaching 0 at half the
            // threshold; e.g. threshold 100 and scrollY 25 give alpha 0.5.
            storagesettingactivity.binding.largeTitle.setAlpha(1.0f - ((float) scrollY / i * 2.0f));
            // Only the first event back under the threshold fades the toolbar out, starting from
            // its current alpha.
            if (!storagesettingactivity.isSaving) {
                return;
            }
            ObjectAnimator objectAnimator2 = storagesettingactivity.animator;
            if (objectAnimator2 != null) {
                objectAnimator2.cancel();
            }
            storagesettingactivity.isSaving = false;
            ViewGroup toolbar = storagesettingactivity.binding.toolbar;
            storagesettingactivity.animator = ObjectAnimator.ofFloat(toolbar, "alpha", toolbar.getAlpha(), 0.0f);
        }
        // Reached only when the state flipped; both fades last 200 ms.
        storagesettingactivity.animator.setDuration(200L);
        storagesettingactivity.animator.start();
    }

    @Override
    public final void onAnimationProgress(double d, float f) {
        // Type 8 and the default run the same title fade on different activities.
        switch (type) {
            case 8:
                DiyEmojiDownloadActivity this_ = (DiyEmojiDownloadActivity) target;
                int i = DiyEmojiDownloadActivity.defaultIndex;
                Objects.requireNonNull(this_);
                // A zero second argument leaves the title as it is.
                if (f == 0.0f) {
                    return;
                }
                // Progress is scaled by 5, and scaled values of exactly 1 or 5 are skipped. For
                // example, 0.1 gives 0.5 and alpha 0.25, 0.2 gives 1 and no change, and 0.3 hides
                // the title.
                double d2 = d * 5.0d;
                if (((float) d2) == 1.0f || ((float) d2) == 5.0f) {
                    return;
                }
                if (d2 > 1.0d) {
                    this_.binding.titleLayout.setAlpha(0.0f);
                    return;
                } else {
                    this_.binding.titleLayout.setAlpha(1.0f - (((float) d2) * 1.5f));
                    return;
                }
            default:
                ItemStyleActivity this_2 = (ItemStyleActivity) target;
                int i2 = ItemStyleActivity.DEFAULT_VALUE;
                Objects.requireNonNull(this_2);
                if (f == 0.0f) {
                    return;
                }
                double d3 = d * 5.0d;
                if (((float) d3) == 1.0f || ((float) d3) == 5.0f) {
                    return;
                }
                if (d3 > 1.0d) {
                    this_2.binding.titleLayout.setAlpha(0.0f);
                    return;
                } else {
                    this_2.binding.titleLayout.setAlpha(1.0f - (((float) d3) * 1.5f));
                    return;
                }
        }
    }

    @Override
    public final void downloadCover(pic_cover cover) {
        CoverDownloadActivity coverDownloadActivity = (CoverDownloadActivity) target;
        int i = CoverDownloadActivity.FIRST_INDEX;
        Objects.requireNonNull(coverDownloadActivity);
        // An existing local file is returned as the result directly.
        if (!new File(cover.getLocalUrl()).exists()) {
            boolean found = false;
            String localPath = "";
            // Reuse the first stored record that already has a local file path
            for (pic_cover cached : LitePal.where("url=?", cover.getLocalUrl()).find(pic_cover.class)) {
                // A stored record counts only if its localUrl is non-null and contains a dot.
                if (cached.getLocalUrl() != null && cached.getLocalUrl().contains(".")) {
                    localPath = cached.getLocalUrl();
                    found = true;
                    break;
                }
            }
            if (!found) {
                // Download source is url, or localUrl when url is null or empty; the target is a
                // millisecond-stamped png under coverDir.
                String url = (cover.getUrl() == null || cover.getUrl().isEmpty()) ? cover.getLocalUrl() : cover.getUrl();
                String path = AppPaths.coverDir + "pic_" + System.currentTimeMillis() + ".png";
                com.ixuea.android.downloader.domain.DownloadInfo task = new com.ixuea.android.downloader.domain.DownloadInfo();
                // An empty source throws DownloadException with code 0 before any task is handed
                // to the downloader.
                if (TextUtils.isEmpty(url)) {
                    throw new com.ixuea.android.downloader.exception.DownloadException(0, "uri cannot be null.");
                }
                task.setUri(url);
                if (TextUtils.isEmpty(path)) {
                    throw new com.ixuea.android.downloader.exception.DownloadException(1, "path cannot be null.");
                }
                task.setPath(path);
                System.currentTimeMillis();
                // TextUtils.isEmpty(null) is true, so the id is always the source url.
                task.setId(TextUtils.isEmpty(null) ? url : null);
                ConfirmDialog confirmDialog = new ConfirmDialog();
                confirmDialog.show(coverDownloadActivity, "下载服务", "正在下载封面至本地", 100);
                com.ixuea.android.downloader.callback.DownloadManager manager = coverDownloadActivity.downloader;
                manager.download(task);
                task.setDownloadListener(new CoverDownloadCallback(coverDownloadActivity, confirmDialog, url, task));
                // This path returns without setting a result or finishing; the callback receives
                // the activity, dialog, url and task.
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("path", localPath);
            // Result code 10 carries the chosen file under "path".
            coverDownloadActivity.setResult(10, intent);
        } else {
            Intent intent2 = new Intent();
            intent2.putExtra("path", cover.getLocalUrl());
            coverDownloadActivity.setResult(10, intent2);
        }
        // Both paths that skip the download finish the activity after setting the result.
        coverDownloadActivity.FinishActivity(null);
    }

    @Override
    public final void onItemChosen(int index, String text) {
        switch (type) {
            case 5:
                festivalsActivity festivalsactivity = (festivalsActivity) target;
                // Indices 0 to 2 set the label; any other index still sets currentType but leaves
                // the label as it was.
                festivalsactivity.currentType = index;
                if (index == 0) {
                    festivalsactivity.binding.typeLabel.setText("节日节气");
                } else if (index == 1) {
                    festivalsactivity.binding.typeLabel.setText("节日");
                } else if (index == 2) {
                    festivalsactivity.binding.typeLabel.setText("二十四节气");
                }
                // The calendar is reset to now before the loader thread starts.
                festivalsactivity.calendar = Calendar.getInstance();
                new FestivalLoadThread(festivalsactivity).start();
                return;
            case 9:
                DiyFunctionsActivity this_2 = (DiyFunctionsActivity) target;
                int i2 = DiyFunctionsActivity.DEFAULT_MODE;
                Objects.requireNonNull(this_2);
                // Index 0 stores true and any other index false; the label then reads the value
                // back with a default of true.
                MMKV.defaultMMKV().encode("default_start", index == 0);
                this_2.binding.startModeText.setText(MMKV.defaultMMKV().decodeBool("default_start", true) ? "日子" : "夕拾");
                return;
            default:
                shareActivity shareactivity = (shareActivity) target;
                int i3 = shareActivity.NO_STYLE;
                Objects.requireNonNull(shareactivity);
                // Creates the share_card folder under rootDir on first use.
                if (!new File(AppPaths.rootDir + "share_card/").exists()) {
                    new File(AppPaths.rootDir + "share_card/").mkdirs();
                }
                // Capture runs on the calling thread; the save runs on SaveBitmapThread with the
                // chosen index and a millisecond-stamped path.
                Bitmap bitmap = shareactivity.currentFragment.captureBitmap();
                String path = AppPaths.rootDir + "share_card/" + System.currentTimeMillis() + ".png";
                new SaveBitmapThread(shareactivity, path, bitmap, index).start();
                return;
        }
    }

    @Override
    public final boolean test(Object obj) {
        // Result is the dragging state after this event is handled.
        me.zhanghai.android.fastscroll.FastScroller scroller = (me.zhanghai.android.fastscroll.FastScroller) target;
        MotionEvent event = (MotionEvent) obj;
        // A disabled scrollbar never intercepts.
        if (!scroller.mScrollbarEnabled) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        Rect rect = scroller.getPadding();
        int action = event.getAction();
        // Actions follow MotionEvent codes: 0 down, 1 up, 2 move, 3 cancel.
        if (action != 0) {
            // Up or cancel ends any drag.
            if (action == 1 || action == 3) {
                scroller.setDragging(false);
            } else if (action == 2) {
                // A move starts a drag only when one isn't already underway, the down point was on
                // the track, and vertical travel exceeds the touch slop.
                if (!scroller.mDragging && scroller.isInViewTouchTarget(scroller.mTrackView, scroller.mDownX, scroller.mDownY) && Math.abs(y - scroller.mDownY) > scroller.mTouchSlop) {
                    if (scroller.isInViewTouchTarget(scroller.mThumbView, scroller.mDownX, scroller.mDownY)) {
                        // Grabbing the thumb keeps its offset and anchors at the last y, so the
                        // thumb does not jump.
                        scroller.mDragStartY = scroller.mLastY;
                        scroller.mDragStartThumbOffset = scroller.mThumbOffset;
                    } else {
                        scroller.mDragStartY = y;
                        // Otherwise the thumb is centred under the finger; e.g. y 300, top padding
                        // 20 and thumb height 40 give offset 260.
                        scroller.mDragStartThumbOffset = (int) ((y - rect.top) - (scroller.mThumbHeight / 2.0f));
                        scroller.scrollToThumbOffset(scroller.mDragStartThumbOffset);
                    }
                    scroller.setDragging(true);
                }
                if (scroller.mDragging) {
                    // Thumb offset follows the finger's travel since the drag began.
                    scroller.scrollToThumbOffset(((int) (y - scroller.mDragStartY)) + scroller.mDragStartThumbOffset);
                }
            }
        } else {
            scroller.mDownX = x;
            scroller.mDownY = y;
            // A fully transparent track cannot start a drag on down.
            if (scroller.mTrackView.getAlpha() > 0.0f) {
                View view = scroller.mTrackView;
                // Track bounds are shifted by the host view's scroll so they compare with the
                // touch coordinates.
                int scrollX = scroller.mView.getScrollX();
                int scrollY = scroller.mView.getScrollY();
                // Touch lands inside the visible thumb
                if (x >= view.getLeft() - scrollX && x < view.getRight() - scrollX && y >= view.getTop() - scrollY && y < view.getBottom() - scrollY) {
                    scroller.mDragStartY = y;
                    if (scroller.isInViewTouchTarget(scroller.mThumbView, x, y)) {
                        scroller.mDragStartThumbOffset = scroller.mThumbOffset;
                    } else {
                        scroller.mDragStartThumbOffset = (int) ((y - rect.top) - (scroller.mThumbHeight / 2.0f));
                        scroller.scrollToThumbOffset(scroller.mDragStartThumbOffset);
                    }
                    scroller.setDragging(true);
                }
            }
        }
        // Recorded on every event; a later move that grabs the thumb uses it as the drag origin.
        scroller.mLastY = y;
        return scroller.mDragging;
    }

    @Override
    public final long c(long time) {
        // Maps a time to a sample number using the stream metadata that FrameSeeker passes as
        // target for type 0.
        return ((FlacStreamMetadata) target).getSampleNumber(time);
    }
}
