/*
 * Input callback for the custom-date dialog opened by ShareColorDateListener. Confirming dismisses
 * the dialog and shows the entered string in the card's date view, while cancelling only dismisses
 * it.
 */
package app.days.listeners;

import com.elderex.days.share.ShareCardFragment;

import common.ConfirmDialog;

public class ShareDateTextListener implements ConfirmDialog.InputCallback {
    public final ShareCardFragment owner;
    public final ConfirmDialog dialog;

    public ShareDateTextListener(ShareCardFragment shareCardFragment, ConfirmDialog confirmDialog) {
        this.owner = shareCardFragment;
        this.dialog = confirmDialog;
    }

    @Override
    public void onConfirm(String date) {
        this.dialog.dialog.dismiss();
        // The text is set as typed, without parsing, so any string, including an empty one,
        // replaces the date.
        this.owner.binding.dateView.setText(date);
    }

    @Override
    public void cancel() {
        this.dialog.dialog.dismiss();
    }
}
