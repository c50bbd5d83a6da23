/*
 * Builds and shows the bottom choice menus for a share card's date area, and the mode given at
 * construction picks which menu a click opens. Mode 0 lists five date styles and routes the chosen
 * row to ShareColorDateListener. Any other mode offers a single border entry, handled by
 * DayLabelChoiceCallback in its mode 0. The fragment is only read here; the callbacks it is handed
 * make the changes.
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

public final class DateOptionClickListener implements View.OnClickListener {
    /**
     * Selects the menu: 0 for the date-style list, any other value for the border menu.
     */
    public final int mode;
    public final ShareCardFragment fragment;

    public DateOptionClickListener(ShareCardFragment fragment, int mode) {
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
                // The rows are, in order, Chinese uppercase date, date form, number form, date
                // with weekday, and custom. The chosen position reaches ShareColorDateListener, so
                // this order is part of that contract.
                ArrayList<ChooseItem> items = new ArrayList<>();
                ChooseItem upperCaseItem = new ChooseItem();
                upperCaseItem.title = "大写日期";
                items.add(upperCaseItem);
                ChooseItem dateItem = new ChooseItem();
                dateItem.title = "日期形式";
                items.add(dateItem);
                ChooseItem numberItem = new ChooseItem();
                numberItem.title = "数字形式";
                items.add(numberItem);
                ChooseItem weekItem = new ChooseItem();
                weekItem.title = "日期与星期";
                items.add(weekItem);
                ChooseItem customItem = new ChooseItem();
                customItem.title = "自定义";
                items.add(customItem);
                BasePopupView chooseDialog = new bottomItemChooseDialog(fragment.getActivity(), new ShareColorDateListener(fragment), items);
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
                ChooseItem borderItem = new ChooseItem();
                // The label follows the current state: it offers to hide a visible border and to
                // show it otherwise. This matches the toggle DayLabelChoiceCallback mode 0
                // performs on position 0.
                borderItem.title = fragment.binding.borderView.getVisibility() == View.VISIBLE ? "隐藏边框" : "显示边框";
                items.add(borderItem);
                BasePopupView chooseDialog = new bottomItemChooseDialog(fragment.getActivity(), new DayLabelChoiceCallback(fragment, 0), items);
                fragment.getActivity();
                chooseDialog.popupInfo = new PopupInfo();
                chooseDialog.show();
                return;
            }
        }
    }
}
