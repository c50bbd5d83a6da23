/*
 * Network callback that reads the whole response body and stores the same string in the activity's
 * history and historyData fields. Failures are ignored and leave both fields as they were.
 */
package app.events2;

import com.elderex.days.main.MainActivity;

import java.io.IOException;

import app.net.ApiClient;
import okhttp3.Response;

public class ResponseStoreHandler implements ApiClient.Callback {
    public final MainActivity activity;

    public ResponseStoreHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
    }

    @Override
    public void onResponse(okhttp3.Call call, Response response) throws IOException {
        // string() consumes the body, so it is read once and the single result is assigned to both
        // fields.
        this.activity.history = this.activity.historyData = response.body().string();
    }
}
