/*
 * Consumes the full body and discards the text before closing the response. On failure, the
 * exception's stack trace is printed and nothing else happens.
 */
package app.sync;

import java.io.IOException;

import app.net.ApiClient;
import okhttp3.Call;
import okhttp3.Response;

/** 与 DrainResponseCallback 相同：读完响应 body 后关闭 response，失败时打印堆栈。 */
public class DrainResponseLogCallback implements ApiClient.Callback {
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
