/*
 * Writes text confirmed in a ConfirmDialog prompt into the PosterFragment's title view, and is
 * created by ShareTitleClickListener in mode 0; confirm and cancel both dismiss the dialog's input
 * popup first.
 */
package app.days.listeners;

import android.widget.TextView;

import com.elderex.days.share.PosterFragment;

public class ShareTitleInputCallback implements common.ConfirmDialog.InputCallback {

    public final PosterFragment host;
    public final common.ConfirmDialog dialog;

    public ShareTitleInputCallback(PosterFragment host, common.ConfirmDialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm(String str) {
        this.dialog.inputDialog.dismiss();
        this.host.binding.titleView.setText(str);
    }

    @Override
    public void cancel() {
        this.dialog.inputDialog.dismiss();
    }
}
