/*
 * Click handler for a GlassPosterFragment that opens a text prompt prefilled with the current
 * text. Mode 0 edits the title through showInput with ShareDialogTextSetterK, and any other mode
 * edits the custom text through show with ShareDialogTextSetterF. Each click creates a new
 * ConfirmDialog and passes that same instance to its callback.
 */
package app.days.listeners;

import android.view.View;

import com.elderex.days.share.GlassPosterFragment;

import common.ConfirmDialog;

public final class ShareOptionClickListener implements View.OnClickListener {

    public final int mode;
    public final GlassPosterFragment host;

    // 接收宿主 Fragment 与模式
    public ShareOptionClickListener(GlassPosterFragment host, int mode) {
        this.mode = mode;
        this.host = host;
    }



    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                GlassPosterFragment glassPosterFragment2 = this.host;
                int i2 = GlassPosterFragment.DEFAULT_MODE;

                ConfirmDialog confirmDialog2 = new ConfirmDialog();
                // titleView is read at click time, so the prompt starts from the text currently on
                // screen.
                confirmDialog2.showInput(glassPosterFragment2.getActivity(), "设置标题", glassPosterFragment2.binding.titleView.getText().toString(), "日子标题", "确定", "取消", null, "与原来的相同", 1, new ShareDialogTextSetterK(glassPosterFragment2, confirmDialog2));
                break;
            default:
                GlassPosterFragment glassPosterFragment3 = this.host;
                int i3 = GlassPosterFragment.DEFAULT_MODE;

                ConfirmDialog confirmDialog3 = new ConfirmDialog();
                // customTextView is likewise read at click time to prefill the custom-text prompt.
                confirmDialog3.show(glassPosterFragment3.getActivity(), -16777216, "自定义文本", glassPosterFragment3.binding.customTextView.getText().toString(), "自定义文本", "确定", "取消", null, "与原来的相同", 1, new ShareDialogTextSetterF(glassPosterFragment3, confirmDialog3));
                break;
        }
    }
}
