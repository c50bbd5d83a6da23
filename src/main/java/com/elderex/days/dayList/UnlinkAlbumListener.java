/*
 * Breaks the link between the current day and its album once the user confirms. It finds the album
 * whose createtime equals the day's linkAlbum and clears that album's back link, then clears the
 * day's link. Both records are saved and uploads are queued, the details and adapter row are
 * refreshed, and actions 8 and 9 are broadcast to "MainActivity".
 */
package com.elderex.days.dayList;

import android.content.Intent;

import common.ConfirmDialog;

import com.elderex.days.database.album;

import org.litepal.LitePal;

import app.sync.SyncUtils;

public class UnlinkAlbumListener implements ConfirmDialog.DialogHandle {
    public final DayListActivity activity;
    public final ConfirmDialog dialog;

    public UnlinkAlbumListener(DayListActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        dialog.popup.dismiss();
        // The day stores the album's creation time, so the album is found by matching createtime;
        // findFirst returns null when no row matches.
        album album = LitePal.where("createtime=" + activity.currentDay.getLinkAlbum()).findFirst(com.elderex.days.database.album.class);
        // When no album matches, only the day side of the link is cleared.
        if (album != null) {
            album.setLinkDay(0L);
            album.update(album.getId());
            SyncUtils.startAlbumUpload();
        }
        // 0 is the value written here to mark the day as having no linked album.
        activity.currentDay.setLinkAlbum(0L);
        activity.currentDay.update(activity.currentDay.getId());
        SyncUtils.startDayUpload();
        activity.updateDetails();
        activity.days.set(activity.position, activity.currentDay);
        activity.dayAdapter.notifyItemChanged(activity.position);
        Intent intent = new Intent();
        intent.putExtra("id", activity.currentDay.getCreateTime());
        intent.putExtra("action", 8);
        intent.setAction("MainActivity");
        activity.sendBroadcast(intent);

        Intent intent2 = new Intent();
        intent2.putExtra("action", 9);
        intent2.setAction("MainActivity");
        activity.sendBroadcast(intent2);
    }

    @Override
    public void cancel() {
        dialog.popup.dismiss();
    }
}
