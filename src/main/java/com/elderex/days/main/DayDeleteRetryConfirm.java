/*
 * Confirm handler that deletes a day and refreshes the main list. Its steps match the other delete
 * handler: dismiss, ColorUtil.delete, then reloadDays on the activity that owns the adapter.
 */
package com.elderex.days.main;

import common.ConfirmDialog;

import com.elderex.days.database.day;

import util.ColorUtil;

public class DayDeleteRetryConfirm implements ConfirmDialog.DialogHandle {
    public final day day;
    public final MainActivity.DayAdapter owner;
    public final ConfirmDialog dialog;

    public DayDeleteRetryConfirm(MainActivity.DayAdapter dayAdapter, ConfirmDialog confirmDialog, day day, int i) {
        this.owner = dayAdapter;
        this.dialog = confirmDialog;
        this.day = day;
    }

    @Override // ui.ConfirmDialog.DialogHandle
    public void onConfirm() {
        this.dialog.alertDialog.dismiss();
        // The reload must come after the delete, or the list would still show the day.
        ColorUtil.delete(this.day);
        int i = this.owner.owner.currentIndex;
        this.owner.owner.reloadDays();
    }

    @Override // ui.ConfirmDialog.DialogHandle
    public void cancel() {
        this.dialog.alertDialog.dismiss();
    }
}
