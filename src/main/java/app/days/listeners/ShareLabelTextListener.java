/*
 * Input callback for a label dialog over a ShareCardFragment: confirming dismisses the dialog and
 * writes the entered text into the label view, while cancelling only dismisses it.
 */
package app.days.listeners;

import android.widget.TextView;

import com.elderex.days.share.ShareCardFragment;

import common.ConfirmDialog;

public class ShareLabelTextListener implements ConfirmDialog.InputCallback {
    public final ShareCardFragment owner;
    public final ConfirmDialog dialog;

    public ShareLabelTextListener(ShareCardFragment shareCardFragment, ConfirmDialog confirmDialog) {
        this.owner = shareCardFragment;
        this.dialog = confirmDialog;
    }

    @Override
    public void onConfirm(String title) {
        this.dialog.dialog.dismiss();
        // The text is not checked, so an empty confirmation blanks the label.
        this.owner.binding.labelView.setText(title);
    }

    @Override
    public void cancel() {
        this.dialog.dialog.dismiss();
    }
}
