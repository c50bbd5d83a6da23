/*
 * Routes the choice from a bottom item list: item 0 calls uploadFile and any other index calls
 * uploadAllFile, both with null.
 */
package app.sync;

import com.elderex.days.dialog.bottomItemChooseDialog;
import com.elderex.days.sycn.sycnActivity;

public class UploadChoiceListener implements com.elderex.days.dialog.bottomItemChooseDialog.ItemChooseCallback {
    public final sycnActivity activity;

    public UploadChoiceListener(sycnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChosen(int i, String title) {
        if (i == 0) {
            activity.uploadFile(null);
        } else {
            activity.uploadAllFile(null);
        }
    }
}
