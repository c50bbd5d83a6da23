/*
 * Writes text typed into a ConfirmDialog onto the postcard's date label. Both confirm and cancel
 * dismiss the dialog first, and only confirm changes the label.
 */
package app.days.listeners;

import com.elderex.days.share.PostcardFragment;
import common.ConfirmDialog;

public class DateTextInputCallback implements ConfirmDialog.InputCallback {
    public final ConfirmDialog dialog;
    public final PostcardFragment fragment;
    public DateTextInputCallback(PostcardFragment fragment,ConfirmDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm(String text) {
        dialog.dialog.dismiss();
        // 显示输入的日期文本
        fragment.binding.dateText.setText(text);
    }
    @Override
    public void cancel() {
        dialog.dialog.dismiss();

    }
}
