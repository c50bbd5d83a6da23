/*
 * Runs one main-thread step chosen by taskId, with target holding the object that posted it. Each
 * case casts target to the type it expects, so the poster must pair the id with the right object:
 * id 0 needs a PicturePathScanner and 1 a CoverCallback. Any id outside 0 to 14 falls to the
 * default case, which needs a HideAnimTask. Most cases finish a background job by updating
 * dialogs, toasts, broadcasts or views.
 */
package app.sync;

import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;
import android.widget.Toast;

import com.google.android.material.button.MaterialButton;
import com.elderex.days.R;
import com.elderex.days.sycn.sycnActivity;
import com.elderex.days.sycn.UploadConfirmListener;
import com.elderex.days.sycn.webdavActivity;
import com.elderex.days.timeLapses.list.TimePass;
import com.elderex.days.timeLapses.timeLapsesActivity;
import com.elderex.days.user.emailActivity;
import com.elderex.days.user.memberActivity;
import com.tencent.mmkv.MMKV;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.anim.HideAnimState;
import app.anim.HideAnimTask;
import ui.ColorProvider;
import app.dialog.TimePassAdapter;
import app.member.VipOrderCallback;
import app.setting.SettingSaveTask;
import util.ColorUtil;
import display.DisplayUtil;
import app.widget.listnopic.DayListNoPicRemoteViewsFactory;

public final class TaskRunner implements Runnable {
    public final Object target;
    /**
     * Selects the switch case; it is fixed when the task is built.
     */
    public final int taskId;

