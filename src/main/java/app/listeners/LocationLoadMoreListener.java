/*
 * Pages the nearby-location list. On each load-more it marks the footer as loading, replaces the
 * trailing page parameter in the activity's urlBuilder with the next page number, and asks the
 * activity to load data while more results remain.
 */
package app.listeners;

import android.util.Log;

import com.elderex.days.galleryCircle.location.locationActivity;

public class LocationLoadMoreListener extends LoadMoreScrollListener {
    public final locationActivity activity;

    public LocationLoadMoreListener(locationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.adapter.setFooterState(1);
        // From page 2 on, the URL is expected to end with &page=N, so everything from the
        // ampersand before "page" is cut before the new value is appended.
        if (activity.page > 1) {
            // 删除 "&page" 参数及其之后的部分
            activity.urlBuilder.delete(activity.urlBuilder.indexOf("page") - 1, activity.urlBuilder.length());
        }
        activity.page = activity.page + 1;
        activity.urlBuilder.append("&page=").append(activity.page);
        Log.d("locationActivity", "onLoadMore===" + activity.urlBuilder);
        // Compares the list size minus 2 with totalCount; when it is not below, footer state 3 is
        // shown instead of fetching, though page has already advanced.
        if (activity.locations.size() - 2 < activity.totalCount) {
            activity.loadAroundData();
        } else {
            activity.adapter.setFooterState(3);
        }
    }
}
