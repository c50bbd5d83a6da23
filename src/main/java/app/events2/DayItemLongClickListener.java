/*
 * Opens the action menu when a day card in the main list is long-pressed. It tints the card with
 * the adapter's highlight colour, marks the day as pressed, builds a list of titles and shows a
 * `bottomItemChooseDialog`. That dialog reports the pick to a mode 0 `DayActionChooseListener`.
 * Mode 0 handles a regular `DayHolder` and any other mode a `TodayHolder`; the two branches
 * otherwise run the same steps. `DayItemTouchListener` later clears the tint when the touch ends.
 */
package app.events2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BasePopupView;
import com.elderex.days.database.day;
import com.elderex.days.dialog.bottomItemChooseDialog;
import com.elderex.days.main.MainActivity;

import java.util.ArrayList;
import java.util.Objects;


import model.ChooseItem;
import com.lxj.xpopup.core.PopupInfo;

public final class DayItemLongClickListener implements View.OnLongClickListener {
   public final int mode;
   public final MainActivity.DayAdapter owner;
   /**
    * Held as Object and cast to `DayHolder` (mode 0) or `TodayHolder` (other modes).
    */
   public final Object holder;
   public final day day;
   public final int position;

   public DayItemLongClickListener(MainActivity.DayAdapter owner, RecyclerView.ViewHolder holder, day dayItem, int position, int mode) {
      this.mode = mode;
      this.owner = owner;
      this.holder = holder;
      this.day = dayItem;
      this.position = position;
   }

   @Override
   public final boolean onLongClick(View view) {
      int mode = this.mode;
      // Last menu entry for user-made days whose create method is non-zero; replaced by the delete
      // or festival-hide title in the other cases.
      String lastTitle = "隐藏";
      String untopTitle = "取消置顶";
      if (mode != 0) {
         // Today card row
         MainActivity.DayAdapter.TodayHolder todayHolder = (MainActivity.DayAdapter.TodayHolder) this.holder;
         day dayItem = this.day;
         int position = this.position;
         MainActivity.DayAdapter adapter = this.owner;
         Objects.requireNonNull(adapter);
         todayHolder.views.card.setBackgroundColor(adapter.highlightColor);
         // The pressed flag is what lets the touch listener restore the background on release.
         dayItem.setShowPressed(true);
         ArrayList<ChooseItem> items = new ArrayList<>();
         ChooseItem item = new ChooseItem();
         item.title = "分享给朋友";
         items.add(item);
         if (!dayItem.isCreateBySystem()) {
            item = new ChooseItem();
            item.title = "编辑日子";
            items.add(item);
            item = new ChooseItem();
            item.title = "移至归纳箱";
            items.add(item);
            item = new ChooseItem();
            // Pin state is read from the activity's list at `position`, not from `dayItem`, so the
            // title is unpin when that entry is already on top.
            item.title = adapter.activity.days.get(position).isTop() ? untopTitle : "置顶";
            items.add(item);
            // Example: a user-made day with create method 0 gets share, edit, archive, pin or
            // unpin, and delete; a non-zero method gets hide as the fifth item instead.
            if (dayItem.getCreateMethod() != 0) {
               item = new ChooseItem();
            } else {
               item = new ChooseItem();
               lastTitle = "删除";
            }
         } else {
            item = new ChooseItem();
            // System-created days get only two items: share and hide festival.
            lastTitle = "隐藏节日";
         }

         item.title = lastTitle;
         items.add(item);
         MainActivity activity = adapter.activity;
         // Even the today row gets a mode 0 listener, so its picks follow the main-list mapping.
         DayActionChooseListener handler = new DayActionChooseListener(adapter, dayItem, position);
         BasePopupView dialog = new bottomItemChooseDialog(activity, handler, items);
         // A new `PopupInfo` is set before `show` on every long press.
         dialog.popupInfo = new PopupInfo();
         dialog.show();
      } else {
         // Regular day row
         MainActivity.DayAdapter.DayHolder dayHolder = (MainActivity.DayAdapter.DayHolder) this.holder;
         day dayItem = this.day;
         int position = this.position;
         MainActivity.DayAdapter adapter = this.owner;
         Objects.requireNonNull(adapter);
         dayHolder.views.card.setBackgroundColor(adapter.highlightColor);
         dayItem.setShowPressed(true);
         ArrayList<ChooseItem> items = new ArrayList<>();
         ChooseItem item = new ChooseItem();
         item.title = "分享给朋友";
         items.add(item);
         if (!dayItem.isCreateBySystem()) {
            item = new ChooseItem();
            item.title = "编辑日子";
            items.add(item);
            item = new ChooseItem();
            item.title = "移至归纳箱";
            items.add(item);
            item = new ChooseItem();
            item.title = adapter.activity.days.get(position).isTop() ? untopTitle : "置顶";
            items.add(item);
            if (dayItem.getCreateMethod() != 0) {
               item = new ChooseItem();
            } else {
               item = new ChooseItem();
               lastTitle = "删除";
            }
         } else {
            item = new ChooseItem();
            lastTitle = "隐藏节日";
         }

         item.title = lastTitle;
         items.add(item);
         MainActivity activity = adapter.activity;
         DayActionChooseListener listener = new DayActionChooseListener(adapter, dayItem, position);
         BasePopupView dialog = new bottomItemChooseDialog(activity, listener, items);
         dialog.popupInfo = new PopupInfo();
         dialog.show();
      }

      // Returning true consumes the long press, so no click is delivered for the same gesture.
      return true;
   }
}
