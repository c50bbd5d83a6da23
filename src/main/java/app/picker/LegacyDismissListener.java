/*
 * Holds the folder popup it was created with and closes it on root view clicks, gated on the
 * platform version.
 */
package app.picker;

import android.os.Build;
import android.view.View;

public class LegacyDismissListener implements View.OnClickListener {
    public final FolderPopupWindow popup;

    @Override
    public void onClick(View view) {
        // Only dismisses on devices below API 23
        if (Build.VERSION.SDK_INT < 23) {
            this.popup.dismiss();
        }
    }

    public LegacyDismissListener(FolderPopupWindow folderPopupWindow) {
        this.popup = folderPopupWindow;
    }
}
