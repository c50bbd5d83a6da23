/*
 * Opens a bottom-sheet menu for a glass card when a view is clicked, with type choosing which
 * menu. Type 0 offers replacing the photo or adjusting opacity and hands picks to
 * ShareDialogCallback with type 1. Any other type offers Chinese, English or a custom entry and
 * hands picks to ShareDialogCallback with type 0. Each click builds the menu and its callback
 * anew.
 */
package app.days.listeners;

import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.elderex.days.dialog.bottomItemChooseDialog;
import com.elderex.days.share.GlassCardFragment;
import model.ChooseItem;
import com.lxj.xpopup.core.PopupInfo;

import java.util.ArrayList;
import java.util.Objects;

public final class ImageLanguageMenuClickListener implements View.OnClickListener {
    /**
     * Selects the menu: 0 for the photo and opacity menu, anything else for the language menu.
     */
    public final int type;
    public final GlassCardFragment fragment;

    public ImageLanguageMenuClickListener( GlassCardFragment fragment,  int type) {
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
                // Entry order fixes the index each pick reports: 0 for the photo, 1 for opacity.
                ArrayList<ChooseItem> arrayList = new ArrayList<>();
                ChooseItem chooseItem = new ChooseItem();
                chooseItem.title = "更换照片";
                arrayList.add(chooseItem);

                ChooseItem chooseItem2 = new ChooseItem();
                chooseItem2.title = "调整透明度";
                arrayList.add(chooseItem2);

                // Both menus use the same callback class. Only its type argument differs: 1 here
                // and 0 for the language menu.
                BasePopupView bottomitemchoosedialog = new bottomItemChooseDialog(glassCardFragment.getActivity(), new ShareDialogCallback(glassCardFragment, 1), arrayList);
                glassCardFragment.getActivity();
                PopupInfo dialogOptions = new PopupInfo();
                bottomitemchoosedialog.popupInfo = dialogOptions;
                bottomitemchoosedialog.show();
                break;
            default:
                glassCardFragment = this.fragment;
                i = GlassCardFragment.DEFAULT_RADIUS_UNUSED;
                Objects.requireNonNull(glassCardFragment);
                // Indices run 0 for Chinese, 1 for English and 2 for custom, in the order the
                // entries are added.
                arrayList = new ArrayList<>();
                chooseItem = new ChooseItem();
                chooseItem.title = "中文";
                arrayList.add(chooseItem);

                chooseItem2 = new ChooseItem();
                chooseItem2.title = "英语";
                arrayList.add(chooseItem2);

                ChooseItem chooseItem3 = new ChooseItem();
                chooseItem3.title = "自定义";
                arrayList.add(chooseItem3);

                bottomitemchoosedialog = new bottomItemChooseDialog(glassCardFragment.getActivity(), new ShareDialogCallback(glassCardFragment, 0), arrayList);
                glassCardFragment.getActivity();
                dialogOptions = new PopupInfo();
                bottomitemchoosedialog.popupInfo = dialogOptions;
                bottomitemchoosedialog.show();
                break;
        }

    }
}
