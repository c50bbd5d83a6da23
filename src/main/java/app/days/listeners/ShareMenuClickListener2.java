/*
 * Click handler for two PostcardFragment controls, chosen by type. Type 0 opens a photo menu
 * (change photo, adjust opacity) handled by ShareOpacityListener. Any other value opens a border
 * menu whose first entry shows or hides the border, handled by ShareStyleListener in mode 0.
 */
package app.days.listeners;

import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.elderex.days.dialog.bottomItemChooseDialog;
import com.elderex.days.share.PostcardFragment;

import java.util.ArrayList;

import model.ChooseItem;
import com.lxj.xpopup.core.PopupInfo;

public final class ShareMenuClickListener2 implements View.OnClickListener {
    public final int type;
    public final PostcardFragment fragment;

    public ShareMenuClickListener2(PostcardFragment postcardFragment, int z) {
        this.type = z;
        this.fragment = postcardFragment;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 is matched, so every nonzero type shows the border menu.
        switch (this.type) {
            case 0: {
                // photo menu
                PostcardFragment postcardFragment = this.fragment;
                int unused = PostcardFragment.Companion;
                // Index 0 is change photo and index 1 is adjust opacity;
                // ShareOpacityListener.onItemChosen relies on this order.
                ArrayList<ChooseItem> arrayList = new ArrayList<>();
                ChooseItem chooseItem = new ChooseItem();
                chooseItem.title = "更换照片";
                arrayList.add(chooseItem);
                ChooseItem chooseItem2 = new ChooseItem();
                chooseItem2.title = "调整透明度";
                arrayList.add(chooseItem2);
                // Mode 0 matters only for ShareOpacityListener's value changes; its onItemChosen
                // ignores the mode.
                BasePopupView bottomitemchoosedialog = new bottomItemChooseDialog(postcardFragment.getActivity(), new ShareOpacityListener(postcardFragment, 0), arrayList);
                postcardFragment.getActivity();
                bottomitemchoosedialog.popupInfo = new PopupInfo();
                bottomitemchoosedialog.show();
                return;
            }
            default: {
                // border menu
                PostcardFragment postcardFragment = this.fragment;
                int unused = PostcardFragment.Companion;
                ArrayList<ChooseItem> arrayList = new ArrayList<>();
                ChooseItem chooseItem = new ChooseItem();
                // A visibility of 0 means View.VISIBLE. A hidden or gone border offers "show" and
                // a visible one offers "hide". The label is fixed when the menu opens and does not
                // change while it is up.
                chooseItem.title = postcardFragment.binding.borderView.getVisibility() != 0 ? "显示边框" : "隐藏边框";
                arrayList.add(chooseItem);
                ChooseItem chooseItem2 = new ChooseItem();
                chooseItem2.title = "调整透明度";
                arrayList.add(chooseItem2);
                // ShareStyleListener in mode 0 gets index 0 for the show/hide entry and index 1
                // for opacity.
                BasePopupView bottomitemchoosedialog = new bottomItemChooseDialog(postcardFragment.getActivity(), new ShareStyleListener(postcardFragment, 0), arrayList);
                postcardFragment.getActivity();
                bottomitemchoosedialog.popupInfo = new PopupInfo();
                bottomitemchoosedialog.show();
                return;
            }
        }
    }
}
