package app.dispatch;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import com.elderex.days.dayControll.addDayActivity;
import com.elderex.days.dayList.BgmCallback;
import com.elderex.days.dayList.DayListActivity;
import com.elderex.days.dayList.dayDetailsActivity;
import com.elderex.days.daysCover.CoverItemsLoader;
import com.elderex.days.daysCover.CoverListFragment;
import com.elderex.days.dialog.BoxLoaderThread;
import com.elderex.days.dialog.setTypeBottomDialog;
import com.elderex.days.festivals.BitmapCaptureThread;
import com.elderex.days.festivals.festivalDetailsActivity;
import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity_shortcut;
import com.elderex.days.galleryCircle.galleryCircleActivity;
import com.elderex.days.main.MainActivity;
import com.elderex.days.setting.us.AppListCallback;
import com.elderex.days.share.GlassPosterFragment;
import com.elderex.days.share.shareActivity;
import com.tencent.mmkv.MMKV;

import app.aldenix.AlbumPictureThread;
import app.aldenix.PictureImportThread2;
import app.events2.ContentResponseHandler;
import app.events2.ProgressCallback;

/**
 * UI steps posted (often delayed) after the work before them, one case per posting site.
 */
public final class DeferredUiTask implements Runnable {
    private final Object target;
    private final int kind;

    public DeferredUiTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 7: {
                // A new day starts with the keyboard on the title box.
                addDayActivity activity = (addDayActivity) target;
                if (!activity.isEditing) {
                    activity.binding.titleEdit.requestFocus();
                    ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                            .showSoftInput(activity.binding.titleEdit, 0);
                }
                return;
            }
            case 8:
                ((DayListActivity) target).updateDetails();
                return;
            case 10: {
                dayDetailsActivity activity = (dayDetailsActivity) target;
                activity.animator = ObjectAnimator.ofFloat(activity.binding.dimPleView, "alpha", 0f, 1f);
                activity.animator.setDuration(600L);
                activity.animator.start();
                return;
            }
            case 11:
                MusicPlayback.play(((BgmCallback) target).loadThread.activity);
                return;
            case 12: {
                CoverListFragment fragment = ((CoverItemsLoader) target).fragment;
                if (fragment.binding == null) {
                    return;
                }
                fragment.binding.progressBar.setVisibility(View.GONE);
                fragment.adapter = fragment.new CoverAdapter();
                fragment.binding.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                fragment.binding.recyclerView.setAdapter(fragment.adapter);
                fragment.isReady = true;
                return;
            }
            case 14: {
                setTypeBottomDialog dialog = ((BoxLoaderThread) target).dialog;
                dialog.adapter = dialog.new BoxAdapter();
                dialog.recyclerView.setAdapter(dialog.adapter);
                return;
            }
            case 16: {
                // Festival page menu, 分享卡片: the current festival goes to the share screen.
                festivalDetailsActivity activity = (festivalDetailsActivity) target;
                Intent intent = new Intent(activity, shareActivity.class);
                intent.putExtra("shareObject", new shareActivity.ShareObject(activity.currentFestival.getName(),
                        activity.currentFestival.getWeigh(), "", activity.currentFestival.getColor(), activity.currentFestival.getIconUrl()));
                activity.startActivity(intent);
                return;
            }
            case 18:
                ((ViewPager2) ((BitmapCaptureThread) target).activity.binding.viewPager).setDrawingCacheEnabled(false);
                return;
            case 19: {
                galleryCircleActivity activity = (galleryCircleActivity) target;
                ((View) activity.binding.recyclerView).setVisibility(View.VISIBLE);
                return;
            }
            case 21: {
                // All pictures are stored: the progress closes and the record is saved.
                AlbumPictureThread thread = (AlbumPictureThread) target;
                thread.activity.progressDialog.progressDialog.dismiss();
                thread.activity.saveRecord(true);
                return;
            }
            case 22: {
                AldeNixActivity_shortcut activity = ((PictureImportThread2) target).activity;
                activity.loadingDialog.progressDialog.setProgress(activity.uploadIndex);
                return;
            }
            case 23: {
                // The request failed: the cached line stays on the toolbar.
                MainActivity activity = ((ContentResponseHandler) target).activity;
                activity.binding.toolbar.setTitle(MMKV.defaultMMKV().decodeString("oneWord_content", ""));
                return;
            }
            case 25:
                ((ProgressCallback) target).activity.refreshDays();
                return;
            case 27: {
                AppListCallback callback = (AppListCallback) target;
                callback.activity.binding.progressBar.setVisibility(View.GONE);
                Toast.makeText(callback.activity, "网络错误", Toast.LENGTH_SHORT).show();
                return;
            }
            default: {
                // 28, 29: the poster's colour is ready and the card fades in.
                GlassPosterFragment fragment = (GlassPosterFragment) target;
                fragment.binding.layout.setAlpha(0f);
                fragment.binding.layout.setVisibility(View.VISIBLE);
                fragment.binding.layout.animate().alpha(1f).setDuration(300L).start();
            }
        }
    }
}
