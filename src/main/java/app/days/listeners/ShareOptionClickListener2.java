/*
 * Opens the glass poster's editing menus on click, chosen by the constructor's mode. Mode 0 offers
 * changing the photo or its transparency. Mode 1 opens a text dialog whose result
 * ShareDialogTextSetterE writes into the title view. Any other mode offers a border toggle and
 * transparency. Menu choices are handled by ShareOptionsCallback in mode 0 or 1.
 */
package app.days.listeners;

import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.elderex.days.dialog.bottomItemChooseDialog;
import com.elderex.days.share.GlassPosterFragment;

import java.util.ArrayList;
import java.util.Objects;

import common.ConfirmDialog;
import com.lxj.xpopup.core.PopupInfo;
import model.ChooseItem;

public final class ShareOptionClickListener2 implements View.OnClickListener {
    /**
     * 0 for the photo menu, 1 for the text dialog, any other value for the border menu.
     */
    public final int mode;
    public final GlassPosterFragment fragment;

    public ShareOptionClickListener2(GlassPosterFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                GlassPosterFragment fragment = this.fragment;
                int i = GlassPosterFragment.DEFAULT_MODE;
                Objects.requireNonNull(fragment);
                ArrayList<ChooseItem> items = new ArrayList<>();
                ChooseItem photoItem = new ChooseItem();
                photoItem.title = "更换照片";
                items.add(photoItem);
                ChooseItem alphaItem = new ChooseItem();
                alphaItem.title = "调整透明度";
                items.add(alphaItem);
                // ShareOptionsCallback mode 0 opens the gallery for position 0 and the background
                // transparency dialog for any other position.
                BasePopupView chooseDialog = new bottomItemChooseDialog(fragment.getActivity(), new ShareOptionsCallback(fragment, 0), items);
                fragment.getActivity();
                chooseDialog.popupInfo = new PopupInfo();
                chooseDialog.show();
                return;
            }
            case 1: {
                GlassPosterFragment fragment = this.fragment;
                int i = GlassPosterFragment.DEFAULT_MODE;
                Objects.requireNonNull(fragment);
                ConfirmDialog confirmDialog = new ConfirmDialog();
                // Passes the title view's current text to the dialog; the entered text comes back
                // through ShareDialogTextSetterE.
                confirmDialog.show(fragment.getActivity(), -16777216, "自定义日期", fragment.binding.titleView.getText().toString(), "日期文本", "确定", "取消", null, "与原来的相同", 1, new ShareDialogTextSetterE(fragment, confirmDialog));
                return;
            }
            default: {
                GlassPosterFragment fragment = this.fragment;
                int i = GlassPosterFragment.DEFAULT_MODE;
                Objects.requireNonNull(fragment);
                ArrayList<ChooseItem> items = new ArrayList<>();
                ChooseItem borderItem = new ChooseItem();
                // The first row's label follows the border's current visibility, matching the
                // toggle ShareOptionsCallback mode 1 applies on position 0.
                borderItem.title = fragment.binding.borderView.getVisibility() == View.VISIBLE ? "隐藏边框" : "显示边框";
                items.add(borderItem);
                ChooseItem alphaItem = new ChooseItem();
                alphaItem.title = "调整透明度";
                items.add(alphaItem);
                BasePopupView chooseDialog = new bottomItemChooseDialog(fragment.getActivity(), new ShareOptionsCallback(fragment, 1), items);
                fragment.getActivity();
                chooseDialog.popupInfo = new PopupInfo();
                chooseDialog.show();
                return;
            }
        }
    }
}
