/*
 * Input callback for a title dialog over a PaperCalendarFragment. Confirming dismisses the dialog,
 * sets the entered title and then has the fragment readjust its text size. Cancelling only
 * dismisses the dialog.
 */
package app.days.listeners;

import com.elderex.days.share.PaperCalendarFragment;

import common.ConfirmDialog;

public class ShareTitleTextListener implements ConfirmDialog.InputCallback {
    public final PaperCalendarFragment fragment;
    public final ConfirmDialog dialog;

    public ShareTitleTextListener(PaperCalendarFragment paperCalendarFragment, ConfirmDialog confirmDialog) {
        this.fragment = paperCalendarFragment;
        this.dialog = confirmDialog;
    }

    @Override
    public void onConfirm(String title) {
        this.dialog.dialog.dismiss();
        this.fragment.binding.titleView.setText(title);
        // This call follows setText so that adjustTextSize sees the new title. Cancelling skips
        // the resize.
        this.fragment.adjustTextSize();
    }

    @Override
    public void cancel() {
        this.dialog.dialog.dismiss();
    }
}
