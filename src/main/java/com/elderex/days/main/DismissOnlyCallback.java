/*
 * Closes the wrapped dialog on both confirm and cancel, so either button only dismisses it and
 * changes no album, record or file.
 */
package com.elderex.days.main;

import common.ConfirmDialog;

/**
 * Generic confirm callback that only dismisses the dialog.
 */
public class DismissOnlyCallback implements ConfirmDialog.DialogHandle {
    public final ConfirmDialog dialog;

    public DismissOnlyCallback(MainActivity.AlbumAdapter holder, ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        dialog.dialog.dismiss();
    }

    @Override
    public void cancel() {
        dialog.dialog.dismiss();
    }
}
