/*
 * Writes text confirmed in a ConfirmDialog prompt into the GlassCardFragment's days view, and is
 * created by ShareDialogCallback's days menu for its custom entry; confirm and cancel both dismiss
 * the input popup first.
 */
package app.days.listeners;

import com.elderex.days.share.GlassCardFragment;

public class ShareLabelInputCallback implements common.ConfirmDialog.InputCallback {

    public final GlassCardFragment host;
    public final common.ConfirmDialog dialog;

    public ShareLabelInputCallback(GlassCardFragment host, common.ConfirmDialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm(String str) {
        this.dialog.inputDialog.dismiss();
        this.host.binding.daysView.setText(str);
    }

    @Override
    public void cancel() {
        this.dialog.inputDialog.dismiss();
    }
}
