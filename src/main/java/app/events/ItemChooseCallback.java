/*
 * Carries out the action a user picks from an inbox row's bottom sheet for one day. The chosen
 * label string is first mapped to a choice number; an unknown label gives -1 and does nothing. The
 * number then selects share, move out, delete, pin, unpin or edit. Pin and unpin save the day,
 * start an upload and broadcast action 4 so other screens refresh. Edit opens the day editor
 * through DelayedTask, which routes the result to ResultCallback. Both mode branches follow the
 * same flow but use different share runnables and confirm listeners.
 */
package app.events;

import android.content.Intent;

import ui.ColorProvider;
import common.ConfirmDialog;

import com.elderex.days.database.day;
import com.elderex.days.dayControll.addDayActivity;
import com.elderex.days.dialog.bottomItemChooseDialog;
import com.elderex.days.inbox.DeleteDayConfirmListener;
import com.elderex.days.inbox.DeleteDayDialogListener;
import com.elderex.days.inbox.ResetStatusConfirmListener;
import com.elderex.days.inbox.ResetStatusDialogListener;
import com.elderex.days.inbox.inboxActivity.DayAdapter;

import app.playback.DispatchRunnable;
import app.sync.SyncUtils;

import java.util.Objects;

public final class ItemChooseCallback implements bottomItemChooseDialog.ItemChooseCallback {
    /**
     * 0 is set by the compact-layout long press and 1 by the card layout. Any non-zero value takes
     * the default branch.
     */
    public final int mode;
    public final DayAdapter owner;
    public final int position;
    public final day day;

    public ItemChooseCallback(DayAdapter dayAdapter, int position, day day, int mode) {
        this.mode = mode;
        this.owner = dayAdapter;
        this.position = position;
        this.day = day;
    }

