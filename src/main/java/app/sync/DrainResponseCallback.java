package app.sync;

import java.io.IOException;

import app.net.ApiClient;
import zf.e_2;
import zf.g0_2;

/**
 * 异步 POST 的最简 Callback：读完响应 body 后关闭 response。
 */
public class DrainResponseCallback implements ApiClient.Callback {
    @Override
    public void onResponse(e_2 call, g0_2 response) throws IOException {
        response.j.B();
        response.close();
    }

    @Override
    public void onFailure(e_2 call, IOException e) {
        e.printStackTrace();
    }
}
