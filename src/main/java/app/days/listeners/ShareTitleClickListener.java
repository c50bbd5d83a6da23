/*
 * Click handler for a PosterFragment that opens a text prompt prefilled with the text currently
 * shown. Mode 0 edits the title through showInput, and ShareTitleInputCallback writes the result
 * back. Any other mode edits the custom text through show, and ShareNoteInputCallback writes it
 * back.
 */
package app.days.listeners;

import android.view.View;
import android.widget.TextView;

import com.elderex.days.share.PosterFragment;

import common.ConfirmDialog;

public final class ShareTitleClickListener implements View.OnClickListener {

    public final int mode;
    public final PosterFragment host;

    // 接收宿主 Fragment 与模式
    public ShareTitleClickListener(PosterFragment host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                PosterFragment posterFragment2 = this.host;
                int i2 = PosterFragment.ZERO;

                ConfirmDialog confirmDialog2 = new ConfirmDialog();
                // The new ConfirmDialog goes to its callback so the callback can dismiss this same
                // popup on confirm or cancel.
                confirmDialog2.showInput(posterFragment2.getActivity(), "设置标题", posterFragment2.binding.titleView.getText().toString(), "日子标题", "确定", "取消", null, "与原来的相同", 1, new ShareTitleInputCallback(posterFragment2, confirmDialog2));
                break;
            default:
                PosterFragment posterFragment3 = this.host;
                int i3 = PosterFragment.ZERO;

                ConfirmDialog confirmDialog3 = new ConfirmDialog();
                // The custom text view's current content prefills the prompt, and the confirmed
                // text replaces it.
                confirmDialog3.show(posterFragment3.getActivity(), -16777216, "自定义文本", posterFragment3.binding.customTextView.getText().toString(), "自定义文本", "确定", "取消", null, "与原来的相同", 1, new ShareNoteInputCallback(posterFragment3, confirmDialog3));
                break;
        }
    }
}