    @Override
    public final void onItemChosen(int i, String str) {
        int choice;
        String title;
        switch (this.mode) {
            case 0:
                DayAdapter dayAdapter = this.owner;
                int index = this.position;
                day day = this.day;
                Objects.requireNonNull(dayAdapter);
                // A null label throws NullPointerException here rather than falling through to the
                // default choice.
                Objects.requireNonNull(str);
                // Each label maps to a fixed number. For example, the pin label gives 3 and the
                // unpin label 4, while an unrecognised label gives -1 and reaches the empty
                // default below.
                switch (str) {
                    case "分享给朋友":
                        choice = 0;
                        break;
                    case "删除":
                        choice = 2;
                        break;
                    case "取消置顶":
                        choice = 4;
                        break;
                    case "置顶":
                        choice = 3;
                        break;
                    case "编辑日子":
                        choice = 5;
                        break;
                    case "移出归纳箱":
                        choice = 1;
                        break;
                    default:
                        choice = -1;
                        break;
                }
                switch (choice) {
                    case 0:
                        // Sharing is deferred 200 ms on the activity handler instead of running
                        // inside the dialog callback.
                        dayAdapter.activity.handler.postDelayed(new DispatchRunnable(dayAdapter, day, 11), 200);
                        return;
                    case 1:
                        ConfirmDialog confirmDialog = new ConfirmDialog();
                        // Moving out and deleting happen only after confirmation. The listener
                        // receives the dialog and the day to act on.
                        confirmDialog.show(dayAdapter.activity, "提示", "是否把这个日子移出归纳箱？", "确定", "取消", new ResetStatusDialogListener(dayAdapter, confirmDialog, day));
                        return;
                    case 2:
                        ConfirmDialog confirmDialog2 = new ConfirmDialog();
                        confirmDialog2.show(dayAdapter.activity, "提示", "是否把这个日子删除？", "确定", "取消", new DeleteDayDialogListener(dayAdapter, confirmDialog2, day));
                        return;
                    case 3:
                        // setTop(1) pins the day. update writes the change to the stored row with
                        // this id before the upload starts.
                        day.setTop(1);
                        day.update(day.getId());
                        SyncUtils.startDayUpload();
                        Intent intent = new Intent();
                        // Broadcast with action 4, the same code InboxReceiver treats as changed
                        // day data.
                        intent.putExtra("action", 4);
                        intent.setAction("MainActivity");
                        dayAdapter.activity.sendBroadcast(intent);
                        return;
                    case 4:
                        day.setTop(0);
                        day.update(day.getId());
                        SyncUtils.startDayUpload();
                        Intent intent2 = new Intent();
                        intent2.putExtra("action", 4);
                        intent2.setAction("MainActivity");
                        dayAdapter.activity.sendBroadcast(intent2);
                        return;
                    case 5:
                        Intent intent3 = new Intent(dayAdapter.activity, addDayActivity.class);
                        // The editor is keyed by the day's create time, read from the activity
                        // list at index, so index must still match this day.
                        intent3.putExtra("createtime", dayAdapter.activity.days.get(index).getCreateTime());
                        intent3.putExtra("edit", true);
                        intent3.putExtra("fromDestop", false);
                        // DelayedTask mode 0 launches this intent through the inbox activity's
                        // presenter and reloads row index on return.
                        dayAdapter.activity.handler.postDelayed(new DelayedTask(dayAdapter, intent3, index, 0), 200);
                        return;
                    default:
                        return;
                }
            default:
                DayAdapter dayAdapter2 = this.owner;
                int index2 = this.position;
                day day2 = this.day;
                Objects.requireNonNull(dayAdapter2);
                Objects.requireNonNull(str);
                switch (str) {
                    case "分享给朋友":
                        choice = 0;
                        break;
                    case "删除":
                        choice = 2;
                        break;
                    case "取消置顶":
                        choice = 4;
                        break;
                    case "置顶":
                        choice = 3;
                        break;
                    case "编辑日子":
                        choice = 5;
                        break;
                    case "移出归纳箱":
                        choice = 1;
                        break;
                    default:
                        choice = -1;
                        break;
                }
                switch (choice) {
                    case 0:
                        // This branch shares through the other DispatchRunnable class, with code
                        // 9.
                        dayAdapter2.activity.handler.postDelayed(new player.codec.DispatchRunnable(dayAdapter2, day2, 9), 200);
                        return;
                    case 1:
                        ConfirmDialog confirmDialog = new ConfirmDialog();
                        title = "提示";
                        // This branch passes the theme color to the move-out prompt and uses the
                        // confirm-listener variants for move out and delete.
                        confirmDialog.show(dayAdapter2.activity, ColorProvider.getThemeColor(), title, "是否把这个日子移出归纳箱？", "确定", "取消", new ResetStatusConfirmListener(dayAdapter2, confirmDialog, day2));
                        return;
                    case 2:
                        ConfirmDialog confirmDialog2 = new ConfirmDialog();
                        title = "提示";
                        confirmDialog2.show(dayAdapter2.activity, title, "是否把这个日子删除？", "确定", "取消", new DeleteDayConfirmListener(dayAdapter2, confirmDialog2, day2));
                        return;
                    case 3:
                        day2.setTop(1);
                        day2.update(day2.getId());
                        SyncUtils.startDayUpload();
                        Intent intent4 = new Intent();
                        intent4.putExtra("action", 4);
                        intent4.setAction("MainActivity");
                        dayAdapter2.activity.sendBroadcast(intent4);
                        return;
                    case 4:
                        day2.setTop(0);
                        day2.update(day2.getId());
                        SyncUtils.startDayUpload();
                        Intent intent5 = new Intent();
                        intent5.putExtra("action", 4);
                        intent5.setAction("MainActivity");
                        dayAdapter2.activity.sendBroadcast(intent5);
                        return;
                    case 5:
                        Intent intent6 = new Intent(dayAdapter2.activity, addDayActivity.class);
                        intent6.putExtra("createtime", dayAdapter2.activity.days.get(index2).getCreateTime());
                        intent6.putExtra("edit", true);
                        intent6.putExtra("fromDestop", false);
                        dayAdapter2.activity.handler.postDelayed(new DelayedTask(dayAdapter2, intent6, index2, 0), 200);
                        return;
                    default:
                        return;
                }
        }
    }
}
