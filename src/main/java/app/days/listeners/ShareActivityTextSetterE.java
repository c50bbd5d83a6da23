/*
 * Receives the result of a text input dialog for a WhiteCalendarFragment's title. Confirming
 * closes the dialog and writes the text into the title view; cancelling only closes the dialog.
 */
package app.days.listeners;

import com.elderex.days.share.WhiteCalendarFragment;

import common.ConfirmDialog;

public class ShareActivityTextSetterE implements ConfirmDialog.InputCallback {
    public final WhiteCalendarFragment activity;
    public final ConfirmDialog dialog;

    public ShareActivityTextSetterE(final WhiteCalendarFragment activity, final ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm(final String s) {
        this.dialog.dialog.dismiss();
        this.activity.binding.titleView.setText(s);
        // Runs after setText so the size is worked out from the new title.
        this.activity.updateTextSize();
    }

    @Override
    public void cancel() {
        this.dialog.dialog.dismiss();
    }
}
