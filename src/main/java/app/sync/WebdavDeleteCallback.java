/*
 * Receives the result of one WebDAV delete. It logs the status code under a success or error tag
 * and posts the matching follow-up to the activity's handler. Success posts DispatchRunnable
 * action 1, which counts the deletion and deletes the next remote file. Failure posts TaskRunner
 * action 5.
 */
package app.sync;

import com.elderex.days.sycn.webdavActivity;

public class WebdavDeleteCallback implements listener.SyncStatusListener {
    public final webdavActivity activity;

    public WebdavDeleteCallback(webdavActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String statusCode) {
        android.util.Log.d("删除出错", statusCode);
        activity.handler.post(new TaskRunner(this, 5));
    }

    @Override
    public void onSuccess(String statusCode) {
        android.util.Log.d("删除结果", statusCode);
        activity.handler.post(new DispatchRunnable(this, 1));
    }
}
