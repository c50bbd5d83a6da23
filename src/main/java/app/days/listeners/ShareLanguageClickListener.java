/*
 * Click handler for two PostcardFragment controls, chosen by type. Type 0 opens a three-item
 * language menu (Chinese, English, custom) handled by ShareStyleListener in mode 1. Any other
 * value opens a two-item month-name menu (Chinese or English months) handled by CoverStyleListener
 * in mode 1. A new list, listener and popup are built on each click.
 */
package app.days.listeners;

import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.elderex.days.dialog.bottomItemChooseDialog;
import com.elderex.days.share.PostcardFragment;

import java.util.ArrayList;

import model.ChooseItem;
import com.lxj.xpopup.core.PopupInfo;

public final class ShareLanguageClickListener implements View.OnClickListener {
    public final int type;
    public final PostcardFragment fragment;

    public ShareLanguageClickListener(PostcardFragment postcardFragment, int z) {
        this.type = z;
        this.fragment = postcardFragment;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 selects the language menu; any other type, not just 1, shows the month menu.
        switch (this.type) {
            case 0: {
                // language menu
                PostcardFragment postcardFragment = this.fragment;
                int unused = PostcardFragment.Companion;
                // The insertion order sets the indices ShareStyleListener sees: 0 Chinese, 1
                // English, 2 custom.
                ArrayList<ChooseItem> arrayList = new ArrayList<>();
                ChooseItem chooseItem = new ChooseItem();
                chooseItem.title = "中文";
                arrayList.add(chooseItem);
                ChooseItem chooseItem2 = new ChooseItem();
                chooseItem2.title = "英语";
                arrayList.add(chooseItem2);
                ChooseItem chooseItem3 = new ChooseItem();
                chooseItem3.title = "自定义";
                arrayList.add(chooseItem3);
                // Mode 1 tells ShareStyleListener that indices refer to this language list.
                BasePopupView bottomitemchoosedialog = new bottomItemChooseDialog(postcardFragment.getActivity(), new ShareStyleListener(postcardFragment, 1), arrayList);
                postcardFragment.getActivity();
                bottomitemchoosedialog.popupInfo = new PopupInfo();
                bottomitemchoosedialog.show();
                return;
            }
            default: {
                // month name menu
                PostcardFragment postcardFragment = this.fragment;
                int unused = PostcardFragment.Companion;
                // Index 0 means Chinese month names and index 1 means English ones, as reported to
                // CoverStyleListener.
                ArrayList<ChooseItem> arrayList = new ArrayList<>();
                ChooseItem chooseItem = new ChooseItem();
                chooseItem.title = "中文月份";
                arrayList.add(chooseItem);
                ChooseItem chooseItem2 = new ChooseItem();
                chooseItem2.title = "英文月份";
                arrayList.add(chooseItem2);
                // CoverStyleListener in mode 1 receives the month choice. ShareEffectClickListener
                // uses the same class in mode 0 for its cover menu.
                BasePopupView bottomitemchoosedialog = new bottomItemChooseDialog(postcardFragment.getActivity(), new CoverStyleListener(postcardFragment, 1), arrayList);
                postcardFragment.getActivity();
                bottomitemchoosedialog.popupInfo = new PopupInfo();
                bottomitemchoosedialog.show();
                return;
            }
        }
    }
}
