package app.listeners;

import android.view.View;

import app.net.ApiClient;

import com.elderex.days.galleryCircle.location.SearchLocationActivity;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Turns a POI search response into Location objects appended to activity.locations, on the main
 * thread, as are the view changes.
 */
public class FetchPoiCallback implements ApiClient.Callback {
    public final SearchLocationActivity activity;

    public FetchPoiCallback(SearchLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A failed request only hides the progress bar; the list stays hidden as SearchTextWatcher
        // left it.
        activity.runOnUiThread(() -> {
            activity.binding.progressBar.setVisibility(View.INVISIBLE);
        });
    }

    @Override
    public void onResponse(Call call, final Response response) throws IOException {
        ResponseBody responseBody = response.body();
        String body = responseBody.string();
        // The list is changed on the UI thread, where the adapter and the text watcher use it.
        activity.runOnUiThread(() -> {
            try {
                JSONObject jsonObject = new JSONObject(body);
                // A missing or non-numeric "count" is read as 0 and handled as no results.
                int count_ = jsonObject.optInt("count", 0);
                // No results: the spinner hides and the list stays hidden and empty, since the text
                // watcher cleared locations.
                if (count_ == 0) {
                    activity.runOnUiThread(() -> {
                        activity.binding.progressBar.setVisibility(View.INVISIBLE);
                    });
                    return;
                }
                // Only the first response with results sets lastPage; it keeps that value while
                // nonzero.
                if (activity.lastPage == 0) {
                    activity.lastPage = count_;
                }
                JSONArray jsonArray = jsonObject.optJSONArray("pois");
                // 循环遍历JSON数组，创建Location对象
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject poi = jsonArray.getJSONObject(i);
                    String name = poi.optString("name", "");
                    String location = poi.optString("location", "");
                    String address = poi.optString("address", "");
                    String pname = poi.optString("pname", "");
                    String cityname = poi.optString("cityname", "");
                    String adname = poi.optString("adname", "");
                    LocationItem location1 = new LocationItem(name, location, address, pname, cityname, adname, false);
                    activity.locations.add(location1);
                    // Items from pages after the first are also collected in searchResults.
                    if (activity.currentPage > 1) {
                        activity.searchResults.add(location1);
                    }
                    // Run once per item, and each run refreshes the whole adapter.
                    activity.runOnUiThread(() -> {
                        activity.binding.progressBar.setVisibility(View.INVISIBLE);
                        activity.binding.recyclerView.setVisibility(View.VISIBLE);
                        activity.adapter.notifyDataSetChanged();
                    });
                }

            } catch (JSONException e) {
                e.printStackTrace();
                activity.runOnUiThread(() -> {
                    activity.binding.progressBar.setVisibility(View.INVISIBLE);
                });
            }
        });
    }
}
