/*
 * Routes many unrelated UI, media and activity-result callbacks through one class: each instance
 * holds an owner object and a case number fixed at construction, and every callback method casts
 * the owner to the one type it expects before acting on it. Methods serving several owner types
 * switch on the case number to pick the branch and the owner's type; methods without a switch
 * ignore it. A dispatcher built with an owner of the wrong type for the callback that fires fails
 * with a ClassCastException. Branches mostly update the owner's views, write preferences to MMKV,
 * send "MainActivity" broadcasts or start activities.
 */
package app.activityresult;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.Toolbar;
import app.dispatch.DeferredUiTask;
import androidx.core.widget.NestedScrollView;
import app.dispatch.UiUpdateTask;
import app.dispatch.UiResultTask;
import androidx.recyclerview.widget.RecyclerView;

import app.activityresult.LaunchCallback;
import app.gallery.DeleteCallback;
import app.gallery.handlers.GalleryOffsetThread;
import app.listeners.LocationItem;
import app.member.VipUtils;
import config.AppPaths;
import app.sync.SyncUtils;
import common.ColorStates;
import common.ConfirmDialog;
import common.ShareHelper;

import com.elderex.days.BigEvent.BigEventActivity;
import com.elderex.days.R;
import com.elderex.days.database.box;
import com.elderex.days.database.day;
import com.elderex.days.dayControll.editLabelsActivity;
import com.elderex.days.dayList.DayListActivity;
import com.elderex.days.dialog.bottomItemChooseDialog;
import com.elderex.days.festivals.festivalDetailsActivity;
import com.elderex.days.festivals.festivalsActivity;
import com.elderex.days.galleryCircle.browse.galleryPicturesBrowseActivity;
import com.elderex.days.galleryCircle.location.LocationAdapter;
import com.elderex.days.galleryCircle.location.SearchLocationActivity;
import com.elderex.days.galleryCircle.location.locationActivity;
import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity_shortcut;
import com.elderex.days.main.MainActivity;
import com.elderex.days.myViews.NoScrollViewPager;
import com.elderex.days.myViews.springbackLaytout.SpringBackLayout;
import com.elderex.days.setting.DIY.DiyFunctionsActivity;
import com.elderex.days.setting.DIY.diyDayActivity;
import com.elderex.days.setting.SettingActivity;
import com.elderex.days.setting.storageSettingActivity;
import com.elderex.days.share.GlassPosterFragment;
import com.elderex.days.share.PosterFragment;
import com.elderex.days.share.shareActivity;
import com.elderex.days.sycn.WebdavDialog;
import com.elderex.days.sycn.webdavActivity;
import com.tencent.mmkv.MMKV;

import app.playback.b0_2;
import com.google.android.exoplayer2.Format;

import l4.h_2;

import l5.j_2;

import le.f_2;

import me.jfenn.colorpickerdialog.dialogs.ColorPickerDialog;
import me.jfenn.colorpickerdialog.interfaces.OnColorPickedListener;

import org.litepal.LitePal;

import com.hjq.permissions.OnPermissionCallback;

import player.codec.m_2;
import player.codec.q_2;

import java.io.File;
import java.io.Serializable;
import java.util.List;

