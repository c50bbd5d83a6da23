/*
 * Receives the custom date text opened from ShareSettingsCallback position 4 on a
 * GlassPosterFragment. Confirming closes the dialog and writes the text into the date view;
 * cancelling only closes the dialog.
 */
package app.days.listeners;

import com.elderex.days.share.GlassPosterFragment;

import common.ConfirmDialog;

public class ShareDialogTextSetterD implements ConfirmDialog.InputCallback {
    public final GlassPosterFragment fragment;
    public final ConfirmDialog dialog;

    public ShareDialogTextSetterD(final GlassPosterFragment fragment, final ConfirmDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm(final String s) {
        this.dialog.dialog.dismiss();
        this.fragment.binding.dateView.setText(s);
    }

    @Override
    public void cancel() {
        this.dialog.dialog.dismiss();
    }
}
