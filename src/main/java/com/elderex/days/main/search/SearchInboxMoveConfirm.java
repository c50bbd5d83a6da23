/*
 * Confirm handler on the search screen that moves a day to "inbox". It flags the day for sync,
 * saves it by id, starts the day upload, broadcasts the "MainActivity" action with the extra
 * "action" set to 4, and then re-runs the search.
 */
package com.elderex.days.main.search;

import android.content.Intent;

import common.ConfirmDialog;

import com.elderex.days.database.day;

import app.sync.SyncUtils;

public class SearchInboxMoveConfirm implements common.ConfirmDialog.DialogHandle {
    public final day day;
    public final ConfirmDialog dialog;
    public final com.elderex.days.main.search.searchActivity.SearchAdapter owner;

    public SearchInboxMoveConfirm(com.elderex.days.main.search.searchActivity.SearchAdapter searchAdapter, ConfirmDialog confirmDialog, day day) {
        this.owner = searchAdapter;
        this.dialog = confirmDialog;
        this.day = day;
    }

    @Override // ui.ConfirmDialog.DialogHandle
    public void onConfirm() {
        this.dialog.alertDialog.dismiss();
        this.day.setStatus("inbox");
        // Marking need_sycn as 1 before update means the saved row is already flagged when
        // startDayUpload is called.
        this.day.setNeed_sycn(1);
        this.day.update(this.day.getId());
        SyncUtils.startDayUpload();
        Intent intent = new Intent();
        intent.putExtra("action", 4);
        intent.setAction("MainActivity");
        this.owner.owner.sendBroadcast(intent);
        // Here the search refresh comes after the broadcast, the reverse of the delete handlers.
        // Both steps read the record saved above.
        searchActivity.searchDays(this.owner.owner);
    }

    @Override // ui.ConfirmDialog.DialogHandle
    public void cancel() {
        this.dialog.alertDialog.dismiss();
    }
}
