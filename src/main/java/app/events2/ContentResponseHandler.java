/*
 * Network callback that fetches a content and origin text pair for the main screen. The raw body
 * is kept on the activity and parsed only if it contains "content". Both strings are then copied
 * into activity fields and a UI task is posted to the root view. A failed request posts a
 * different UI task instead.
 */
package app.events2;

import app.dispatch.DeferredUiTask;

import com.elderex.days.main.MainActivity;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.ApiClient;
import okhttp3.Response;

public class ContentResponseHandler implements ApiClient.Callback {
    public final MainActivity activity;

    public ContentResponseHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        // This callback is not on the UI thread, so work is posted to the root view, and tag 23
        // picks the task's branch.
        this.activity.rootView.post(new DeferredUiTask(this, 23));
    }

    @Override
    public void onResponse(okhttp3.Call call, Response response) throws IOException {
        try {
            MainActivity mainActivity = this.activity;
            mainActivity.responseBody = response.body().string();
            // A cheap substring test skips parsing for bodies without the key, and nothing is
            // posted in that case.
            if (!mainActivity.responseBody.contains("content")) {
                return;
            }
            JSONObject jsonObject = new JSONObject(this.activity.responseBody);
            this.activity.contentText = jsonObject.getString("content");
            this.activity.originText = jsonObject.getString("origin");
            // Posted only after both fields are set, so the task sees them together; a missing
            // "origin" throws JSONException first and nothing is posted.
            this.activity.rootView.post(new app.dispatch.UiUpdateTask(this, 14));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