    public TaskRunner(Object target, int taskId) {
        this.target = target;
        this.taskId = taskId;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0: {
                sycnActivity activity = ((PicturePathScanner)target).activity;
                // The scan posts from another thread, so the activity may already be closing; in
                // that case nothing in it is touched.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                // While a media scan is running the count toast is left out; PicturePathScanner
                // posts a separate result task in that state.
                if (!activity.isScanningMedia) {
                    Toast.makeText(activity, "同步完成，共刷新" + activity.mediaCount + "个文件", Toast.LENGTH_SHORT).show();
                }
                MMKV.defaultMMKV().encode("sycnTimeMedia", System.currentTimeMillis());
                // The four MainActivity broadcasts and syncAll run only when at least one path was
                // replaced.
                if (activity.mediaCount != 0) {
                    Intent intent = new Intent();
                    intent.putExtra("action", 4);
                    intent.setAction("MainActivity");
                    activity.sendBroadcast(intent);
                    Intent intent2 = new Intent();
                    intent2.putExtra("action", 9);
                    intent2.setAction("MainActivity");
                    activity.sendBroadcast(intent2);
                    Intent intent3 = new Intent();
                    intent3.putExtra("action", 2);
                    intent3.setAction("MainActivity");
                    activity.sendBroadcast(intent3);
                    Intent intent4 = new Intent();
                    intent4.putExtra("action", 11);
                    intent4.setAction("MainActivity");
                    activity.sendBroadcast(intent4);
                    SyncUtils.syncAll();
                }
                // The animator may be unset, hence the null check before cancel.
                ObjectAnimator animator = activity.mediaAnimator;
                if (animator != null) {
                    animator.cancel();
                }
                activity.updateMediaSycnTimeText();
                // The button is enabled again and relabeled so that another sync can be started.
                activity.mediaBinding.syncButton.setEnabled(true);
                activity.mediaBinding.syncButton.setText("重新同步");
                activity.mediaBinding.syncButton.setBackgroundColor(Color.parseColor("#FDB04E"));
                activity.mediaBinding.syncButton.setTextColor(ColorUtil.getAttrColor(activity, R.attr.backgroundColor, -16777216));
                return;
            }
            case 1: {
                sycnActivity activity = ((CoverCallback)target).activity;
                // The flag set here is read by task 0 and by PicturePathScanner when they finish.
                activity.isScanningMedia = true;
                activity.scanMediaFiles();
                return;
            }
            case 2: {
                sycnActivity activity = ((sycnActivity.UploadThread)target).activity;
                // Reached when no file needs upload; the progress dialog is closed before the
                // toast.
                activity.loadingDialog.progressDialog.dismiss();
                Toast.makeText(activity, "没有文件需要上传", Toast.LENGTH_SHORT).show();
                return;
            }
            case 3: {
                sycnActivity activity = ((sycnActivity.UploadAllThread)target).activity;
                activity.loadingDialog.progressDialog.dismiss();
                Toast.makeText(activity, "没有文件需要上传", Toast.LENGTH_SHORT).show();
                return;
            }
            case 4: {
                webdavActivity activity = (webdavActivity)target;
                activity.startSync();
                return;
            }
            case 5: {
                WebdavDeleteCallback callback = (WebdavDeleteCallback)target;
                webdavActivity ctx = callback.activity;
                // newFileCount is raised before it is shown, so the bar reads 1 after the first
                // delete; each step then requests the next remote delete, one callback at a time.
                int count = ++ctx.newFileCount;
                ctx.loadingDialog.progressDialog.setProgress(count);
                webdavActivity.deleteNextRemoteFile(callback.activity);
                return;
            }
            case 6: {
                webdavActivity.SyncThread target2 = (webdavActivity.SyncThread)target;
                target2.activity.loadingDialog.progressDialog.dismiss();
                Toast.makeText(target2.activity, "同步完成", Toast.LENGTH_SHORT).show();
                // The refresh broadcast is sent only when the sync updated at least one entry.
                if (target2.activity.updatedCount != 0) {
                    Intent intent = new Intent();
                    intent.putExtra("action", 4);
                    intent.setAction("MainActivity");
                    target2.activity.sendBroadcast(intent);
                }
                return;
            }
            case 7: {
                webdavActivity.WebdavUploadTask wt = (webdavActivity.WebdavUploadTask)target;
                // An empty queue gives a toast; otherwise the message states the queue size, for
                // example 3 files, and UploadConfirmListener handles the answer.
                if (wt.activity.uploadQueue.isEmpty()) {
                    Toast.makeText(wt.activity, "没有需要上传的日子封面哦", Toast.LENGTH_SHORT).show();
                } else {
                    wt.activity.loadingDialog.show(wt.activity, ColorProvider.getThemeColor(), "提示",
                        "共有" + wt.activity.uploadQueue.size() + "个文件，是否上传到云端？",
                        "上传", "取消", new UploadConfirmListener(wt));
                }
                return;
            }
            case 8: {
                Context ctx = (Context)target;
                // -1 and the empty string mean that no widget or no box choice is stored; the
                // widget is refreshed only when both are set.
                int widgetId = MMKV.defaultMMKV().decodeInt("day_list_widget_no_pic", -1);
                String chooseValue = MMKV.defaultMMKV().decodeString("box_choose_no_pic", "");
                if (widgetId != -1 && !chooseValue.equals("")) {
                    // The stored choice is a number kept as text, parsed before it is mapped to a
                    // box label.
                    int choose = Integer.parseInt(chooseValue);
                    DayListNoPicRemoteViewsFactory.setBoxLabel(DisplayUtil.getBoxLabel(choose));
                    AppWidgetManager.getInstance(ctx).notifyAppWidgetViewDataChanged(widgetId, R.id.list_view_no_pic);
                }
                return;
            }
            case 9: {
                timeLapsesActivity activity = (timeLapsesActivity)target;
                TimePassAdapter adapter = activity.adapter;
                List<TimePass> list = activity.timePasses;
                // Message 1 and the old timer are removed first, so two timers never tick the same
                // adapter.
                adapter.handler.removeMessages(1);
                Timer timer = adapter.timer;
                if (timer != null) {
                    timer.cancel();
                    adapter.timer.purge();
                    adapter.timer = null;
                }
                adapter.passes.clear();
                adapter.passes.addAll(list);
                adapter.notifyDataSetChanged();
                // The old timer was cleared above, so this check always passes and a fresh timer
                // is created.
                if (adapter.timer == null) {
                    Timer t2 = new Timer();
                    adapter.timer = t2;
                    final TimerTask progress = adapter.progressTask;
                    // Delay 0 and period 1000 run progressTask at once and then about once a
                    // second, on the timer's own thread.
                    t2.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            progress.run();
                        }
                    }, 0L, 1000L);
                }
                return;
            }
            case 10: {
                ((emailActivity)target).binding.progressView.setVisibility(View.VISIBLE);
                return;
            }
            case 11: {
                memberActivity.updatePriceViews(((memberActivity.PriceUpdate)target).activity);
                return;
            }
            case 12: {
                memberActivity.submitOrder(((VipOrderCallback)target).activity);
                return;
            }
            case 13: {
                memberActivity.PayResultTask paySuccess = (memberActivity.PayResultTask)target;
                ProgressDialog dialog = paySuccess.activity.loadingDialog.progressDialog;
                // Any earlier progress dialog is closed before a new one announces the sync that
                // follows payment.
                if (dialog != null) {
                    dialog.dismiss();
                }
                paySuccess.activity.loadingDialog.showProgress(paySuccess.activity, "夕拾", "支付成功，正在同步");
                memberActivity.submitOrder(paySuccess.activity);
                return;
            }
            case 14: {
                SettingSaveTask st = (SettingSaveTask)target;
                Intent intent = new Intent();
                intent.putExtra("action", 2);
                intent.setAction("SettingActivity");
                // The settings broadcast goes out before finish, and the loading dialog is closed
                // last.
                st.activity.sendBroadcast(intent);
                st.activity.finish();
                st.activity.loadingDialog.progressDialog.dismiss();
                return;
            }
            default: {
                HideAnimTask task = (HideAnimTask)target;
                // A cancelled task does nothing, and pending is cleared on first use so the hide
                // animation starts only once.
                if (!task.cancelled) {
                    HideAnimTask.State state = task.state;
                    View a = task.first;
                    View b = task.second;
                    HideAnimState hideState = (HideAnimState)state;
                    if (hideState.pending) {
                        hideState.pending = false;
                        boolean isRtl = hideState.container.getLayoutDirection() == 1;
                        // Example: widths 40 and 60 give over = 60. In left-to-right layout, if a
                        // reaches the container's right edge, both views slide 60 px right while
                        // fading; otherwise they fade in place. Direction 1 is right-to-left,
                        // where a touching the left edge slides both by -60.
                        int over = Math.max(a.getWidth(), b.getWidth());
                        float off = 0.0f;
                        if (isRtl) {
                            if (a.getLeft() == 0) {
                                off = -over;
                            }
                        } else if (a.getRight() == hideState.container.getWidth()) {
                            off = over;
                        }
                        // Both views share one offset, a 200 ms duration and one interpolator, so
                        // they move together.
                        ViewPropertyAnimator ta = a.animate().alpha(0.0f).translationX(off).setDuration(200L);
                        Interpolator interp = HideAnimState.INTERPOLATOR;
                        ta.setInterpolator(interp).start();
                        b.animate().alpha(0.0f).translationX(off).setDuration(200L).setInterpolator(interp).start();
                    }
                    return;
                }
                return;
            }
        }
    }
}
