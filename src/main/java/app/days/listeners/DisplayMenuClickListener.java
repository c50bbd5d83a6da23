/*
 * Opens one of two bottom-sheet menus when a poster view is clicked, with type choosing which.
 * Type 0 offers five date formats and sends picks to ShareDateChoiceHandler. Any other type offers
 * a single border entry, labelled from the border's current visibility, and sends picks to
 * CallbackDispatcher2 with code 22. Each click builds the menu and its callback anew, so the
 * border label always matches the state at the moment of the click.
 */
package app.days.listeners;

import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.elderex.days.dialog.bottomItemChooseDialog;
import com.elderex.days.share.PosterFragment;
import app.activityresult.CallbackDispatcher2;
import model.ChooseItem;
import com.lxj.xpopup.core.PopupInfo;

import java.util.ArrayList;
import java.util.Objects;

public final class DisplayMenuClickListener implements View.OnClickListener {
    public final int type;
    public final PosterFragment fragment;

    public DisplayMenuClickListener( PosterFragment fragment,  int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick( View view) {
        switch (type) {
            case 0:
                PosterFragment activityFragment = this.fragment;
                int i = PosterFragment.ZERO;
                Objects.requireNonNull(activityFragment);
                // The callbacks in this package branch on the chosen index, so the order of these
                // five entries decides which action each pick triggers.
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

                // The date-format handler gets the fragment so it can act on the poster's views
                // when an item is chosen.
                BasePopupView bottomitemchoosedialog = new bottomItemChooseDialog(activityFragment.getActivity(), new ShareDateChoiceHandler(activityFragment), arrayList);
                activityFragment.getActivity();
                PopupInfo dialogOptions = new PopupInfo();
                bottomitemchoosedialog.popupInfo = dialogOptions;
                bottomitemchoosedialog.show();
                break;
            default:
                activityFragment = this.fragment;
                i = PosterFragment.ZERO;
                Objects.requireNonNull(activityFragment);
                arrayList = new ArrayList<>();
                chooseItem = new ChooseItem();
                // A visible border offers the hide entry. An invisible or GONE border offers the
                // show entry.
                chooseItem.title = activityFragment.binding.border.getVisibility() == View.VISIBLE ? "隐藏边框" : "显示边框";
                arrayList.add(chooseItem);

                // The value 22 goes to CallbackDispatcher2 along with the fragment. This menu
                // holds one entry, so any pick arrives as index 0.
                BasePopupView bottomItemChooseDialog = new bottomItemChooseDialog(activityFragment.getActivity(), new CallbackDispatcher2(activityFragment, 22), arrayList);
                activityFragment.getActivity();
                PopupInfo dialogOptions2 = new PopupInfo();
                bottomItemChooseDialog.popupInfo = dialogOptions2;
                bottomItemChooseDialog.show();
                break;
        }

    }
}
