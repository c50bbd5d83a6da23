/*
 * A dialog handler whose confirm and cancel both just close the dialog. It is used where the
 * dialog only informs and needs no follow-up action.
 */
package com.elderex.days.main;

import common.ConfirmDialog;

public class DismissDialogListener implements common.ConfirmDialog.DialogHandle {
    public final ConfirmDialog dialog;

    /**
     * Only the dialog is kept; the adapter argument is not read.
     */
    public DismissDialogListener(MainActivity.AlbumAdapter albumAdapter, ConfirmDialog confirmDialog) {
        this.dialog = confirmDialog;
    }

    @Override // ui.ConfirmDialog.DialogHandle
    public void onConfirm() {
        this.dialog.alertDialog.dismiss();
    }

    @Override // ui.ConfirmDialog.DialogHandle
    public void cancel() {
        this.dialog.alertDialog.dismiss();
    }
}
