/*
 * Routes a click by action: 0 calls the activity's sycnMediaClick, and every other value calls the
 * static onUploadClick with the activity and the view.
 */
package app.sync;

import com.elderex.days.sycn.sycnActivity;

public final class MediaClickListener implements android.view.View.OnClickListener {
    public final int action;
    public final sycnActivity activity;

    public MediaClickListener(sycnActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View v) {
        switch (action) {
            case 0:
                activity.sycnMediaClick(v);
                break;
            // Any action other than 0 reaches this branch, so only the value 0 selects media sync.
            default:
                sycnActivity.onUploadClick(activity, v);
                break;
        }
    }
}
