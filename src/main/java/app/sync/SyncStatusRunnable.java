/*
 * Runs the steps of the sync screen that a handler posts, chosen by action. Actions 0 to 3 only
 * change the status label to the current phase. Action 4 fetches albums. Every other value starts
 * a cover scan.
 */
package app.sync;

import com.elderex.days.sycn.sycnActivity;

public final class SyncStatusRunnable implements Runnable {
    public final int action;
    public final sycnActivity activity;

    public SyncStatusRunnable(sycnActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (action) {
            case 0: {
                ((android.widget.TextView) activity.dataBinding.statusText).setText("正在同步日子");
                break;
            }
            case 1: {
                ((android.widget.TextView) activity.dataBinding.statusText).setText("正在标签集");
                break;
            }
            case 2: {
                ((android.widget.TextView) activity.dataBinding.statusText).setText("正在同步夕拾本");
                break;
            }
            case 3: {
                ((android.widget.TextView) activity.dataBinding.statusText).setText("正在同步封面");
                break;
            }
            case 4: {
                sycnActivity activity = this.activity;
                sycnActivity.fetchAlbums(activity);
                break;
            }
            default: {
                sycnActivity activity = this.activity;
                // The main status label changes only while isScanningMedia is true, but the media
                // view's label is always set.
                if (activity.isScanningMedia) {
                    ((android.widget.TextView) activity.dataBinding.statusText).setText("正在扫描日子封面");
                }
                activity.mediaBinding.statusText.setText("正在扫描日子封面");
                // Each run starts a new PictureRepairThread, so posting this action twice starts
                // two scans.
                new PictureRepairThread(activity).start();
                break;
            }
        }
    }
}
