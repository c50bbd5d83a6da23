/*
 * Input callback for a title dialog over a ShareCardFragment: confirming dismisses the dialog and
 * shows the entered string in the card's title view, while cancelling only dismisses it.
 */
package app.days.listeners;

import com.elderex.days.share.ShareCardFragment;

import common.ConfirmDialog;

public class ShareTitleInputListener implements ConfirmDialog.InputCallback {
    public final ShareCardFragment owner;
    public final ConfirmDialog dialog;

    public ShareTitleInputListener(ShareCardFragment shareCardFragment, ConfirmDialog confirmDialog) {
        this.owner = shareCardFragment;
        this.dialog = confirmDialog;
    }

    @Override
    public void onConfirm(String title) {
        this.dialog.dialog.dismiss();
        // The title is not validated, so an empty confirmed string leaves the title view blank.
        this.owner.binding.titleView.setText(title);
    }

    @Override
    public void cancel() {
        this.dialog.dialog.dismiss();
    }
}
