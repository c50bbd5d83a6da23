/*
 * Confirm handler that moves a day into the "inbox" status. It marks the record for sync, saves
 * it, starts the day upload and then reloads the main list, so the change shows locally and is
 * queued for upload.
 */
package com.elderex.days.main;

import common.ConfirmDialog;

import com.elderex.days.database.day;

import app.sync.SyncUtils;

public class DayInboxMoveConfirm implements ConfirmDialog.DialogHandle {
    public final day day;
    public final MainActivity.DayAdapter owner;
    public final ConfirmDialog dialog;

    public DayInboxMoveConfirm(MainActivity.DayAdapter dayAdapter, ConfirmDialog confirmDialog, day day, int i) {
        this.owner = dayAdapter;
        this.dialog = confirmDialog;
        this.day = day;
    }

    @Override // ui.ConfirmDialog.DialogHandle
    public void onConfirm() {
        this.dialog.alertDialog.dismiss();
        this.day.setStatus("inbox");
        // need_sycn set to 1 flags the record as changed and waiting to be uploaded.
        this.day.setNeed_sycn(1);
        // Persists by the day's own id before the upload starts, so the saved record already
        // carries the new status and flag.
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
