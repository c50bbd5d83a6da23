/*
 * Closes its folder popup on each click; the popup's own dismiss ignores repeats until it has
 * finished.
 */
package app.picker;

import android.view.View;

public class PopupDismissListener implements View.OnClickListener {
    public final FolderPopupWindow popup;

    public PopupDismissListener(FolderPopupWindow folderPopupWindow) {
        this.popup = folderPopupWindow;
    }

    @Override
    public void onClick(View view) {
        this.popup.dismiss();
    }
}
