/*
 * Starts a new POI search each time the search field changes. Non-empty text clears the loaded
 * locations, rewrites the keywords parameter at the end of urlBuilder and sends the request
 * through ApiClient with a FetchPoiCallback. Empty text only hides the clear icon. In both cases
 * the result list is hidden, and FetchPoiCallback shows it again when results arrive.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import app.net.ApiClient;

import com.elderex.days.galleryCircle.location.SearchLocationActivity;

public class SearchTextWatcher implements TextWatcher {
    public final SearchLocationActivity activity;

    public SearchTextWatcher(SearchLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.binding.recyclerView.setVisibility(View.INVISIBLE);
        // 当EditText内容变化时执行操作
        if (s.toString().length() > 0) {
            activity.binding.clearIcon.setVisibility(View.VISIBLE);
            activity.binding.progressBar.setVisibility(View.VISIBLE);
            activity.locations.clear();
            // 搜索
            int keywordsIndex = activity.urlBuilder.indexOf("keywords");

            if (keywordsIndex != -1) {
                // 删除 "keywords" 参数及其之后的部分
                activity.urlBuilder.delete(keywordsIndex - 1, activity.urlBuilder.length());
            }
            activity.urlBuilder.append("&keywords=").append(s.toString());

            Log.d("SearchLocationActivity", "onTextChanged url===" + activity.urlBuilder);
            // Every change to non-empty text sends its own request, and each response's callback
            // adds items to locations.
            ApiClient.getInstance().get(activity.urlBuilder.toString(), new FetchPoiCallback(activity));
        } else {
            activity.binding.clearIcon.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
