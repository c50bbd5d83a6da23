/*
 * Handles the two buttons of a tip dialog shown for a day entry. Confirming works out which stored
 * MMKV flag the tip belongs to from the day's title, sets that flag to false, and reloads the day
 * list. Cancelling only closes the dialog.
 */
package com.elderex.days.main;

import common.ConfirmDialog;

import com.elderex.days.database.day;
import com.tencent.mmkv.MMKV;

import java.util.Objects;

public class CloudSyncTipConfirm implements ConfirmDialog.DialogHandle {
    public final ConfirmDialog dialog;
    public final day day;
    public final MainActivity.DayAdapter owner;

    public CloudSyncTipConfirm(MainActivity.DayAdapter dayAdapter, day day, ConfirmDialog confirmDialog) {
        this.owner = dayAdapter;
        this.day = day;
        this.dialog = confirmDialog;
    }

    @Override // ui.ConfirmDialog.DialogHandle
    public void onConfirm() {
        String str;
        String title = this.day.getTitle() ;
        // Fails fast with a NullPointerException on a null title, since a switch on a null string
        // cannot pick a case.
        Objects.requireNonNull(title);
        // Matching is on exact title text, so renaming either title breaks the mapping. "云端同步"
        // maps to the key "showCloud" and "同步日子封面" maps to "showWebdavTips".
        switch (title) {
            case "云端同步":
                str = "showCloud";
                break;
            case "同步日子封面":
                str = "showWebdavTips";
                break;
            default:
                str = "";
                break;
        }
        this.dialog.alertDialog.dismiss();
        // Writes false under the chosen key in the default MMKV store. The reload that follows
        // rebuilds the list with the new flag value.
        MMKV.defaultMMKV().encode(str, false);
        MainActivity.DayAdapter dayAdapter = this.owner;
        dayAdapter.owner.reloadDays();
    }

    @Override // ui.ConfirmDialog.DialogHandle
    public void cancel() {
        this.dialog.alertDialog.dismiss();
    }
}
