/*
 * Click handler for a PosterFragment, with a mode that picks the action. Mode 0 opens a two-entry
 * bottom menu for the photo (change it, adjust its transparency), with CallbackDispatcher as the
 * item callback. Any other mode opens a text prompt for the date label, prefilled with its current
 * text, and ShareHeadingInputCallback writes the confirmed text back.
 */
package app.days.listeners;

import android.view.View;
import android.widget.TextView;

import com.elderex.days.dialog.bottomItemChooseDialog;
import com.elderex.days.share.PosterFragment;

import java.util.ArrayList;

import app.activityresult.CallbackDispatcher;
import common.ConfirmDialog;
import model.ChooseItem;

public final class ShareEditClickListener implements View.OnClickListener {

    public final int mode;
    public final PosterFragment host;

    // 接收宿主 Fragment 与模式
    public ShareEditClickListener(PosterFragment host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                PosterFragment posterFragment = this.host;
                int i = PosterFragment.ZERO;

                // Entries are added in display order, with change photo first and transparency
                // second.
                ArrayList arrayList = new ArrayList();
                ChooseItem chooseItem = new ChooseItem();
                chooseItem.title = "更换照片";
                arrayList.add(chooseItem);
                ChooseItem chooseItem2 = new ChooseItem();
                chooseItem2.title = "调整透明度";
                arrayList.add(chooseItem2);
                bottomItemChooseDialog bottomitemchoosedialog = new bottomItemChooseDialog(posterFragment.getActivity(), new CallbackDispatcher(posterFragment, 18), arrayList);
                posterFragment.getActivity();
                com.lxj.xpopup.core.PopupInfo dialogOptions = new com.lxj.xpopup.core.PopupInfo();
                bottomitemchoosedialog.popupInfo = dialogOptions;
                bottomitemchoosedialog.show();
                break;
            default:
                PosterFragment posterFragment2 = this.host;
                int i2 = PosterFragment.ZERO;

                ConfirmDialog confirmDialog = new ConfirmDialog();
                // The same ConfirmDialog is passed to ShareHeadingInputCallback so it can close
                // the popup before updating dateLabelView.
                confirmDialog.show(posterFragment2.getActivity(), -16777216, "自定义日期", posterFragment2.binding.dateLabelView.getText().toString(), "日期文本", "确定", "取消", null, "与原来的相同", 1, new ShareHeadingInputCallback(posterFragment2, confirmDialog));
                break;
        }
    }
}
