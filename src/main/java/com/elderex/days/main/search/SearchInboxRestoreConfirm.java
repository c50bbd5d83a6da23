/*
 * Confirm handler on the search screen that restores a day to "inbox" status. The day is flagged
 * for sync and saved by id. Then the upload starts, the "MainActivity" action is broadcast with
 * the extra "action" set to 4, and the search results are rebuilt.
 */
package com.elderex.days.main.search;

import android.content.Intent;

import common.ConfirmDialog;

import com.elderex.days.database.day;

import app.sync.SyncUtils;

public class SearchInboxRestoreConfirm implements common.ConfirmDialog.DialogHandle {
    public final day day;
    public final ConfirmDialog dialog;
    public final com.elderex.days.main.search.searchActivity.SearchAdapter owner;

    public SearchInboxRestoreConfirm(com.elderex.days.main.search.searchActivity.SearchAdapter searchAdapter, ConfirmDialog confirmDialog, day day) {
        this.owner = searchAdapter;
        this.dialog = confirmDialog;
        this.day = day;
    }

    @Override // ui.ConfirmDialog.DialogHandle
    public void onConfirm() {
        this.dialog.alertDialog.dismiss();
        this.day.setStatus("inbox");
        this.day.setNeed_sycn(1);
        // Saved by id before the upload and the broadcast, so both work with the updated status.
        // Cancel skips all of this and only closes the dialog.
        this.day.update(this.day.getId());
        SyncUtils.startDayUpload();
        Intent intent = new Intent();
        intent.putExtra("action", 4);
        intent.setAction("MainActivity");
        this.owner.owner.sendBroadcast(intent);
        searchActivity.searchDays(this.owner.owner);
    }

    @Override // ui.ConfirmDialog.DialogHandle
    public void cancel() {
        this.dialog.alertDialog.dismiss();
    }
}
