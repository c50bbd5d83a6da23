/*
 * Handles the two buttons of a prompt that resets one inbox day's status. Cancel only dismisses
 * the dialog. Confirm dismisses it, sets the status column back to its default, flags the row for
 * sync and saves it, starts the day upload, and broadcasts action "MainActivity" with extra
 * action=4. It then rebuilds the list.
 */
package com.elderex.days.inbox;

import android.content.Intent;

import app.sync.SyncUtils;

import common.ConfirmDialog;

import com.elderex.days.database.day;

public class ResetStatusDialogListener implements ConfirmDialog.DialogHandle {
    @Override
    public void cancel() {
        dialog.alertDialog.dismiss();
    }

    public final com.elderex.days.inbox.inboxActivity.DayAdapter adapter;
    public final ConfirmDialog dialog;
    public final day day;

    public ResetStatusDialogListener(com.elderex.days.inbox.inboxActivity.DayAdapter adapter, ConfirmDialog dialog, com.elderex.days.database.day day) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.day = day;
    }

    @Override
    public void onConfirm() {
        dialog.alertDialog.dismiss();
        day.setToDefault("status");
        // the restore goes to the cloud like the archive did
        day.setNeed_sycn(1);
        // update writes the setToDefault and the sync flag. It has to run before filterDays, which
        // reads the stored rows and not this object.
        day.update(day.getId());
        SyncUtils.startDayUpload();
        Intent intent = new Intent();
        intent.putExtra("action", 4);
        intent.setAction("MainActivity");
        adapter.activity.sendBroadcast(intent);
        adapter.activity.filterDays(!adapter.activity.searchText.isEmpty());
    }
}
