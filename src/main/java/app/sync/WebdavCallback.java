/*
 * Receives the result of one WebDAV upload and posts it to the activity's handler, so progress and
 * the next step run on that handler's thread. Success posts DispatchRunnable action 0, which
 * counts the file and uploads the next one. Failure posts DispatchRunnable2 action 1.
 */
package app.sync;

import com.elderex.days.sycn.webdavActivity;

public class WebdavCallback implements listener.SyncStatusListener {
    public final webdavActivity activity;

    public WebdavCallback(webdavActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String error) {
        activity.handler.post(new DispatchRunnable2(this,1));
    }

    @Override
    public void onSuccess(String statusCode) {
        activity.handler.post(new DispatchRunnable(this,0));
    }
}
