/*
 * Input callback for a text dialog over a PaperCalendarFragment: confirming dismisses the dialog
 * and puts the entered string in the description view, while cancelling only dismisses it.
 */
package app.days.listeners;

import com.elderex.days.share.PaperCalendarFragment;

import common.ConfirmDialog;

public class FragmentDescriptionListener implements ConfirmDialog.InputCallback {
    public final PaperCalendarFragment fragment;
    public final ConfirmDialog dialog;

    public FragmentDescriptionListener(PaperCalendarFragment paperCalendarFragment, ConfirmDialog confirmDialog) {
        this.fragment = paperCalendarFragment;
        this.dialog = confirmDialog;
    }

    @Override
    public void onConfirm(String title) {
        // The dialog closes before the text is written, and no check is made, so a confirmed empty
        // string also clears the description.
        this.dialog.dialog.dismiss();
        this.fragment.binding.descriptionView.setText(title);
    }

    @Override
    public void cancel() {
        this.dialog.dialog.dismiss();
    }
}
