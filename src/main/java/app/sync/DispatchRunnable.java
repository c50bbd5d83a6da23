/*
 * Packs many unrelated UI-thread actions into one Runnable, chosen by an integer action. Each case
 * casts target to the type it expects, so a target that does not match its action throws
 * ClassCastException. Cases 0, 1 and 3 advance the WebDAV progress counter and start the next step
 * of a chain, so each finished request triggers the next one. The other cases handle a WebDAV
 * listing error, a time-lapse ticker, empty and loading states, member pricing and payment steps,
 * an animation and a guide's last step.
 */
package app.sync;

import com.elderex.days.sycn.webdavActivity;
import com.elderex.days.sycn.webdavActivity.WebdavDownloadTask;
import com.elderex.days.sycn.webdavActivity.WebdavStatusTask;
import com.elderex.days.timeLapses.timeLapsesActivity;
import com.elderex.days.todayHistory.todayHistoryActivity;
import com.elderex.days.user.memberActivity;

public final class DispatchRunnable implements Runnable {
    public final Object target;
    public final int action;

    public DispatchRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void run() {
        switch (action) {
            // This case is posted by WebdavCallback.onSuccess. It shows one more finished file as
            // progress before asking the activity to upload the next one, so uploads run one after
            // another.
            case 0: {
                WebdavCallback callback = (WebdavCallback) target;
                webdavActivity act = callback.activity;
                act.newFileCount++;
                act.loadingDialog.progressDialog.setProgress(act.newFileCount);
                webdavActivity.uploadNextFile(callback.activity);
                break;
            }
            // This case is posted by WebdavDeleteCallback.onSuccess and follows the same
            // count-then-continue pattern for remote deletes.
            case 1: {
                WebdavDeleteCallback callback = (WebdavDeleteCallback) target;
                webdavActivity act = callback.activity;
                act.newFileCount++;
                act.loadingDialog.progressDialog.setProgress(act.newFileCount);
                webdavActivity.deleteNextRemoteFile(callback.activity);
                break;
            }
            case 2: {
                WebdavDownloadTask task = (WebdavDownloadTask) target;
                task.activity.loadingDialog.progressDialog.dismiss();
                android.widget.Toast.makeText(task.activity, "获取文件列表出错", android.widget.Toast.LENGTH_SHORT).show();
                break;
            }
            case 3: {
                WebdavStatusTask task = (WebdavStatusTask) target;
                webdavActivity act = task.activity;
                act.newFileCount++;
                act.loadingDialog.progressDialog.setProgress(act.newFileCount);
                task.activity.startSync();
                break;
            }
            // Whatever thread runs this case is held until the activity's destroyed flag is true.
            // Each pass sleeps one second and posts its figures to the activity's handler.
            case 4: {
                timeLapsesActivity activity = (timeLapsesActivity) target;
                while (!activity.destroyed) {
                    // Once the count passes seconds85 it wraps: with seconds85 = 100 and elapsed =
                    // 101, it resets to 0 and the next line makes it 1.
                    if (activity.elapsedSeconds > activity.seconds85) {
                        activity.elapsedSeconds = 0;
                    }
                    activity.elapsedSeconds = activity.elapsedSeconds + 1;
                    android.util.Log.d("timeLapsesActivity", "mLifePassSecond==" + activity.elapsedSeconds);
                    java.math.BigDecimal bigDecimal = new java.math.BigDecimal(activity.elapsedSeconds);
                    java.math.BigDecimal bigDecimal2 = new java.math.BigDecimal(activity.seconds85);
                    java.math.BigDecimal bigDecimal3 = new java.math.BigDecimal(activity.seconds100);
                    // Both ratios are rounded half-up to 10 decimals, and a divisor of zero makes
                    // BigDecimal.divide throw ArithmeticException. For example, elapsed = 50,
                    // seconds85 = 200 and seconds100 = 250 give r85 = 0.25, r100 = 0.2 and a
                    // percent of 25.0.
                    double r85 = bigDecimal.divide(bigDecimal2, 10, java.math.BigDecimal.ROUND_HALF_UP).doubleValue();
                    double r100 = bigDecimal.divide(bigDecimal3, 10, java.math.BigDecimal.ROUND_HALF_UP).doubleValue();
                    // The cast applies to elapsedSeconds before the division, so this is float
                    // division and not integer division.
                    float percent = (float) activity.elapsedSeconds / activity.seconds85 * 100;
                    activity.handler.post(new app.timelapse.TimeLapseUpdate(activity, r100, percent, r85));
                    try {
                        Thread.sleep(1000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            case 5: {
                todayHistoryActivity activity = (todayHistoryActivity) target;
                // Swaps the loading bar for the empty-state layout and wires its retry button to
                // SwitchClickListener action 14.
                activity.binding.loadingBar.setVisibility(android.view.View.INVISIBLE);
                activity.binding.emptyState.layout.setVisibility(android.view.View.VISIBLE);
                activity.binding.emptyState.retryButton.setOnClickListener(new app.listener.SwitchClickListener(activity, 14));
                break;
            }
            case 6: {
                ((memberActivity) target).binding.loadingView.setRunning(false);
                break;
            }
            case 7: {
                memberActivity.updatePriceViews(((memberActivity.PriceUpdate) target).activity);
                break;
            }
            case 8: {
                memberActivity.submitOrder(((app.member.VipOrderCallback) target).activity);
                break;
            }
            case 9: {
                memberActivity activity = ((memberActivity.PayResultTask) target).activity;
                activity.checkPayResult();
                break;
            }
            case 10: {
                app.animation.AnimationHolder holder = (app.animation.AnimationHolder) target;
                // The animation runs only if prepare() leaves the holder ready, and reset()
                // follows only a run.
                holder.prepare();
                if (holder.ready) {
                    holder.listener.animate(holder.startView, holder.endView);
                    holder.reset();
                }
                break;
            }
            // Every action value not listed above, including any unexpected one, lands here and is
            // treated as a Guide.
            default: {
                app.guide.Guide guide = (app.guide.Guide) target;
                guide.setStep(9);
                guide.finish();
                break;
            }
        }
    }
}
