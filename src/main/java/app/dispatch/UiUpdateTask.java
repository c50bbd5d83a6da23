package app.dispatch;

import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import com.elderex.days.daysCover.CoverListFragment;
import com.elderex.days.dayList.DayListActivity;
import com.elderex.days.festivals.BitmapSaveThread;
import com.elderex.days.festivals.festivalDetailsActivity;
import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity;
import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity_shortcut;
import com.elderex.days.galleryCircle.location.locationActivity;
import com.elderex.days.main.MainActivity;
import com.elderex.days.main.PhotoScanThread;
import com.elderex.days.setting.SettingActivity;
import com.elderex.days.setting.us.AppListCallback;
import com.elderex.days.setting.us.appsActivity;
import com.elderex.days.share.GlassCardFragment;
import com.elderex.days.share.GlassPosterFragment;
import com.elderex.days.sycn.sycnActivity;
import com.tencent.mmkv.MMKV;

import anim.ColorAnimListener;
import app.aldenix.AlbumPictureThread;
import app.aldenix.PictureSyncThread;
import app.cover.DeleteCoverListener;
import app.events2.ContentResponseHandler;
import app.settings.WebdavCallback;
import app.sync.CoverScanThread;
import app.sync.PicturePathScanner;
import app.sync.PictureRepairThread;
import app.sync.ScanConfirmListener;
import app.sync.SyncStatusRunnable;
import config.AppPaths;
import display.DisplayUtil;

/**
 * UI updates posted after background work, one case per posting site.
 */
public final class UiUpdateTask implements Runnable {
    private final Object target;
    private final int kind;

    public UiUpdateTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4: {
                DayListActivity activity = (DayListActivity) target;
                activity.binding.dayNormal.setText(activity.currentDay.getDay());
                activity.binding.hourNormal.setText(activity.currentDay.getHours());
                activity.binding.minNormal.setText(activity.currentDay.getMins());
                activity.binding.secondNormal.setText(activity.currentDay.getSeconds());
                return;
            }
            case 5: {
                // The deleted local covers leave the local cover page.
                DeleteCoverListener listener = (DeleteCoverListener) target;
                for (CoverListFragment fragment : listener.activity.fragments) {
                    if (fragment.editable && fragment.adapter != null) {
                        fragment.covers.removeAll(listener.deletedCovers);
                        fragment.adapter.notifyDataSetChanged();
                    }
                }
                return;
            }
            case 6: {
                // Festival page menu, 保存到相册: the page is drawn into a bitmap and saved.
                festivalDetailsActivity activity = (festivalDetailsActivity) target;
                ViewPager2 pager = (ViewPager2) activity.binding.viewPager;
                Bitmap bitmap = Bitmap.createBitmap(pager.getWidth(), pager.getHeight(), Bitmap.Config.ARGB_8888);
                pager.draw(new Canvas(bitmap));
                new BitmapSaveThread(activity, AppPaths.rootDir + "share_card/" + System.currentTimeMillis() + ".png", bitmap).start();
                return;
            }
            case 9: {
                locationActivity activity = (locationActivity) target;
                activity.locating = false;
                // the spinner gives way to the network error view
                activity.binding.progressBar.setVisibility(View.GONE);
                ((View) activity.binding.e).setVisibility(View.VISIBLE);
                return;
            }
            case 10: {
                // The storage tip grows in from 0 to 50 dp.
                AldeNixActivity activity = (AldeNixActivity) target;
                ValueAnimator animator = ValueAnimator.ofObject(new IntEvaluator(), 0, DisplayUtil.dp2px(activity, 50.0f));
                animator.addUpdateListener(new ColorAnimListener(activity, 1));
                animator.setDuration(400L);
                animator.start();
                return;
            }
            case 11: {
                AldeNixActivity activity = ((AlbumPictureThread) target).activity;
                activity.progressDialog.progressDialog.setProgress(activity.savedCount);
                return;
            }
            case 12: {
                AldeNixActivity_shortcut activity = ((PictureSyncThread) target).activity;
                activity.loadingDialog.progressDialog.dismiss();
                activity.saveAndFinish(false);
                return;
            }
            case 13:
                ((MainActivity) target).binding.recyclerViewDays.scrollToPosition(0);
                return;
            case 14: {
                // The new line is cached for the next start and shown on the toolbar.
                MainActivity activity = ((ContentResponseHandler) target).activity;
                MMKV.defaultMMKV().encode("oneWord_content", activity.contentText);
                MMKV.defaultMMKV().encode("oneWord_origin", activity.originText);
                activity.binding.toolbar.setTitle(activity.contentText);
                activity.binding.toolbar.setSubtitle("");
                // the shown line is the one the toolbar long-press copies
                activity.quote = activity.oneWordTitle = activity.contentText;
                activity.author = activity.oneWordOrigin = activity.originText;
                return;
            }
            case 16: {
                MainActivity activity = ((PhotoScanThread) target).adapter.activity;
                Toast.makeText(activity, "没有文件需要移动", Toast.LENGTH_SHORT).show();
                return;
            }
            case 17: {
                SettingActivity activity = ((SettingActivity.QqLoginListener) target).activity;
                activity.loadingDialog.progressDialog.dismiss();
                Toast.makeText(activity, "登录出错", Toast.LENGTH_SHORT).show();
                return;
            }
            case 18: {
                SettingActivity activity = ((WebdavCallback) target).activity;
                activity.loadingDialog.progressDialog.dismiss();
                SettingActivity.broadcastRefresh(activity);
                activity.refreshUserInfo();
                return;
            }
            case 19: {
                appsActivity activity = ((AppListCallback) target).activity;
                activity.binding.progressBar.setVisibility(View.GONE);
                activity.binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                activity.binding.recyclerView.setAdapter(activity.new AppsAdapter());
                return;
            }
            case 20:
            case 21: {
                GlassCardFragment fragment = ((GlassCardFragment.ColorListener) target).fragment;
                reveal(fragment.binding.imgLayout);
                return;
            }
            case 22:
                reveal(((GlassPosterFragment) target).binding.layout);
                return;
            case 25: {
                // Album covers done; the record pictures are relinked next.
                sycnActivity activity = ((CoverScanThread) target).activity;
                activity.mediaBinding.statusText.setText("正在扫描夕拾相册");
                new PicturePathScanner(activity).start();
                return;
            }
            case 26: {
                ScanConfirmListener listener = (ScanConfirmListener) target;
                listener.activity.loadingDialog.progressDialog.dismiss();
                // the chosen folder's files go through the plain media sync's chain: day covers, album covers, records
                new SyncStatusRunnable(listener.activity, 5).run();
                return;
            }
            case 27:
                ((sycnActivity) target).mediaBinding.dateMedia.setText("扫描照片和视频");
                return;
            default: {
                // 28: day covers done; the album covers are restored next.
                sycnActivity activity = ((PictureRepairThread) target).activity;
                activity.mediaBinding.statusText.setText("正在同步封面");
                new CoverScanThread(activity).start();
            }
        }
    }

    static void reveal(View view) {
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(300L).start();
    }
}
