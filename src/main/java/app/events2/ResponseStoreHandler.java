package app.events2;

import com.elderex.days.main.MainActivity;

import java.io.IOException;

import app.net.ApiClient;
import zf.g0_2;

/**
 * Keeps the raw response body on MainActivity. A failure leaves storeBody unchanged.
 */
public class ResponseStoreHandler implements ApiClient.Callback {
    public final MainActivity activity;

    public ResponseStoreHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(zf.e_2 call, IOException e) {
    }

    @Override
    public void onResponse(zf.e_2 call, g0_2 response) throws IOException {
        this.activity.storeBody = response.j.B();
    }
}
