/*
 * Deletes the day at the activity's current position once the user confirms. It restores the
 * layout if it is toggled and clears the preference switch tied to the day's create method. It
 * passes the day to a DispatchRunnable on a new thread with code 6 and to ColorUtil.delete, then
 * removes it from the list and adapter and broadcasts action 4 to the main and search screens. If
 * the list becomes empty the activity finishes; otherwise its indicator is updated.
 */
package com.elderex.days.dayList;

import android.content.Intent;

import common.ConfirmDialog;

import com.elderex.days.database.day;
import com.tencent.mmkv.MMKV;

import player.codec.DispatchRunnable;

import util.ColorUtil;

public class DeleteDayListener implements ConfirmDialog.DialogHandle {
    public final DayListActivity activity;
    public final ConfirmDialog dialog;

    public DeleteDayListener(DayListActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        if (activity.layoutToggled) {
            activity.changeLayout(null);
        }
        dialog.popup.dismiss();
        // The day is captured before it is removed, while the position still indexes it.
        day thisDay = activity.days.get(activity.position);
        // Turn off the preference switch that matches the create method
        if (thisDay.getCreateMethod() != 0) {


            // Codes 3, 4, 5 and 6 clear the day, week, month and year switches; any other nonzero
            // code leaves the preferences unchanged.
            switch (activity.currentDay.getCreateMethod()) {
                case 6:
                    MMKV.defaultMMKV().encode("switch_year", false);
                    break;
                case 5:
                    MMKV.defaultMMKV().encode("switch_month", false);
                    break;
                case 4:
                    MMKV.defaultMMKV().encode("switch_week", false);
                    break;
                case 3:
                    MMKV.defaultMMKV().encode("switch_day", false);
                    break;
            }
        }
        new Thread(new DispatchRunnable(this, thisDay, 6)).start();
        ColorUtil.delete(thisDay);
        // The list is shortened before the range notify, so days.size() already counts one fewer
        // day.
        activity.days.remove(activity.position);
        activity.dayAdapter.notifyItemRemoved(activity.position);
        // Rows from the removed position onward are rebound so that each one picks up its new
        // position.
        activity.dayAdapter.notifyItemRangeChanged(activity.position, activity.days.size());
        Intent intent = new Intent();
        intent.putExtra("box", activity.boxInfo);
        intent.putExtra("action", 4);
        intent.setAction("MainActivity");
        activity.sendBroadcast(intent);

        Intent intent2 = new Intent();
        intent2.putExtra("action", 4);
        intent2.setAction("searchActivity");
        activity.sendBroadcast(intent2);

        // With no days left there is nothing to page through, so the activity closes instead of
        // updating the indicator.
        if (activity.days.isEmpty()) {
            activity.finish();
        } else {
            activity.updateIndicator();

            activity.handler.postDelayed(() -> {

            }, 200L);
        }
    }

    @Override
    public void cancel() {
        dialog.popup.dismiss();
    }


}
