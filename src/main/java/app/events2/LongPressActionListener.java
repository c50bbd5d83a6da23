/*
 * One long-click listener shared by four unrelated targets, chosen by mode. Mode 0 copies the
 * `MainActivity` quote and author to the clipboard. Mode 1 opens a one-item album menu for an
 * `AlbumAdapter`. Mode 2 copies the user id in `SettingActivity`, but only for registered users.
 * Any other mode treats the target as a `PopupController` and starts text selection: it reinstalls
 * the pre-draw, scroll and root-touch listeners and creates the handles on first use. It then
 * selects the whole text when `selectionEnabled` is set, otherwise two characters at the last
 * touch point, and shows the handles and menu.
 */
package app.events2;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.Layout;
import android.text.Spannable;
import android.view.View;
import android.widget.Toast;

import com.lxj.xpopup.core.BasePopupView;
import com.elderex.days.dialog.bottomItemChooseDialog;
import com.elderex.days.main.MainActivity;
import com.elderex.days.main.OrganizeAlbumItemListener;
import com.elderex.days.setting.SettingActivity;

import java.util.ArrayList;
import java.util.Objects;

import app.member.VipUtils;
import model.ChooseItem;
import com.lxj.xpopup.core.PopupInfo;
import popup.PopupController;
import textselect.RootTouchListener;
import textselect.TextAttachListener;
import textselect.TextPreDrawListener;
import textselect.TextScrollListener;

public final class LongPressActionListener implements View.OnLongClickListener {
   public final int mode;
   /**
    * Cast per mode to `MainActivity`, `AlbumAdapter`, `SettingActivity` or `PopupController`; it
    * must match the mode given.
    */
   public final Object target;

   public LongPressActionListener(Object target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final boolean onLongClick(View view) {
      int mode = this.mode;
      boolean handled = true;
      switch (mode) {
      case 0: {
         MainActivity activity = (MainActivity) this.target;
         int flag = MainActivity.STATE_FLAG;
         ((ClipboardManager) activity.getSystemService("clipboard"))
               .setPrimaryClip(ClipData.newPlainText("朝花夕拾的一言", activity.quote + "\n--- " + activity.author));
         Toast.makeText(activity, "已将一言复制至剪切板", Toast.LENGTH_SHORT).show();
         return true;
      }
      case 1: {
         MainActivity.AlbumAdapter adapter = (MainActivity.AlbumAdapter) this.target;
         Objects.requireNonNull(adapter);
         ArrayList<ChooseItem> items = new ArrayList<>();
         ChooseItem item = new ChooseItem();
         item.title = "整理相册";
         items.add(item);
         // `OrganizeAlbumItemListener` handles the single "organize album" pick.
         BasePopupView dialog = new bottomItemChooseDialog(adapter.activity, new OrganizeAlbumItemListener(adapter), items);
         dialog.popupInfo = new PopupInfo();
         dialog.show();
         return true;
      }
      case 2: {
         Activity activity = (SettingActivity) this.target;
         int noValue = SettingActivity.NO_VALUE;
         Objects.requireNonNull(activity);
         // Only registered users have an ID to copy
         if (VipUtils.isRegistered()) {
            ((ClipboardManager) activity.getSystemService("clipboard"))
                  .setPrimaryClip(ClipData.newPlainText("用户ID", VipUtils.getUid()));
            Toast.makeText(activity, "复制ID成功", Toast.LENGTH_SHORT).show();
         } else {
            // Returning false leaves the long press unconsumed for unregistered users.
            handled = false;
         }
         return handled;
      }
      default: {
         PopupController controller = (PopupController) this.target;
         // The listeners from an earlier long press are replaced rather than added again.
         if (controller.preDrawListener == null) {
            // The attach-state listener is added only while no pre-draw listener exists, so it is
            // registered once per controller.
            controller.textView.addOnAttachStateChangeListener(new TextAttachListener(controller));
         } else {
            controller.textView.getViewTreeObserver().removeOnPreDrawListener(controller.preDrawListener);
         }
         controller.preDrawListener = new TextPreDrawListener(controller);
         controller.textView.getViewTreeObserver().addOnPreDrawListener(controller.preDrawListener);
         controller.touchListener = new RootTouchListener(controller);
         // `setOnTouchListener` holds one listener, so this replaces any earlier root listener.
         controller.textView.getRootView().setOnTouchListener(controller.touchListener);
         if (controller.scrollListener != null) {
            controller.textView.getViewTreeObserver().removeOnScrollChangedListener(controller.scrollListener);
         }
         controller.scrollListener = new TextScrollListener(controller);
         controller.textView.getViewTreeObserver().addOnScrollChangedListener(controller.scrollListener);
         if (controller.gestureHelper == null) {
            // The gesture helper is created once and reused on later long presses.
            controller.gestureHelper = controller.new GestureHelper(controller.host);
         }

         if (controller.selectionEnabled) {
            // Select the whole text
            controller.resetSelection();
            controller.dragging = false;
            if (controller.startHandle == null) {
               controller.startHandle = controller.new SelectionHandle(true);
            }

            if (controller.endHandle == null) {
               controller.endHandle = controller.new SelectionHandle(false);
            }

            if (controller.textView.getText() instanceof Spannable) {
               // `spannable` is updated only when the text is Spannable; otherwise the earlier
               // value stays, and if it is null nothing is shown.
               controller.spannable = (Spannable) controller.textView.getText();
            }

            if (controller.spannable != null) {
               // Example: for text of length 12 the range is 0 to 12.
               controller.setSelection(0, controller.textView.getText().length());
               controller.showHandle(controller.startHandle);
               controller.showHandle(controller.endHandle);
               controller.showMenu();
            }
         } else {
            // Select the characters at the touch point
            int touchX = controller.touchX;
            int touchY = controller.touchY;
            controller.resetSelection();
            controller.dragging = false;
            if (controller.startHandle == null) {
               controller.startHandle = controller.new SelectionHandle(true);
            }

            if (controller.endHandle == null) {
               controller.endHandle = controller.new SelectionHandle(false);
            }

            Layout layout = controller.textView.getLayout();
            int offset;
            if (layout != null) {
               // Finds the line under `touchY`, then the offset nearest `touchX`. If that
               // character starts to the right of the touch (say at x=54 for a touch at x=50), the
               // offset steps left so it names the character under the finger.
               offset = layout.getOffsetForHorizontal(layout.getLineForVertical(touchY), touchX);
               if ((int) layout.getPrimaryHorizontal(offset) > touchX) {
                  offset = layout.getOffsetToLeftOf(offset);
               }
            } else {
               offset = -1;
            }

            // Selects two characters starting at `offset`.
            int end = offset + 2;
            if (controller.textView.getText() instanceof Spannable) {
               controller.spannable = (Spannable) controller.textView.getText();
            }

            // Requires `offset + 1` to be below the text length. Example: with length 10, offset 8
            // gives the range 8 to 10, but offset 9 would give end 11 and selects nothing.
            if (controller.spannable != null && end - 1 < controller.textView.getText().length()) {
               controller.setSelection(offset, end);
               controller.showHandle(controller.startHandle);
               controller.showHandle(controller.endHandle);
               controller.showMenu();
            }
         }

         // Consumes the long press in every selection case, even when no range was set.
         return true;
      }
      }
   }
}
