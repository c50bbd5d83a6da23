/*
 * Opens a bottom-sheet menu on a glass card when a view is clicked, with type choosing which menu.
 * Type 0 lists five date styles and hands picks to ShareChoiceHandler with type 1. Any other type
 * lists four effect actions, namely blur radius, scale factor, mask opacity and mask color, and
 * hands picks to ShareChoiceHandler with type 0. Both menus are rebuilt on every click, with a
 * fresh callback each time.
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

public final class StyleMenuClickListener implements View.OnClickListener {
    /**
     * Selects the menu: 0 for date styles, anything else for the visual-effect actions.
     */
    public final int type;
    public final GlassCardFragment fragment;

    public StyleMenuClickListener( GlassCardFragment fragment,  int type) {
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
                // The callbacks in this package branch on the chosen index, so the order of these
                // five entries decides which date style each pick applies.
                ArrayList<ChooseItem> arrayList = new ArrayList<>();
                ChooseItem chooseItem = new ChooseItem();
                chooseItem.title = "大写日期";
                arrayList.add(chooseItem);

                ChooseItem chooseItem2 = new ChooseItem();
                chooseItem2.title = "日期形式";
                arrayList.add(chooseItem2);

                ChooseItem chooseItem3 = new ChooseItem();
                chooseItem3.title = "数字形式";
                arrayList.add(chooseItem3);

                ChooseItem chooseItem4 = new ChooseItem();
                chooseItem4.title = "日期与星期";
                arrayList.add(chooseItem4);

                ChooseItem chooseItem5 = new ChooseItem();
                chooseItem5.title = "自定义";
                arrayList.add(chooseItem5);

                // The date-style menu pairs with a type-1 ShareChoiceHandler. The effects menu
                // below uses type 0.
                BasePopupView bottomitemchoosedialog = new bottomItemChooseDialog(glassCardFragment.getActivity(), new ShareChoiceHandler(glassCardFragment, 1), arrayList);
                glassCardFragment.getActivity();
                PopupInfo dialogOptions = new PopupInfo();
                bottomitemchoosedialog.popupInfo = dialogOptions;
                bottomitemchoosedialog.show();
                break;
            default:
                glassCardFragment = this.fragment;
                i = GlassCardFragment.DEFAULT_RADIUS_UNUSED;
                Objects.requireNonNull(glassCardFragment);
                // Indices run 0 for blur, 1 for scale, 2 for mask opacity and 3 for mask color, in
                // the order the entries are added.
                arrayList = new ArrayList<>();
                chooseItem = new ChooseItem();
                chooseItem.title = "调整模糊半径";
                arrayList.add(chooseItem);

                chooseItem2 = new ChooseItem();
                chooseItem2.title = "调整缩放因子";
                arrayList.add(chooseItem2);

                chooseItem3 = new ChooseItem();
                chooseItem3.title = "调整罩层透明度";
                arrayList.add(chooseItem3);

                chooseItem4 = new ChooseItem();
                chooseItem4.title = "更换罩层颜色";
                arrayList.add(chooseItem4);

                // The handler receives the fragment, so whatever it opens acts on this card's
                // current views.
                BasePopupView bottomitemchoosedialog2 = new bottomItemChooseDialog(glassCardFragment.getActivity(), new ShareChoiceHandler(glassCardFragment, 0), arrayList);
                glassCardFragment.getActivity();
                PopupInfo dialogOptions2 = new PopupInfo();
                bottomitemchoosedialog2.popupInfo = dialogOptions2;
                bottomitemchoosedialog2.show();
                break;
        }

    }
}
