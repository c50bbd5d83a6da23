/*
 * Handles a long press on an inbox list row by highlighting it and opening a bottom sheet of five
 * actions for that day. The row is painted with the adapter's gray color and its day is flagged as
 * pressed; InboxTouchListener clears both on finger-up or cancel. The chosen label is passed to
 * ItemChooseCallback, which matches the label text exactly, so the strings here and there must
 * stay identical.
 */
package app.events;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BasePopupView;
import com.elderex.days.database.day;
import com.elderex.days.dialog.bottomItemChooseDialog;
import com.elderex.days.inbox.inboxActivity.DayAdapter;
import com.elderex.days.inbox.inboxActivity.DayAdapter.CardViewHolder;
import com.elderex.days.inbox.inboxActivity.DayAdapter.CompactViewHolder;

import model.ChooseItem;
import com.lxj.xpopup.core.PopupInfo;

import java.util.ArrayList;
import java.util.Objects;

public final class InboxLongClickListener implements View.OnLongClickListener {
    /**
     * Selects which ViewHolder type holder is cast to. A mismatch throws ClassCastException on the
     * first long press.
     */
    public final int mode;
    public final DayAdapter owner;
    public final Object holder;
    public final int position;
    public final day day;

    public InboxLongClickListener(DayAdapter dayAdapter, RecyclerView.ViewHolder viewHolder, int position, day day, int mode) {
        this.mode = mode;
        this.owner = dayAdapter;
        this.holder = viewHolder;
        this.position = position;
        this.day = day;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Menu labels. ItemChooseCallback switches on these same literals to pick the action, and
        // the list order below sets the order shown: share, edit, move out, pin or unpin, delete.
        String deleteText = "删除";
        String topText = "取消置顶";
        String editText = "编辑日子";
        String pinText = "置顶";
        String moveOutText = "移出归纳箱";
        String shareText = "分享给朋友";
        // mode 0: card item layout, otherwise compact item layout
        switch (this.mode) {
            case 0:
                DayAdapter dayAdapter = this.owner;
                CardViewHolder cardViewHolder = (CardViewHolder) this.holder;
                int position = this.position;
                day day = this.day;
                Objects.requireNonNull(dayAdapter);
                cardViewHolder.binding.itemLayout.setBackgroundColor(dayAdapter.buttonGrayColor);
                // The pressed flag and the pin state are read from the activity's current days
                // list at position, not from the day field, so position must still index that
                // list.
                dayAdapter.activity.days.get(position).setShowPressed(true);
                ArrayList<ChooseItem> arrayList = new ArrayList<>();
                ChooseItem chooseItem = new ChooseItem();
                chooseItem.title = shareText;
                arrayList.add(chooseItem);
                ChooseItem chooseItem_2 = new ChooseItem();
                chooseItem_2.title = editText;
                arrayList.add(chooseItem_2);
                ChooseItem chooseItem_3 = new ChooseItem();
                chooseItem_3.title = moveOutText;
                arrayList.add(chooseItem_3);
                ChooseItem chooseItem_4 = new ChooseItem();
                // A pinned day shows the unpin label and any other day the pin label, so exactly
                // one of the two appears.
                if (!dayAdapter.activity.days.get(position).isTop()) {
                    topText = pinText;
                }
                chooseItem_4.title = topText;
                arrayList.add(chooseItem_4);
                ChooseItem chooseItem_5 = new ChooseItem();
                chooseItem_5.title = deleteText;
                arrayList.add(chooseItem_5);
                // The card layout passes callback mode 1, which takes ItemChooseCallback's default
                // branch. The compact layout below passes mode 0.
                BasePopupView popupView = new bottomItemChooseDialog(dayAdapter.activity, new ItemChooseCallback(dayAdapter, position, day, 1), arrayList);
                popupView.popupInfo = new PopupInfo();
                popupView.show();
                // Returning true consumes the long press.
                return true;
            default:
                DayAdapter dayAdapter2 = this.owner;
                CompactViewHolder compactViewHolder = (CompactViewHolder) this.holder;
                int position2 = this.position;
                day day2 = this.day;
                Objects.requireNonNull(dayAdapter2);
                compactViewHolder.binding.itemLayout.setBackgroundColor(dayAdapter2.buttonGrayColor);
                dayAdapter2.activity.days.get(position2).setShowPressed(true);
                ArrayList<ChooseItem> arrayList2 = new ArrayList<>();
                ChooseItem chooseItem_6 = new ChooseItem();
                chooseItem_6.title = shareText;
                arrayList2.add(chooseItem_6);
                ChooseItem chooseItem_7 = new ChooseItem();
                chooseItem_7.title = editText;
                arrayList2.add(chooseItem_7);
                ChooseItem chooseItem_8 = new ChooseItem();
                chooseItem_8.title = moveOutText;
                arrayList2.add(chooseItem_8);
                ChooseItem chooseItem_9 = new ChooseItem();
                if (!dayAdapter2.activity.days.get(position2).isTop()) {
                    topText = pinText;
                }
                chooseItem_9.title = topText;
                arrayList2.add(chooseItem_9);
                ChooseItem chooseItem_10 = new ChooseItem();
                chooseItem_10.title = deleteText;
                arrayList2.add(chooseItem_10);
                // Callback mode 0 shares through the DispatchRunnable variant with code 11 and
                // moves the day out through ResetStatusDialogListener.
                BasePopupView popupView2 = new bottomItemChooseDialog(dayAdapter2.activity, new ItemChooseCallback(dayAdapter2, position2, day2, 0), arrayList2);
                popupView2.popupInfo = new PopupInfo();
                popupView2.show();
                return true;
        }
    }
}
