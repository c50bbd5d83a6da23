/*
 * Pages keyword search results. On load-more it shows the loading footer and replaces any trailing
 * page parameter in urlBuilder with the next page number. While more results are expected, it
 * fetches them with a FetchPoiCallback, which appends to the activity's lists.
 */
package app.listeners;

import android.util.Log;

import app.net.ApiClient;

import com.elderex.days.galleryCircle.location.SearchLocationActivity;

public class SearchLoadMoreListener extends LoadMoreScrollListener {
    public final SearchLocationActivity activity;

    public SearchLoadMoreListener(SearchLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.adapter.setFooterState(1);
        // The check for "page" is needed because SearchTextWatcher cuts the URL from keywords
        // onward, dropping the page parameter while currentPage keeps its value.
        if (activity.urlBuilder.indexOf("page") != -1 && activity.currentPage > 1) {
            // 删除 "&page" 参数及其之后的部分
            activity.urlBuilder.delete(activity.urlBuilder.indexOf("page") - 1, activity.urlBuilder.length());
        }
        activity.currentPage = activity.currentPage + 1;
        activity.urlBuilder.append("&page=").append(activity.currentPage);
        Log.d("SearchLocationActivity", "onLoadMore===" + activity.urlBuilder);
        // FetchPoiCallback sets lastPage from the response count only while it is 0. For example,
        // with a count of 45 and 40 items loaded, another page is fetched.
        if (activity.locations.size() < activity.lastPage) {
            ApiClient.getInstance().get(activity.urlBuilder.toString(), new FetchPoiCallback(activity));
        } else {
            activity.adapter.setFooterState(3);
        }
    }
}
