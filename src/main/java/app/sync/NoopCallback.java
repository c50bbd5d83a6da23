package app.sync;

import java.io.IOException;

import app.net.ApiClient;
import zf.e_2;
import zf.g0_2;

/** 空 Callback：不关心结果（也不读 body）。 */
public class NoopCallback implements ApiClient.Callback {
    @Override
    public void onResponse(e_2 call, g0_2 response) {
    }

    @Override
    public void onFailure(e_2 call, IOException e) {
    }
}
