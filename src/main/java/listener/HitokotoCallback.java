package listener;

import com.elderex.days.dayControll.addDayActivity;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.ApiClient;
import okhttp3.Call;
import okhttp3.Response;

/**
 * Shows the fetched hitokoto quote in the tip line of the add/edit day screen.
 */
public class HitokotoCallback implements ApiClient.Callback {
    public final addDayActivity activity;

    public HitokotoCallback(addDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String body = response.body().string();
        try {
            String text = new JSONObject(body).getString("content");
            activity.runOnUiThread(() -> activity.binding.tipText.setText(text));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
