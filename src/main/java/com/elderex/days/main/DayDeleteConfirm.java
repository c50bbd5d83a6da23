/*
 * Confirm handler for deleting a day from the main list. On confirm it closes the dialog, deletes
 * the day through ColorUtil.delete and reloads the activity's days. Cancel only closes the dialog.
 */
package com.elderex.days.main;

import common.ConfirmDialog;

import com.elderex.days.database.day;

import util.ColorUtil;

public class DayDeleteConfirm implements ConfirmDialog.DialogHandle {
    public final day day;
    public final MainActivity.DayAdapter owner;
    public final ConfirmDialog dialog;

    public DayDeleteConfirm(MainActivity.DayAdapter dayAdapter, ConfirmDialog confirmDialog, day day, int i) {
        this.owner = dayAdapter;
        this.dialog = confirmDialog;
        this.day = day;
    }

    @Override // ui.ConfirmDialog.DialogHandle
    public void onConfirm() {
        this.dialog.alertDialog.dismiss();
        // The dialog is dismissed first, so it is gone even if the delete throws. The reload runs
        // after the delete, so the list is rebuilt without the removed day.
        ColorUtil.delete(this.day);
        int i = this.owner.owner.currentIndex;
        this.owner.owner.reloadDays();
    }

    @Override // ui.ConfirmDialog.DialogHandle
    public void cancel() {
        this.dialog.alertDialog.dismiss();
    }
}
