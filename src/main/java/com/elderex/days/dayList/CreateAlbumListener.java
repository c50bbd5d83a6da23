/*
 * Turns the text typed into a confirm dialog into a new album linked to the day the list activity
 * is showing. On confirm it saves the album, stores the album's creation time on the day as the
 * link, and queues uploads for both. It then refreshes the activity's details and adapter row and
 * broadcasts actions 8 and 9 to "MainActivity". Cancel only closes the popup.
 */
package com.elderex.days.dayList;

import android.content.Intent;

import common.ConfirmDialog;

import com.elderex.days.database.album;

import app.sync.SyncUtils;

public class CreateAlbumListener implements ConfirmDialog.InputCallback {
    public final DayListActivity activity;
    public final ConfirmDialog dialog;

    public CreateAlbumListener(DayListActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm(String input) {
        dialog.popup.dismiss();
        // The album's creation time acts as its key: the day stores it through setLinkAlbum, and
        // the album stores the day's createTime as its back link.
        album album = new album();
        album.setPicture_cut(activity.currentDay.getPicture_cut());
        album.setCreatetime(System.currentTimeMillis());
        album.setName(input);
        album.setLinkDay(activity.currentDay.getCreateTime());
        album.setInfo("空空如也");
        album.save();
        SyncUtils.startAlbumUpload();
        // This is read after save, so the day links to the same timestamp the album was saved
        // with.
        activity.currentDay.setLinkAlbum(album.getCreatetime());
        activity.currentDay.update(activity.currentDay.getId());
        SyncUtils.startDayUpload();
        activity.updateDetails();
        // The updated day is written back into the list at the current position before the adapter
        // is notified, so the rebound row shows the new link.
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
