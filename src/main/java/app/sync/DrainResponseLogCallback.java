package app.sync;

import java.io.IOException;

import app.net.ApiClient;
import zf.e_2;
import zf.g0_2;

/** 与 DrainResponseCallback 相同：读完响应 body 后关闭 response，失败时打印堆栈。 */
public class DrainResponseLogCallback implements ApiClient.Callback {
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
