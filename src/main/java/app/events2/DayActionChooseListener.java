/*
 * Carries out the action picked from a day's bottom menu. First the chosen title is mapped to an
 * action number, then that action runs. Mode 0, set by the main-list constructor, accepts eight
 * titles, including the two hide titles. Mode 1, set by the search constructor, accepts six. Share
 * and edit are posted to the activity handler 200 ms later. Archive and delete only open a
 * `ConfirmDialog`, whose confirm callback does the work. Pin and unpin set the top flag, mark the
 * day for sync, update its row and start an upload, then refresh the main list (mode 0) or
 * broadcast to the main screen (mode 1).
 */
package app.events2;

import android.content.Intent;
import android.widget.Toast;

import app.events.DelayedTask;
import app.sync.SyncUtils;
import common.ConfirmDialog;
import player.codec.DispatchRunnable;


import com.elderex.days.database.day;
import com.elderex.days.dayControll.addDayActivity;
import com.elderex.days.dialog.bottomItemChooseDialog;
import com.elderex.days.main.DayDeleteConfirm;
import com.elderex.days.main.DayInboxMoveConfirm;
import com.elderex.days.main.MainActivity;
import com.elderex.days.main.search.SearchDeleteConfirm;
import com.elderex.days.main.search.SearchInboxMoveConfirm;
import com.elderex.days.main.search.searchActivity;
import com.tencent.mmkv.MMKV;

import java.util.Objects;

public final class DayActionChooseListener implements com.elderex.days.dialog.bottomItemChooseDialog.ItemChooseCallback {
   /**
    * Set to 0 by the main-list constructor and 1 by the search constructor; `onItemChosen` sends
    * every non-zero value down the search branch.
    */
   public final int mode;
   /**
    * Held as Object and cast to `DayAdapter` or `SearchAdapter` according to `mode`.
    */
   public final Object owner;
   public final day day;
   /**
    * Index into the owner activity's `days` list; the edit action reads the create time from there
    * rather than from `day`.
    */
   public final int position;

