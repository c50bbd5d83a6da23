/*
 * Moves the activity's current day to the inbox once the user confirms. It removes the day from
 * the displayed list, sets its status to "inbox", saves it and queues a day upload. It then
 * updates the adapter at the view pager's current page and broadcasts action 4 to the main and
 * search screens.
 */
package com.elderex.days.dayList;

import android.content.Intent;

import common.ConfirmDialog;

import com.elderex.days.database.day;

import app.sync.SyncUtils;

import config.AppPaths;

public class MoveToInboxListener implements ConfirmDialog.DialogHandle {
    public final DayListActivity activity;
    public final ConfirmDialog dialog;

    public MoveToInboxListener(DayListActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        dialog.popup.dismiss();
        // The day is removed by object rather than by index, so this step does not depend on
        // activity.position.
        activity.days.remove(activity.currentDay);
        activity.currentDay.setStatus("inbox");
        activity.currentDay.update(activity.currentDay.getId());
        SyncUtils.startDayUpload();
        // The pager's current page is used as the removed row index in both adapter notifications
        // below.
        int position = activity.binding.viewPager.getCurrentItem();
        day currentDay = activity.currentDay;
        String targetPath = AppPaths.basePath;
        activity.dayAdapter.notifyItemRemoved(position);
        activity.dayAdapter.notifyItemRangeChanged(position, activity.days.size());
        Intent intent = new Intent();
        intent.putExtra("box", activity.boxInfo);
        intent.putExtra("action", 4);
        intent.setAction("MainActivity");
        activity.sendBroadcast(intent);

        Intent intent2 = new Intent();
        intent2.putExtra("action", 4);
        intent2.setAction("searchActivity");
        activity.sendBroadcast(intent2);
    }

    @Override
    public void cancel() {
        dialog.popup.dismiss();
    }
}
