/*
 * Closes each response without reading its body. Failures are ignored entirely, so a caller gets
 * no signal of any outcome.
 */
package app.sync;

import java.io.IOException;

import app.net.ApiClient;
import okhttp3.Call;
import okhttp3.Response;

/** 空 Callback：不关心结果（也不读 body）。 */
public class NoopCallback implements ApiClient.Callback {
    @Override
    public void onResponse(Call call, Response response) {
        response.close();
    }

    @Override
    public void onFailure(Call call, IOException e) {
    }
}
