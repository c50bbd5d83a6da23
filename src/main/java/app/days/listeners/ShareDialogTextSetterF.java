/*
 * Receives the result of a text input dialog for a GlassPosterFragment. Confirming closes the
 * dialog and writes the entered text into the days view; cancelling only closes it, using the
 * ConfirmDialog reference kept here.
 */
package app.days.listeners;

import com.elderex.days.share.GlassPosterFragment;

import common.ConfirmDialog;

public class ShareDialogTextSetterF implements ConfirmDialog.InputCallback {
    public final GlassPosterFragment fragment;
    public final ConfirmDialog dialog;

    public ShareDialogTextSetterF(final GlassPosterFragment fragment, final ConfirmDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm(final String s) {
        this.dialog.dialog.dismiss();
        this.fragment.binding.daysView.setText(s);
    }

    @Override
    public void cancel() {
        this.dialog.dialog.dismiss();
    }
}
