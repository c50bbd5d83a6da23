/*
 * Reads the whole response body as a string and then closes the response. A failed call only has
 * its exception stack trace printed.
 */
package app.sync;

import java.io.IOException;

import app.net.ApiClient;
import okhttp3.Call;
import okhttp3.Response;

/**
 * 异步 POST 的最简 Callback：读完响应 body 后关闭 response。
 */
public class DrainResponseCallback implements ApiClient.Callback {
    @Override
    public void onResponse(Call call, Response response) throws IOException {
        response.body().string();
        response.close();
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
    }
}
