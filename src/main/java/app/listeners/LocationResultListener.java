/*
 * Returns a chosen location to whoever started locationActivity, either directly from a list click
 * or from the result of another launched screen. Both paths put a LocationItem under the
 * "location" extra, set result code 101 and finish the activity.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;

import app.activityresult.LaunchCallback;

import com.elderex.days.galleryCircle.location.LocationAdapter;
import com.elderex.days.galleryCircle.location.locationActivity;

public final class LocationResultListener implements LocationAdapter.OnItemClickListener, LaunchCallback {
    public final locationActivity activity;

    public LocationResultListener(locationActivity locationActivity) {
        this.activity = locationActivity;
    }

    @Override // callback.LaunchCallback
    public void onResult(Object obj, Object obj2) {
        // obj must be an Integer and obj2 an Intent; with code 102, a null intent would throw when
        // its extra is read.
        Activity activity = this.activity;
        Integer num = (Integer) obj;
        Intent intent = (Intent) obj2;
        // Only result code 102 is forwarded: the item is read back from the returned intent and
        // copied into a new one. Any other code leaves the activity open.
        if (num.intValue() == 102) {
            Intent intent2 = new Intent();
            intent2.putExtra("location", (LocationItem) intent.getSerializableExtra("location"));
            activity.setResult(101, intent2);
            activity.finish();
        }
    }


    @Override // com.elderex.days.galleryCircle.location.LocationAdapter.OnItemClickListener
    public void onItemClick(final int currentClickPosition, final LocationItem location) {
        Activity activity = this.activity;
        Intent intent = new Intent();
        intent.putExtra("location", location);
        activity.setResult(101, intent);
        activity.finish();
    }

}