public final class CallbackDispatcher2 implements ActivityResultCallback, b0_2.e_2, q_2.g_2, h_2.a_2, LaunchCallback,
        editLabelsActivity.LabelEditAdapter.ItemCallback, OnColorPickedListener, com.google.android.material.tabs.c_2.b_2,
        bottomItemChooseDialog.ItemChooseCallback, Toolbar.OnMenuItemClickListener, LocationAdapter.OnItemClickListener, OnPermissionCallback,
        SpringBackLayout.SpringBackListener, NestedScrollView.OnScrollChangeListener, androidx.palette.graphics.Palette.PaletteAsyncListener, WebdavDialog.ConfirmListener, f_2.b_2 {

    /**
     * Selects the branch in onAnimationProgress, onColorPicked, onActivityResult, onItemChosen and
     * onResult; for example 0 in onActivityResult means the owner is a LaunchCallback.
     */
    private final int caseId;
    /**
     * The object every callback acts on; its runtime type must match the cast in whichever method
     * fires, and with a case number that type differs per branch.
     */
    public final Object owner;

    public CallbackDispatcher2(Object owner, int caseId) {
        this.caseId = caseId;
        this.owner = owner;
    }

    /**
     * Hands a finished task back to the owning queue: under the lock on queue.b, the task is reset
     * through l(), stored at slot h of array f with h advanced, and then queue.h() runs. Keeping
     * the store, the increment and the notify inside one block stops another thread holding the
     * same lock from seeing h moved before the slot is filled. Slot h must lie inside f, or the
     * store throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public void c(h_2 e) {
        l5.c_2 queue = (l5.c_2) owner;
        j_2 task = (j_2) e;

        synchronized (queue.b) {
            task.l();
            queue.f[queue.h++] = task;
            queue.h();
        }
    }

    /**
     * Turns the boolean test m_2.e(Format) into an int: 1 when it holds, 0 when it does not, and
     * -1 when it throws q_2.c_2, so callers can tell a failed check from a negative one.
     */
    @Override
    public int j(Object item) {
        var dis = (Format) owner;
        var mt = (m_2) item;
        int code;
        try {
            code = mt.e(dis) ? 1 : 0;
        } catch (q_2.c_2 c) {
            code = -1;
        }
        return code;
    }

    /**
     * Takes the first colour that ColorStates extracts from the palette, stores it on the fragment
     * so later code can read backgroundColor, then paints and reveals the colour background view.
     */
    @Override
    public void onGenerated(androidx.palette.graphics.Palette palette) {
        GlassPosterFragment.ImageTarget dis = (GlassPosterFragment.ImageTarget) owner;
        int[] colorARRAY = ColorStates.extractColors(palette);
        dis.fragment.backgroundColor = colorARRAY[0];
        dis.fragment.binding.colorBackground.setBackgroundColor(dis.fragment.backgroundColor);
        dis.fragment.binding.colorBackground.setVisibility(View.VISIBLE);
    }

    /**
     * Fades a layout out as a spring-back animation progresses; nothing changes while previousTime
     * is 0. The offset is interpolatedTime scaled by 5, and exact offsets of 1 or 5 are skipped.
     */
    @Override
    public void onAnimationProgress(double interpolatedTime, float previousTime) {
        switch (caseId) {
            case 18 -> {
                // Bottom bar alpha falls at 1.5 per unit of offset: interpolatedTime 0.1 gives
                // offset 0.5 and alpha 1 - 0.75 = 0.25; any offset above 1 hides it fully.
                diyDayActivity dis = (diyDayActivity) owner;
                if (previousTime != 0) {
                    float offset = (float) (interpolatedTime * 5);
                    if (offset != 1 && offset != 5) {
                        ViewGroup bottomLayout = dis.binding.bottomLayout;
                        if (offset > 1) {
                            bottomLayout.setAlpha(0);
                        } else {
                            bottomLayout.setAlpha(1 - offset * 1.5f);
                        }
                    }
                }
            }
            default -> {
                // Header and its title fade together at 2 per unit of offset, and only while
                // selectedIndex is at most 50: interpolatedTime 0.05 gives offset 0.25 and alpha
                // 0.5.
                storageSettingActivity dis = (storageSettingActivity) owner;
                if (previousTime != 0 && dis.selectedIndex <= 50) {
                    float offset = (float) (interpolatedTime * 5);
                    if (offset != 1 && offset != 5) {
                        if (offset > 1) {
                            dis.binding.headerTitle.setAlpha(0);
                            dis.binding.headerLayout.setAlpha(0);
                        } else {
                            ViewGroup headerLayout = dis.binding.headerLayout;
                            float alpha = 1 - offset * 2;
                            headerLayout.setAlpha(alpha);
                            dis.binding.headerTitle.setAlpha(alpha);
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles the gallery browser's toolbar items for the current record and returns false for
     * every item, including the ones it handles.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        galleryPicturesBrowseActivity dis = (galleryPicturesBrowseActivity) owner;
        switch (item.getItemId()) {
            // The confirm message switches on record type 4 versus any other type; DeleteCallback
            // receives the dialog so it can act on it after the choice.
            case R.id.delete -> {
                ConfirmDialog confirmDialog = new ConfirmDialog();
                confirmDialog.show(dis, "提示",
                        dis.selectedRecord.getType() == 4 ? "你是否想删除这个视频？" : "你是否想删除这张照片？",
                        "删除", "取消", new DeleteCallback(dis, confirmDialog));
            }
            case R.id.open -> {
                // Opens the picture at currentIndex in an outside viewer; a path that no longer
                // exists only shows a toast.
                String picture = dis.records.get(dis.currentIndex).getPicture();
                File file = new File(picture);
                if (file.exists()) {
                    Uri uri;
                    if (AppPaths.useDocumentUri && picture.contains("Android/data")) {
                        // files under Android/data are opened through the external storage document provider
                        String[] parts = picture.replaceAll("/storage/emulated/0/Android/data", "").split("/");
                        StringBuilder builder = new StringBuilder("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata/document/primary%3AAndroid%2Fdata");
                        for (String part : parts) {
                            if (part.length() != 0) {
                                builder.append("%2F");
                                builder.append(part);
                            }
                        }
                        uri = Uri.parse(builder.toString());
                    } else {
                        uri = Uri.fromFile(file);
                    }
                    // The MIME type is image/jpeg whatever the file's extension; the grant flags
                    // let the receiving app read and write the URI, and NEW_TASK starts it in its
                    // own task.
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    intent.setDataAndType(uri, "image/jpeg");
                    dis.startActivity(intent);
                } else {
                    Toast.makeText(dis, "图片不存在", Toast.LENGTH_SHORT).show();
                }
            }
            case R.id.share -> ShareHelper.shareImage(dis, dis.records.get(dis.currentIndex).getPicture());
            // Toggles between pager and grid by looking at the pager's current visibility, and
            // persists the choice under "galleryGrid" so the mode can be restored later.
            case R.id.viewType -> {
                if (((NoScrollViewPager) dis.binding.pager).getVisibility() == View.VISIBLE) {
                    // the grid mode
                    dis.isGridMode = true;
                    MMKV.defaultMMKV().encode("galleryGrid", true);
                    ((Toolbar) dis.binding.toolbar).getMenu().findItem(R.id.viewType).setIcon(R.drawable.ic_toolbar_viewpager);
                    dis.updateTitleCount();
                    ((NoScrollViewPager) dis.binding.pager).setVisibility(View.INVISIBLE);
                    // The list fades from alpha 0 to 1 over 600 ms while the pager is hidden, and
                    // the list jumps back to its first item.
                    app.util.Outlined.startAnimator(ObjectAnimator.ofFloat((RecyclerView) dis.binding.listView, "alpha",
                            new float[]{0.0F, 1.0F}), 600L);
                    dis.binding.tabLayout.setVisibility(View.INVISIBLE);
                    ((RecyclerView) dis.binding.listView).setVisibility(View.VISIBLE);
                    ((RecyclerView) dis.binding.listView).scrollToPosition(0);
                    app.util.Outlined.setMenuItemVisible((Toolbar) dis.binding.toolbar, R.id.more, false);
                } else {
                    // the viewpager mode
                    dis.isGridMode = false;
                    // Back in pager mode, the toolbar titles are cleared and the pager returns to
                    // page 0 without animation before it fades in over 600 ms.
                    MMKV.defaultMMKV().encode("galleryGrid", false);
                    ((Toolbar) dis.binding.toolbar).setSubtitle("");
                    ((Toolbar) dis.binding.toolbar).setTitle("");
                    ((Toolbar) dis.binding.toolbar).getMenu().findItem(R.id.viewType).setIcon(R.drawable.ic_toolbar_grid_white);
                    ((NoScrollViewPager) dis.binding.pager).setCurrentItem(0, false);
                    dis.binding.titleLayout.setVisibility(View.VISIBLE);
                    dis.binding.bottomLayout.setVisibility(View.VISIBLE);
                    dis.binding.tabLayout.setVisibility(View.VISIBLE);
                    ((RecyclerView) dis.binding.listView).setVisibility(View.INVISIBLE);
                    app.util.Outlined.startAnimator(ObjectAnimator.ofFloat((NoScrollViewPager) dis.binding.pager, "alpha",
                            new float[]{0.0F, 1.0F}), 600L);
                    ((NoScrollViewPager) dis.binding.pager).setVisibility(View.VISIBLE);
                    // Pager mode re-shows four menu items (more, delete, share, open), while grid
                    // mode hides only more.
                    app.util.Outlined.setMenuItemVisible((Toolbar) dis.binding.toolbar, R.id.more, true);
                    app.util.Outlined.setMenuItemVisible((Toolbar) dis.binding.toolbar, R.id.delete, true);
                    app.util.Outlined.setMenuItemVisible((Toolbar) dis.binding.toolbar, R.id.share, true);
                    app.util.Outlined.setMenuItemVisible((Toolbar) dis.binding.toolbar, R.id.open, true);
                }
            }
            default -> {
            }
        }

        return false;
    }

    @Override
    public void onGranted(List permissions, boolean all) {
        // The locating flag is set before startLocate runs; the permission list and the
        // all-granted flag are not consulted.
        locationActivity dis = (locationActivity) owner;
        dis.locating = true;
        dis.startLocate();
    }

    /**
     * A denial changes nothing, so the location activity keeps its prior state.
     */
    @Override
    public void onDenied(List permissions, boolean all) {

    }

    /**
     * Applies a picked colour to whichever owner the case number selects; the dialog argument is
     * unused.
     */
    @Override
    public void onColorPicked(Object dialog, int color) {
        switch (caseId) {
            case 6 -> {
                // Writes the same colour as both light and dark colour, saves the row by its id,
                // syncs, and redraws only the row at currentPosition.
                DayListActivity dis = (DayListActivity) owner;
                dis.currentDay.setColor_dark(color);
                dis.currentDay.setColor(color);
                day currentDay = dis.currentDay;
                currentDay.update(currentDay.getId());
                SyncUtils.syncDays();
                dis.adapter.notifyItemChanged(dis.currentPosition);
            }
            case 17 -> {
                // The new icon colour is saved and the main screen is told via broadcast action
                // 11; headerSycn is set true before uploadHeader runs.
                DiyFunctionsActivity dis = (DiyFunctionsActivity) owner;
                MMKV.defaultMMKV().encode("IconColor", color);
                dis.refreshIconColor();
                Intent intent = new Intent();
                intent.putExtra("action", 11);
                intent.setAction("MainActivity");
                dis.sendBroadcast(intent);
                MMKV.defaultMMKV().encode("headerSycn", true);
                SyncUtils.uploadHeader();

            }
            default -> {
                // Stores the colour on the share object as well as on the current fragment and the
                // preview swatch, so a later fragment can read it.
                shareActivity dis = (shareActivity) owner;
                dis.shareObject.highlightColor = color;
                dis.currentFragment.setColor(color);
                dis.binding.colorPreview.setBackgroundColor(color);
            }
        }
    }

    /**
     * Case 0 unwraps an ActivityResult into its result code and data and forwards them to the
     * owner LaunchCallback, which is how IntentLauncher delivers results; any other case ignores
     * the result and reloads the albums.
     */
    @Override
    public void onActivityResult(Object result) {
        switch (caseId) {
            case 0 -> {
                LaunchCallback dis = (LaunchCallback) owner;
                dis.onResult(((ActivityResult) result).getResultCode(), ((ActivityResult) result).getData());
            }
            default -> {
                MainActivity.AlbumAdapter dis = (MainActivity.AlbumAdapter) owner;
                dis.activity.loadAlbums();
            }
        }

    }


    /**
     * Dispatches a bottom-sheet choice by position; positions with no branch do nothing.
     */
    @Override
    public void onItemChosen(int position, String text) {
        switch (caseId) {
            case 8 -> {
                festivalDetailsActivity dis = (festivalDetailsActivity) owner;
                switch (position) {
                    case 0 -> {

                        // Position 0 posts task 16 after 200 ms; positions 1 and 2 first redraw
                        // the current page and then post their task after 400 ms, giving the
                        // redraw time to land.
                        dis.handler.postDelayed(new DeferredUiTask(dis, 16), 200L);
                    }
                    case 1 -> {

                        dis.pagerAdapter.notifyItemChanged(dis.currentPosition);
                        dis.handler.postDelayed(new UiResultTask(dis, 9), 400L);
                    }
                    case 2 -> {

                        dis.pagerAdapter.notifyItemChanged(dis.currentPosition);
                        dis.handler.postDelayed(new UiUpdateTask(dis, 6), 400L);
                    }
                }
            }
            default -> {
                PosterFragment dis = (PosterFragment) owner;
                // Only position 0 is handled; it toggles the title layout between visible and
                // invisible.
                if (position == 0) {
                    View titleLayout = dis.binding.titleLayout;
                    // INVISIBLE keeps the border's space in the layout, so toggling does not shift
                    // the poster.
                    titleLayout.setVisibility(titleLayout.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
                }
            }
        }

    }

    @Override
    public void onConfirm() {
        // Runs the unused-file scan once the WebDAV dialog is confirmed.
        webdavActivity dis = (webdavActivity) owner;
        dis.scanUnusedFiles();
    }

    /**
     * Switches the settings screen between a large title and a compact toolbar title as the page
     * scrolls.
     */
    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        SettingActivity dis = (SettingActivity) owner;
        // The scroll distance accumulates each delta onto the stored total and is mirrored into
        // pendingRequest; moving from 100 to 130 adds 30.
        int distance = dis.scrollDistance = scrollY - oldScrollY + dis.scrollDistance;
        dis.pendingRequest = distance;
        int threshold = dis.titleThreshold;
        ObjectAnimator animator;
        if (distance > threshold) {
            dis.binding.largeTitle.setAlpha(0.0F);
            // The isTitleShown guard starts an animation only when the state flips, so repeated
            // scroll events past the threshold do not restart it.
            if (dis.isTitleShown) {
                return;
            }
            // A running animator is cancelled first, so two animators never drive the title alpha
            // at once.
            ObjectAnimator previous = dis.titleAnimator;
            if (previous != null) {
                previous.cancel();
            }
            dis.binding.toolbarLayout.setAlpha(1.0F);
            dis.binding.toolbarLayout.setVisibility(View.VISIBLE);
            dis.isTitleShown = true;
            animator = ObjectAnimator.ofFloat(dis.binding.toolbarTitle, "alpha", new float[]{0.0F, 1.0F});
        } else {
            // The float cast makes the division fractional: with threshold 200 and scrollY 50 the
            // large title gets alpha 0.75.
            dis.binding.largeTitle.setAlpha(1.0F - (float) scrollY / threshold);
            if (!dis.isTitleShown) {
                return;
            }
            ObjectAnimator previous = dis.titleAnimator;
            if (previous != null) {
                previous.cancel();
            }
            dis.isTitleShown = false;
            ViewGroup toolbarLayout = dis.binding.toolbarLayout;
            // Fading starts from the toolbar's current alpha, so a half-finished fade-in reverses
            // smoothly.
            animator = ObjectAnimator.ofFloat(toolbarLayout, "alpha", new float[]{toolbarLayout.getAlpha(), 0.0F});
        }
        // The animator is kept on the activity so the next state change can cancel it.
        dis.titleAnimator = animator;
        animator.setDuration(200L);
        dis.titleAnimator.start();
    }

    @Override
    public void onItemClick(int position, LocationItem item) {
        // Returns the tapped location in the "location" extra with result code 102 and closes the
        // search screen.
        SearchLocationActivity dis = (SearchLocationActivity) owner;
        Intent intent = new Intent();
        intent.putExtra("location", item);
        dis.setResult(102, intent);
        dis.finish();
    }

    /**
     * Consumes a result code and Intent for the owner chosen by the case number; a null Intent
     * makes every case except the default do nothing.
     */
    @Override
    public void onResult(Object resultOrdinal, Object intentObject) {
        switch (caseId) {
            case 14 -> {
                AldeNixActivity_shortcut dis = (AldeNixActivity_shortcut) owner;
                Integer result = (Integer) resultOrdinal;
                Intent intent = (Intent) intentObject;
                if (intent != null) {
                    // The location button is re-enabled for any non-null result, but only result
                    // code 101 reads a location.
                    dis.binding.locationButton.setEnabled(true);

                    if (result == 101) {
                        LocationItem temp = (LocationItem) intent.getSerializableExtra("location");
                        // A title equal to this fixed text marks the record as having no location;
                        // no coordinates or address are touched.
                        if (temp.title.equals("不显示位置")) {
                            //没有位置信息
                            dis.record.setHasLocation_db(0);
                        } else {

                            dis.record.setHasLocation_db(1);
                            // The label is the title alone when cityname is empty, otherwise
                            // "cityname·title".
                            dis.record.setLocation(temp.cityname.isEmpty() ? temp.title : temp.cityname + "·" + temp.title);

                            if (!temp.location.equals("")) {
                                // The location string holds longitude then latitude separated by a
                                // comma, such as "116.4,39.9"; an empty string leaves the stored
                                // coordinates unchanged.
                                String[] tempL = temp.location.split(",");
                                dis.record.setLongitude(Double.parseDouble(tempL[0]));
                                dis.record.setLatitude(Double.parseDouble(tempL[1]));
                            }
                            // Parts join with "-", and adname is left blank when cityname already
                            // contains it: pname "P", cityname "C City", adname "C", address "X"
                            // gives "P-C City--X".
                            String tempA = (temp.pname + "-" + temp.cityname + "-" + (temp.cityname.contains(temp.adname) ? "" : temp.adname) + "-" + temp.address);
                            dis.record.setAddress(tempA);
                            dis.record.setCityName(temp.cityname);
                        }
                        dis.updateLocationView();
                    }
                }
            }
            case 9 -> {
                festivalsActivity.FestivalAdapter dis = (festivalsActivity.FestivalAdapter) owner;
                Intent intent = (Intent) intentObject;
                if (intent != null) {

                    // The result code is ignored; any returned Intent reloads the box by the
                    // activity's createtime and broadcasts it with action 5.
                    Toast.makeText(dis.activity, "添加到日子列表成功", Toast.LENGTH_SHORT).show();
                    Intent intent1 = new Intent();
                    intent1.putExtra("box", (Serializable) LitePal.where("createtime=" + dis.activity.box.getCreatetime()).findFirst(box.class));
                    intent1.putExtra("action", 5);
                    intent1.setAction("MainActivity");
                    dis.activity.sendBroadcast(intent1);

                }
            }
            case 11 -> {
                GalleryOffsetThread dis = (GalleryOffsetThread) owner;
                Intent intent = (Intent) intentObject;
                if (intent != null) {
                    // albumChanged is only ever set to true here, never cleared; a delete flag
                    // reloads the records.
                    if (intent.getBooleanExtra("isChangeAlbum", false)) {
                        dis.activity.albumChanged = true;
                    }
                    boolean isDelete = intent.getBooleanExtra("delete", false);
                    if (isDelete) {
                        dis.activity.refreshRecords();
                    }

                }
            }
            case 4 -> {
                BigEventActivity.EventAdapter dis = (BigEventActivity.EventAdapter) owner;
                Intent intent = (Intent) intentObject;
                if (intent != null) {
                    Toast.makeText(dis.activity, "添加到日子列表成功", Toast.LENGTH_SHORT).show();
                    Intent intent1 = new Intent();
                    // Like case 9, but the box is looked up with the event's label as the
                    // createtime value.
                    intent1.putExtra("box", (Serializable) LitePal.where("createtime=" + dis.activity.event.getLabel()).findFirst(box.class));
                    intent1.putExtra("action", 5);
                    intent1.setAction("MainActivity");
                    dis.activity.sendBroadcast(intent1);

                }
            }
            default -> {
                // Ignores both arguments and reloads the day list only when VipUtils reports the
                // user as registered.
                MainActivity.DayAdapter dis = (MainActivity.DayAdapter) owner;
                if (VipUtils.isRegistered()) {
                    dis.activity.reloadDays();
                }

            }
        }

    }
}
