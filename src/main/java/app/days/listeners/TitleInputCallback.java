/*
 * Writes text typed into a ConfirmDialog onto the postcard's title label. Confirm and cancel both
 * dismiss the dialog, and only confirm writes the text.
 */
package app.days.listeners;

import com.elderex.days.share.PostcardFragment;
import common.ConfirmDialog;

// ---------------------- 输入回调具体实现类 ----------------------
public class TitleInputCallback implements ConfirmDialog.InputCallback {
    /**
     * The dialog this callback closes. The same object is passed to the constructor and to the
     * dialog's show call.
     */
    public final ConfirmDialog dialog;
    public final PostcardFragment fragment;
    public TitleInputCallback(PostcardFragment fragment,ConfirmDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm(String text) {
        dialog.dialog.dismiss();
        // 显示输入的标题
        fragment.binding.titleText.setText(text);
    }
    @Override
    public void cancel() {
        dialog.dialog.dismiss();

    }
}
