/*
 * Handles the two buttons of a delete prompt for one inbox day. Cancel only dismisses the dialog.
 * Confirm dismisses it, passes the day to ColorUtil.delete, rebuilds the inbox list with the
 * current search kept, and broadcasts action "MainActivity" with extra action=4.
 */
package com.elderex.days.inbox;

import android.content.Intent;

import common.ConfirmDialog;

import com.elderex.days.database.day;

import util.ColorUtil;

public class DeleteDayConfirmListener implements ConfirmDialog.DialogHandle {
    @Override
    public void cancel() {
        dialog.alertDialog.dismiss();
    }

    public final com.elderex.days.inbox.inboxActivity.DayAdapter adapter;
    public final ConfirmDialog dialog;
    public final day day;

    public DeleteDayConfirmListener(com.elderex.days.inbox.inboxActivity.DayAdapter adapter, ConfirmDialog dialog, com.elderex.days.database.day day) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.day = day;
    }

    @Override
    public void onConfirm() {
        dialog.alertDialog.dismiss();
        ColorUtil.delete(day);
        // Runs after ColorUtil.delete because filterDays re-reads the database instead of editing
        // the list in memory.
        adapter.activity.filterDays(!adapter.activity.searchText.isEmpty());
        Intent intent = new Intent();
        intent.putExtra("action", 4);
        intent.setAction("MainActivity");
        adapter.activity.sendBroadcast(intent);
    }
}
