/*
 * Handles postcard menu picks and slider values, with type choosing the behavior. As a slider
 * listener, type 2 sets the source image's alpha and any other type sets the mask's alpha, both as
 * value / 10. As a menu callback, type 0 toggles the border or opens a background-opacity slider.
 * Any other type rewrites the date label from the share info, in Chinese or English wording or as
 * free text typed into a ConfirmDialog.
 */
package app.days.listeners;

import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.elderex.days.dialog.bottomItemChooseDialog;
import com.elderex.days.share.PostcardFragment;
import com.elderex.days.share.numChangeBottomDialog;
import common.ConfirmDialog;
import com.lxj.xpopup.core.PopupInfo;

import java.util.Objects;

public final class ShareStyleListener implements com.elderex.days.dialog.bottomItemChooseDialog.ItemChooseCallback, com.elderex.days.share.numChangeBottomDialog.OnValueChangedListener {
    /**
     * Used by both callbacks: 2 selects the source image in onValueChanged, and 0 selects the
     * style menu in onItemChosen.
     */
    public final int type;
    public final PostcardFragment fragment;

    public ShareStyleListener(PostcardFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onValueChanged( int value) {
        switch (type){
            case 2:
                // A value of 4 gives alpha 0.4, and the slider's top value of 10 gives full
                // opacity.
                fragment.binding.sourceImage.setAlpha(value / 10f);
                break;
            default:
                fragment.binding.maskView.setAlpha(value / 10f);
        }

    }

    @Override
    public void onItemChosen(int i, String s) {
        switch (type){
            case 0:
                PostcardFragment host = this.fragment;
                int zero = PostcardFragment.ZERO;
                Objects.requireNonNull(host);
                if (i == 0) {
                    int visibility = host.binding.border.getVisibility();
                    // A border that is GONE counts as not visible and is made VISIBLE.
                    host.binding.border.setVisibility(visibility == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
                } else if (i == 1) {
                    host.getActivity();
                    PopupInfo options = new PopupInfo();
                    // The slider starts at the truncated tenth of the background alpha, so 0.85
                    // opens at 8.
                    BasePopupView popupView = new numChangeBottomDialog(host.getActivity(), 10, (int) (host.binding.cardBackground.getAlpha() * 10f), "背景透明度", new ShareOpacityListener(host, 1));
                    popupView.popupInfo = options;
                    popupView.show();
                }
                break;
            default:
                host = this.fragment;
                zero = PostcardFragment.ZERO;
                Objects.requireNonNull(host);
                TextView textView = null;
                String text = "";
                if (i == 0) {
                    textView = host.binding.dateText;
                    text = host.shareInfo.daysText;
                } else if (i == 1) {
                    // A count of zero is labelled "today" whatever daysText says.
                    if (host.shareInfo.daysCount == 0) {
                        textView = host.binding.dateText;
                        text = "today";
                    } else {
                        // The direction comes from daysText: if it contains 前 the count reads as
                        // past, so 12 becomes "12 days before". Otherwise it becomes "12 days
                        // after".
                        if (host.shareInfo.daysText.contains("前")) {
                            textView = host.binding.dateText;
                            StringBuilder sb = new StringBuilder();
                            sb.append(host.shareInfo.daysCount);
                            sb.append(" days before");
                            text = sb.toString();
                        } else {
                            textView = host.binding.dateText;
                            StringBuilder sb2 = new StringBuilder();
                            sb2.append(host.shareInfo.daysCount);
                            sb2.append(" days after");
                            text = sb2.toString();
                        }
                    }
                } else if (i == 2) {
                    ConfirmDialog confirmDialog = new ConfirmDialog();
                    // The dialog is prefilled with the current daysText. DateTextInputCallback
                    // sets dateText on confirm and dismisses the dialog, so this branch returns
                    // without writing the label.
                    confirmDialog.show(host.getActivity(), -16777216, "自定义日子", host.shareInfo.daysText, "日期文本", "确定", "取消", null, "与原来的相同", 1, new DateTextInputCallback(host, confirmDialog));
                    return;
                } else {
                    // Any other pick leaves the label unchanged, and returning here keeps textView
                    // from being used while null.
                    return;
                }
                textView.setText(text);
                break;
        }

    }

}
