/*
 * Closes the dialogs of a confirmation shown over a CustomImageViewerPopup: confirm dismisses the
 * dialog and then the image viewer, and cancel dismisses only the dialog.
 */
package app.days.listener;

import common.ConfirmDialog;

import com.elderex.days.dayList.CustomImageViewerPopup;

import java.util.Objects;

public class PopupConfirmListener implements ConfirmDialog.DialogHandle {
    public final CustomImageViewerPopup popup;
    public final ConfirmDialog confirmDialog;

    public PopupConfirmListener(CustomImageViewerPopup popup, ConfirmDialog confirmDialog) {
        this.popup = popup;
        this.confirmDialog = confirmDialog;
    }

    @Override
    public void onConfirm() {
        // The dialog is dismissed through its view field before the popup underneath is closed.
        confirmDialog.view.dismiss();
        popup.dismiss();
        Objects.requireNonNull(popup);
    }

    @Override
    public void cancel() {
        confirmDialog.view.dismiss();
    }
}