   @Override
   public final void onItemChosen(int index, String title) {
      switch (this.mode) {
      case 0: {
         MainActivity.DayAdapter adapter = (MainActivity.DayAdapter) this.owner;
         day dayItem = this.day;
         int position = this.position;
         Objects.requireNonNull(adapter);
         Objects.requireNonNull(title);
         int action;
         // Any title not listed gives -1, which falls to the default case and returns with no
         // effect.
         switch (title) {
         case "分享给朋友":
            action = 0;
            break;
         case "移至归纳箱":
            action = 1;
            break;
         case "删除":
            action = 2;
            break;
         case "置顶":
            action = 3;
            break;
         case "隐藏":
            action = 4;
            break;
         case "取消置顶":
            action = 5;
            break;
         case "编辑日子":
            action = 6;
            break;
         case "隐藏节日":
            action = 7;
            break;
         default:
            action = -1;
            break;
         }

         switch (action) {
         case 0:
            // The share work is handed to a `DispatchRunnable` and runs on the activity handler
            // 200 ms after the pick.
            adapter.activity.handler.postDelayed(new DispatchRunnable(adapter, dayItem, 13), 200L);
            return;
         case 1: {
            ConfirmDialog confirmDialog = new ConfirmDialog();
            MainActivity activity = adapter.activity;
            // Nothing changes until the user confirms; `DayInboxMoveConfirm` receives the dialog,
            // day and position to act on then.
            confirmDialog.show(activity, activity.themeColor, "提示", "是否把这个日子归档？", "确定", "取消", new DayInboxMoveConfirm(adapter, confirmDialog, dayItem, position));
            return;
         }
         case 2: {
            ConfirmDialog confirmDialog = new ConfirmDialog();
            MainActivity activity = adapter.activity;
            confirmDialog.show(activity, activity.themeColor, "提示", "是否把这个日子删除？", "确定", "取消", new DayDeleteConfirm(adapter, confirmDialog, dayItem, position));
            return;
         }
         case 3:
            // Breaks rather than returns, so it reaches the shared save, sync and refresh block
            // below.
            dayItem.setTop(1);
            break;
         case 4: {
            // Turn off the switch that created this system day
            int createMethod = dayItem.getCreateMethod();
            MMKV mmkv;
            String key;
            // Create methods map to preference keys: 3 to switch_day, 4 to switch_week, 5 to
            // switch_month, 6 to switch_year. Any other value writes no key, but the day is still
            // deleted below.
            if (createMethod != 3) {
               if (createMethod != 4) {
                  if (createMethod != 5) {
                     if (createMethod == 6) {
                        mmkv = MMKV.defaultMMKV();
                        key = "switch_year";
                        mmkv.encode(key, false);
                     }
                  } else {
                     mmkv = MMKV.defaultMMKV();
                     key = "switch_month";
                     mmkv.encode(key, false);
                  }
               } else {
                  mmkv = MMKV.defaultMMKV();
                  key = "switch_week";
                  mmkv.encode(key, false);
               }
            } else {
               mmkv = MMKV.defaultMMKV();
               key = "switch_day";
               mmkv.encode(key, false);
            }

            // The row is deleted without setting the sync flag or starting an upload, unlike pin
            // and unpin.
            dayItem.delete();
            Toast.makeText(adapter.activity, "可在个性化中重新打开哦", Toast.LENGTH_SHORT).show();
            MainActivity activity = adapter.activity;
            int flag = MainActivity.STATE_FLAG;
            activity.refreshList();
            return;
         }
         case 5:
            dayItem.setTop(0);
            break;
         case 6: {
            Intent intent = new Intent(adapter.activity, addDayActivity.class);
            // The create time identifies the day for the edit screen; it is read from `days` at
            // `position`, so that index must still hold this day.
            intent.putExtra("createtime", adapter.activity.days.get(position).getCreateTime());
            intent.putExtra("edit", true);
            intent.putExtra("fromDestop", false);
            // `DelayedTask` with mode 1 launches the edit screen after 200 ms.
            adapter.activity.handler.postDelayed(new DelayedTask(adapter, intent, position, 1), 200L);
            return;
         }
         case 7: {
            // Only the festival display preference is turned off; the day row itself is left in
            // the database.
            MMKV.defaultMMKV().encode("showFestival", false);
            int count = adapter.activity.refreshCount;
            adapter.activity.refreshList();
            return;
         }
         default:
            return;
         }

         // Pin state changed: save, sync and refresh
         dayItem.setNeed_sycn(1);
         dayItem.update(dayItem.getId());
         int count = adapter.activity.refreshCount;
         SyncUtils.startDayUpload();
         adapter.activity.refreshList();
         return;
      }
      default: {
         searchActivity.SearchAdapter actions = (searchActivity.SearchAdapter) this.owner;
         int position = this.position;
         day dayItem = this.day;
         Objects.requireNonNull(actions);
         Objects.requireNonNull(title);
         int action;
         // Search titles have no hide entries, and unpin and edit map to 4 and 5 here but to 5 and
         // 6 in the main mapping, so action numbers are not shared between modes.
         switch (title) {
         case "分享给朋友":
            action = 0;
            break;
         case "移至归纳箱":
            action = 1;
            break;
         case "删除":
            action = 2;
            break;
         case "置顶":
            action = 3;
            break;
         case "取消置顶":
            action = 4;
            break;
         case "编辑日子":
            action = 5;
            break;
         default:
            action = -1;
            break;
         }

         Intent intent;
         switch (action) {
         case 0:
            actions.activity.handler.postDelayed(new app.playback.DispatchRunnable(actions, dayItem, 13), 200L);
            return;
         case 1: {
            ConfirmDialog confirmDialog = new ConfirmDialog();
            // Uses the `show` overload without a theme colour; `SearchInboxMoveConfirm` gets no
            // position.
            confirmDialog.show(actions.activity, "提示", "是否把这个日子归档？", "确定", "取消", new SearchInboxMoveConfirm(actions, confirmDialog, dayItem));
            return;
         }
         case 2: {
            ConfirmDialog confirmDialog = new ConfirmDialog();
            confirmDialog.show(actions.activity, "提示", "是否把这个日子删除？", "确定", "取消", new SearchDeleteConfirm(actions, confirmDialog, dayItem));
            return;
         }
         // Unlike mode 0, pin and unpin save and upload inside their own cases, then create the
         // Intent for the broadcast below.
         case 3:
            dayItem.setTop(1);
            dayItem.setNeed_sycn(1);
            dayItem.update(dayItem.getId());
            SyncUtils.startDayUpload();
            intent = new Intent();
            break;
         case 4:
            dayItem.setTop(0);
            dayItem.setNeed_sycn(1);
            dayItem.update(dayItem.getId());
            SyncUtils.startDayUpload();
            intent = new Intent();
            break;
         case 5: {
            Intent editIntent = new Intent(actions.activity, addDayActivity.class);
            editIntent.putExtra("createtime", actions.activity.days.get(position).getCreateTime());
            editIntent.putExtra("edit", true);
            editIntent.putExtra("fromDestop", false);
            // Search edits go through `ActivityLaunchTask` with mode 2 instead of `DelayedTask`.
            actions.activity.handler.postDelayed(new ActivityLaunchTask(actions, editIntent, position, 2), 200L);
            return;
         }
         default:
            return;
         }

         // Tell the main screen to reload
         intent.putExtra("action", 4);
         intent.setAction("MainActivity");
         actions.activity.sendBroadcast(intent);
         return;
      }
      }
   }

   /**
    * Main-list form; sets mode 0.
    */
   public DayActionChooseListener(MainActivity.DayAdapter owner, day dayItem, int position) {
      this.mode = 0;
      this.owner = owner;
      this.day = dayItem;
      this.position = position;
   }

   /**
    * Search form; sets mode 1. Position comes before the day here, which is what tells the two
    * overloads apart.
    */
   public DayActionChooseListener(searchActivity.SearchAdapter owner, int position, day dayItem) {
      this.mode = 1;
      this.owner = owner;
      this.position = position;
      this.day = dayItem;
   }
}
