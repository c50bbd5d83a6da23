/*
 * Writes text confirmed in a ConfirmDialog prompt into the PosterFragment's date view, and is
 * created by ShareDateChoiceHandler for its custom-date entry; confirm and cancel both dismiss the
 * dialog's input popup first.
 */
package app.days.listeners;

import com.elderex.days.share.PosterFragment;

public class ShareCaptionInputCallback implements common.ConfirmDialog.InputCallback {

    public final PosterFragment host;
    public final common.ConfirmDialog dialog;

    public ShareCaptionInputCallback(PosterFragment host, common.ConfirmDialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm(String str) {
        this.dialog.inputDialog.dismiss();
        this.host.binding.dateView.setText(str);
    }

    @Override
    public void cancel() {
        this.dialog.inputDialog.dismiss();
    }
}
