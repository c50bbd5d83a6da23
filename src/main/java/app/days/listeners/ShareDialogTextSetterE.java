/*
 * Receives the text from the dialog that ShareOptionClickListener2 mode 1 opens on a
 * GlassPosterFragment. Confirming closes the dialog and writes the text into the title view;
 * cancelling only closes it.
 */
package app.days.listeners;

import com.elderex.days.share.GlassPosterFragment;

import common.ConfirmDialog;

public class ShareDialogTextSetterE implements ConfirmDialog.InputCallback {
    public final GlassPosterFragment fragment;
    public final ConfirmDialog dialog;

    public ShareDialogTextSetterE(final GlassPosterFragment fragment, final ConfirmDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm(final String s) {
        this.dialog.dialog.dismiss();
        this.fragment.binding.titleView.setText(s);
    }

    @Override
    public void cancel() {
        this.dialog.dialog.dismiss();
    }
}
