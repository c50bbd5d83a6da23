/*
 * Runs one of two steps of the record sync on the handler's thread. Action 0 sets the status text
 * to the records message, and every other action calls the static fetchRecords on the activity.
 */
package app.sync;

import com.elderex.days.sycn.sycnActivity;

public final class SyncRunnable implements Runnable {
    public final int action;
    public final sycnActivity activity;

    public SyncRunnable(sycnActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (action) {
            case 0: {
                ((android.widget.TextView) activity.dataBinding.statusText).setText("正在同步记录");
                break;
            }
            default: {
                sycnActivity activity = this.activity;
                sycnActivity.fetchRecords(activity);
                break;
            }
        }
    }
}
