package transition;

import android.app.SharedElementCallback;
import android.view.View;

import java.util.List;
import java.util.Map;

/**
 * Exit transition of the day pager: no shared element is carried back, so the pages are not
 * animated into a view of the previous screen.
 */
public class ExitSharedElementCallback extends SharedElementCallback {
    @Override
    public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
        names.clear();
        sharedElements.clear();
    }
}
