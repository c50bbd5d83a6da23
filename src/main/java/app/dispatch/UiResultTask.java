package app.dispatch;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.elderex.days.database.day;
import com.elderex.days.dayList.LoadMusicThread;
import com.elderex.days.festivals.BitmapCaptureThread;
import com.elderex.days.festivals.BitmapSaveThread;
import com.elderex.days.festivals.FestivalLoadThread;
import com.elderex.days.festivals.festivalDetailsActivity;
import com.elderex.days.festivals.festivalsActivity;
import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity;
import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity_shortcut;
import com.elderex.days.galleryCircle.browse.galleryPicturesBrowseActivity;
import com.elderex.days.galleryCircle.location.locationActivity;
import com.elderex.days.main.DeleteAlbumCallback;
import com.elderex.days.setting.DIY.DiyFunctionsActivity;
import com.elderex.days.setting.SettingActivity;
import com.elderex.days.setting.cacheClean.cacheSettingActivity;
import com.elderex.days.setting.us.AppListCallback;
import com.elderex.days.share.GlassCardFragment;
import com.elderex.days.sycn.SyncRecordsCallback;
import com.elderex.days.sycn.sycnActivity;
import com.tencent.mmkv.MMKV;

import org.litepal.LitePal;

import app.aldenix.PictureImportThread;
import app.aldenix.PictureImportThread2;
import app.daydialog.AddDayDialog;
import app.events2.PageChangeListener;
import app.gallery.LoadRecordThread;
import app.member.VipUtils;
import app.settings.WebdavCallback;
import app.sync.PicturePathScanner;
import model.ChooseItem;

/**
 * Results of background work shown on the UI thread (case 8 runs on its own thread), one case
 * per posting site.
 */
public final class UiResultTask implements Runnable {
    private final Object target;
    private final int kind;

    public UiResultTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5:
                MusicPlayback.play(((LoadMusicThread) target).activity);
                return;
            case 7:
                ((com.elderex.days.dialog.setTypeBottomDialog) target).adapter.notifyDataSetChanged();
                return;
            case 8: {
                // Background: the days of the chosen box become the dialog's options.
                AddDayDialog dialog = (AddDayDialog) target;
                java.util.List<day> days = LitePal.where("label = ?", String.valueOf(dialog.selectedBox.getCreatetime())).find(day.class);
                dialog.items.clear();
                for (day d : days) {
                    ChooseItem item = new ChooseItem();
                    item.title = d.getTitle();
                    dialog.items.add(item);
                }
                return;
            }
            case 9:
                // Festival page menu, 分享给朋友: the page is captured and shared.
                new BitmapCaptureThread((festivalDetailsActivity) target).start();
                return;
            case 10:
                Toast.makeText(((BitmapSaveThread) target).activity, "已保存到相册", Toast.LENGTH_SHORT).show();
                return;
            case 11: {
                FestivalLoadThread thread = (FestivalLoadThread) target;
                festivalsActivity activity = thread.activity;
                LinearLayoutManager manager = new LinearLayoutManager(activity);
                activity.adapter = activity.new FestivalAdapter();
                activity.binding.recyclerView.setLayoutManager(manager);
                activity.binding.recyclerView.setAdapter(activity.adapter);
                activity.binding.icLoad.setVisibility(View.GONE);
                if (activity.firstLoad && activity.lastPosition != -1) {
                    activity.handler.post(new player.codec.DispatchRunnable(thread, manager, 8));
                }
                activity.firstLoad = false;
                return;
            }
            case 12: {
                galleryPicturesBrowseActivity activity = ((LoadRecordThread) target).activity;
                activity.pagerAdapter = activity.new PictureBrowseAdapter();
                activity.adapter = activity.pagerAdapter;
                activity.binding.viewPager.setAdapter(activity.pagerAdapter);
                activity.binding.viewPager.setCurrentItem(activity.currentIndex);
                activity.refreshInfo();
                return;
            }
            case 14:
                ((locationActivity) target).binding.progressBar.setVisibility(View.GONE);
                ((locationActivity) target).adapter.notifyDataSetChanged();
                return;
            case 15:
                // Like DelayedRevealRunnable mode 0 for the shortcut screen: the root is shown once
                // the reveal has been set up; the storage tip follows when the reveal ends.
                ((AldeNixActivity) target).binding.rootLayout.setVisibility(View.VISIBLE);
                return;
            case 16: {
                AldeNixActivity activity = ((PictureImportThread) target).activity;
                activity.progressDialog.progressDialog.dismiss();
                // PictureImportThread runs only for an edited record, so the row is updated.
                activity.saveRecord(false);
                return;
            }
            case 17: {
                AldeNixActivity_shortcut activity = ((PictureImportThread2) target).activity;
                activity.loadingDialog.progressDialog.dismiss();
                activity.saveAndFinish(true);
                return;
            }
            case 18:
                ((PageChangeListener) target).activity.loadAlbums();
                return;
            case 20: {
                DeleteAlbumCallback callback = (DeleteAlbumCallback) target;
                callback.holder.activity.albums.remove(callback.album);
                callback.holder.activity.shownAlbums.remove(callback.album);
                callback.holder.notifyDataSetChanged();
                return;
            }
            case 21: {
                DiyFunctionsActivity activity = (DiyFunctionsActivity) target;
                activity.binding.seekBar.setProgress(MMKV.defaultMMKV().decodeInt("header_cover_percent", 20));
                return;
            }
            case 22:
                ((SettingActivity.QqLoginListener) target).activity.loadingDialog.progressDialog.setTitle("登录成功");
                return;
            case 23: {
                SettingActivity activity = ((WebdavCallback) target).activity;
                activity.loadingDialog.progressDialog.dismiss();
                VipUtils.clearUserData();
                Toast.makeText(activity, "登录失败", Toast.LENGTH_SHORT).show();
                return;
            }
            case 24: {
                cacheSettingActivity activity = (cacheSettingActivity) target;
                activity.isCleaning = false;
                activity.progressDialog.progressDialog.dismiss();
                return;
            }
            case 25: {
                AppListCallback callback = (AppListCallback) target;
                callback.activity.binding.progressBar.setVisibility(View.GONE);
                Toast.makeText(callback.activity, "网络错误", Toast.LENGTH_SHORT).show();
                return;
            }
            case 26:
                UiUpdateTask.reveal(((GlassCardFragment.ColorListener) target).fragment.binding.imgLayout);
                return;
            case 28: {
                // The media scan of a data sync is over.
                sycnActivity activity = ((PicturePathScanner) target).activity;
                activity.isScanningMedia = false;
                Toast.makeText(activity, "同步完成，共刷新" + activity.mediaCount + "个文件", Toast.LENGTH_SHORT).show();
                // the data button and cloud come back as after a failed step (player.codec.DispatchRunnable 14)
                activity.cloudAnimator.cancel();
                activity.updateSycnTimeText();
                ((android.widget.Button) activity.dataBinding.syncButton).setText("重新同步");
                ((android.widget.Button) activity.dataBinding.syncButton).setEnabled(true);
                return;
            }
            default: {
                // 29: the records request failed.
                sycnActivity activity = ((SyncRecordsCallback) target).owner.parent.activity;
                activity.uploadDialog.dialog.dismiss();
                Toast.makeText(activity, "网络错误", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
