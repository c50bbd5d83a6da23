/*
 * Responds to clicks on a glass card's title and border controls, with type choosing the action.
 * Type 0 opens a ConfirmDialog prefilled with the current title and hands its input to
 * ShareTextInputCallback. Any other type opens a two-entry menu for the border toggle and opacity,
 * handled by BorderToggleListener with type 0. Each click builds its dialog and callback anew.
 */
package app.days.listeners;

import android.graphics.Color;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.elderex.days.dialog.bottomItemChooseDialog;
import com.elderex.days.share.GlassCardFragment;
import common.ConfirmDialog;
import model.ChooseItem;
import com.lxj.xpopup.core.PopupInfo;

import java.util.ArrayList;
import java.util.Objects;

public final class TitleMenuClickListener implements View.OnClickListener {
    public final int type;
    public final GlassCardFragment fragment;

    public TitleMenuClickListener( GlassCardFragment fragment,  int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick( View view) {
        switch (type) {
            case 0:
                GlassCardFragment glassCardFragment = this.fragment;
                int i = GlassCardFragment.DEFAULT_RADIUS_UNUSED;
                Objects.requireNonNull(glassCardFragment);
                ConfirmDialog confirmDialog = new ConfirmDialog();
                // The callback receives the dialog it belongs to as well as the fragment, so one
                // object ties the input back to this dialog.
                confirmDialog.show(glassCardFragment.getActivity(), Color.BLACK, "设置标题", glassCardFragment.shareInfo.title, "日子标题", "确定", "取消", null, "与原来的相同", 1, new ShareTextInputCallback(glassCardFragment, confirmDialog));
                break;
            default:
                glassCardFragment = this.fragment;
                i = GlassCardFragment.DEFAULT_RADIUS_UNUSED;
                Objects.requireNonNull(glassCardFragment);
                ArrayList<ChooseItem> arrayList = new ArrayList<>();
                ChooseItem chooseItem = new ChooseItem();
                // The label is computed at click time: a visible border offers hiding, and an
                // invisible or GONE border offers showing.
                chooseItem.title = glassCardFragment.binding.border.getVisibility() == View.VISIBLE ? "隐藏边框" : "显示边框";
                arrayList.add(chooseItem);

                ChooseItem chooseItem2 = new ChooseItem();
                chooseItem2.title = "调整透明度";
                arrayList.add(chooseItem2);

                // BorderToggleListener treats index 0 as the border toggle and 1 as the
                // background-opacity slider, which matches the order of this list.
                BasePopupView bottomitemchoosedialog = new bottomItemChooseDialog(glassCardFragment.getActivity(), new BorderToggleListener(glassCardFragment, 0), arrayList);
                glassCardFragment.getActivity();
                PopupInfo dialogOptions = new PopupInfo();
                bottomitemchoosedialog.popupInfo = dialogOptions;
                bottomitemchoosedialog.show();
                break;
        }

    }
}
