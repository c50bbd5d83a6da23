package app.util;

import android.app.Activity;
import android.app.SharedElementCallback;
import android.view.View;

import java.util.List;
import java.util.Map;

/** Limits the shared elements of the activity's return transition to the given names. */
public class SharedElementHelper {
    public static void setSharedElements(Activity activity, final List<String> elementNames) {
        activity.setEnterSharedElementCallback(new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                names.retainAll(elementNames);
                sharedElements.keySet().retainAll(elementNames);
            }
        });
    }
}
