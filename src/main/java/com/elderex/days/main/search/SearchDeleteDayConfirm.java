/*
 * Confirm handler that deletes a day from the search results. The sequence is delete, refresh the
 * search on the owning activity, then broadcast the "MainActivity" action with the extra "action"
 * set to 4.
 */
package com.elderex.days.main.search;

import android.content.Intent;

import common.ConfirmDialog;

import com.elderex.days.database.day;

import util.ColorUtil;

public class SearchDeleteDayConfirm implements common.ConfirmDialog.DialogHandle {
    public final day day;
    public final ConfirmDialog dialog;
    public final com.elderex.days.main.search.searchActivity.SearchAdapter owner;

    public SearchDeleteDayConfirm(com.elderex.days.main.search.searchActivity.SearchAdapter searchAdapter, ConfirmDialog confirmDialog, day day) {
        this.owner = searchAdapter;
        this.dialog = confirmDialog;
        this.day = day;
    }

    @Override // ui.ConfirmDialog.DialogHandle
    public void onConfirm() {
        this.dialog.alertDialog.dismiss();
        // The delete runs before searchDays, or the refreshed results would still include the day.
        // Cancel only closes the dialog, with no delete and no broadcast.
        ColorUtil.delete(this.day);
        searchActivity.searchDays(this.owner.owner);
        Intent intent = new Intent();
        intent.putExtra("action", 4);
        intent.setAction("MainActivity");
        this.owner.owner.sendBroadcast(intent);
    }

    @Override // ui.ConfirmDialog.DialogHandle
    public void cancel() {
        this.dialog.alertDialog.dismiss();
    }
}
