/*
 * Receives the result of a text input dialog for a WhiteCalendarFragment. Confirming closes the
 * dialog and writes the entered text into the days view; cancelling only closes it, using the
 * ConfirmDialog reference kept here.
 */
package app.days.listeners;

import com.elderex.days.share.WhiteCalendarFragment;

import common.ConfirmDialog;

public class ShareActivityTextSetterF implements ConfirmDialog.InputCallback {
    public final WhiteCalendarFragment activity;
    public final ConfirmDialog dialog;

    public ShareActivityTextSetterF(final WhiteCalendarFragment activity, final ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm(final String s) {
        this.dialog.dialog.dismiss();
        this.activity.binding.daysView.setText(s);
    }

    @Override
    public void cancel() {
        this.dialog.dialog.dismiss();
    }
}
