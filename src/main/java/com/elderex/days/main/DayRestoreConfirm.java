/*
 * Confirm handler that restores a day by setting its status back to "inbox". It flags the day for
 * sync, saves it by id, starts the day upload and reloads the main list, the same sequence the
 * inbox move uses.
 */
package com.elderex.days.main;

import common.ConfirmDialog;

import com.elderex.days.database.day;

import app.sync.SyncUtils;

public class DayRestoreConfirm implements ConfirmDialog.DialogHandle {
    public final day day;
    public final MainActivity.DayAdapter owner;
    public final ConfirmDialog dialog;

    public DayRestoreConfirm(MainActivity.DayAdapter dayAdapter, ConfirmDialog confirmDialog, day day, int i) {
        this.owner = dayAdapter;
        this.dialog = confirmDialog;
        this.day = day;
    }

    @Override // ui.ConfirmDialog.DialogHandle
    public void onConfirm() {
        this.dialog.alertDialog.dismiss();
        this.day.setStatus("inbox");
        this.day.setNeed_sycn(1);
        // The save must come before startDayUpload, so the stored record holds both the status and
        // the sync flag when the upload begins.
        this.day.update(this.day.getId());
        int i = this.owner.owner.currentIndex;
        SyncUtils.startDayUpload();
        this.owner.owner.reloadDays();
    }

    @Override // ui.ConfirmDialog.DialogHandle
    public void cancel() {
        this.dialog.alertDialog.dismiss();
    }
}
