/*
 * Input callback for a text dialog over a PaperCalendarFragment: confirming dismisses the dialog
 * and writes the entered string into the content view, while cancelling only dismisses it.
 */
package app.days.listeners;

import com.elderex.days.share.PaperCalendarFragment;

import common.ConfirmDialog;

public class FragmentTextListener implements ConfirmDialog.InputCallback {
    public final PaperCalendarFragment fragment;
    public final ConfirmDialog dialog;

    public FragmentTextListener(PaperCalendarFragment paperCalendarFragment, ConfirmDialog confirmDialog) {
        this.fragment = paperCalendarFragment;
        this.dialog = confirmDialog;
    }

    @Override
    public void onConfirm(String title) {
        // Nothing filters the input here, so an empty confirmed string replaces the existing
        // content text.
        this.dialog.dialog.dismiss();
        this.fragment.binding.contentView.setText(title);
    }

    @Override
    public void cancel() {
        this.dialog.dialog.dismiss();
    }
}
