/*
 * Stores a header value and an icon color from a reply, then posts TaskRunner task 1, which sets
 * isScanningMedia and calls scanMediaFiles. Values are read only when the reply contains "<color>"
 * and is longer than 80 characters, and the color is kept only when its text starts with "-", so
 * "-123" is saved as the int -123.
 */
package app.sync;

import com.elderex.days.sycn.sycnActivity;
import com.tencent.mmkv.MMKV;

import java.io.IOException;

import app.net.ApiClient;
import app.upload.Logger;
import okhttp3.Response;

public class CoverCallback implements ApiClient.Callback {
    public final sycnActivity activity;

    public CoverCallback(sycnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        sycnActivity.showMessage(activity, "封面");
    }

    @Override
    public void onResponse(okhttp3.Call call, Response response) throws IOException {
        String body = response.body().string();
        response.close();
        if (body.contains("<color>")) {
            if (body.length() > 80) {
                String colorString = Logger.between(body, "<color>", "<color>");
                String headerString = Logger.between(body, "<header>", "<header>");
                MMKV.defaultMMKV().encode("header_img", headerString);
                if (colorString.startsWith("-")) {
                    MMKV.defaultMMKV().encode("IconColor", Integer.parseInt(colorString));
                }
            }
        }

        // Posted after every response, whether or not anything was stored.
        activity.handler.post(new TaskRunner(this, 1));
    }
}
