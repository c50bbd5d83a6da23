/*
 * Opens one of two bottom menus on a share card. Mode 0 offers changing the photo or its
 * transparency and hands the choice to ShareBackgroundListener. Any other mode offers Chinese,
 * English or custom text for the days label and hands the choice to DayLabelChoiceCallback.
 */
package app.days.listeners;

import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.elderex.days.dialog.bottomItemChooseDialog;
import com.elderex.days.share.ShareCardFragment;

import java.util.ArrayList;
import java.util.Objects;

import model.ChooseItem;
import com.lxj.xpopup.core.PopupInfo;

public final class LanguageOptionClickListener implements View.OnClickListener {
    /**
     * 0 picks the background menu; any other value picks the language menu.
     */
    public final int mode;
    public final ShareCardFragment fragment;

    public LanguageOptionClickListener(ShareCardFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                ShareCardFragment fragment = this.fragment;
                int i = ShareCardFragment.DEFAULT_VALUE;
                Objects.requireNonNull(fragment);
                ArrayList<ChooseItem> items = new ArrayList<>();
                ChooseItem photoItem = new ChooseItem();
                photoItem.title = "更换照片";
                items.add(photoItem);
                ChooseItem alphaItem = new ChooseItem();
                alphaItem.title = "调整透明度";
                items.add(alphaItem);
                BasePopupView chooseDialog = new bottomItemChooseDialog(fragment.getActivity(), new ShareBackgroundListener(fragment), items);
                fragment.getActivity();
                chooseDialog.popupInfo = new PopupInfo();
                chooseDialog.show();
                return;
            }
            default: {
                ShareCardFragment fragment = this.fragment;
                int i = ShareCardFragment.DEFAULT_VALUE;
                Objects.requireNonNull(fragment);
                ArrayList<ChooseItem> items = new ArrayList<>();
                ChooseItem chineseItem = new ChooseItem();
                // Rows are listed as Chinese, English, custom. DayLabelChoiceCallback treats
                // positions 0, 1 and 2 in that order, so reordering them changes which text is
                // written.
                chineseItem.title = "中文";
                items.add(chineseItem);
                ChooseItem englishItem = new ChooseItem();
                englishItem.title = "英语";
                items.add(englishItem);
                ChooseItem customItem = new ChooseItem();
                customItem.title = "自定义";
                items.add(customItem);
                // Mode 1 lands in the callback's default branch, which rewrites the label; mode 0
                // there would toggle the border instead.
                BasePopupView chooseDialog = new bottomItemChooseDialog(fragment.getActivity(), new DayLabelChoiceCallback(fragment, 1), items);
                fragment.getActivity();
                chooseDialog.popupInfo = new PopupInfo();
                chooseDialog.show();
                return;
            }
        }
    }
}
