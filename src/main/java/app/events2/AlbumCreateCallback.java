/*
 * Handles the album-name input dialog. On confirm it closes the dialog and saves a new album with
 * the entered name, the current time, a fixed info text and the sync flag set. It then reloads the
 * main screen's albums and starts the album upload on a new thread. Cancel only closes the dialog.
 */
package app.events2;

import com.elderex.days.database.album;
import com.elderex.days.main.MainActivity;

import app.sync.SyncUtils;
import common.ConfirmDialog;

public class AlbumCreateCallback implements ConfirmDialog.InputCallback {
    public final MainActivity activity;
    public final ConfirmDialog dialog;

    public AlbumCreateCallback(MainActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm(String text) {
        // Dismissed first, so the dialog is gone before the save and reload run on this thread.
        dialog.alertDialog.dismiss();
        album newAlbum = new album();
        newAlbum.setCreatetime(System.currentTimeMillis());
        newAlbum.setName(text);
        newAlbum.setNeed_sycn(1);
        newAlbum.setInfo("空空如也");
        newAlbum.save();
        MainActivity mainActivity = this.activity;
        int i = MainActivity.DEFAULT_MODE;
        mainActivity.reloadAlbums();
        // The upload runs on its own thread, and the save and reload above have already finished,
        // so the new album is listed whatever the upload does.
        new Thread() {
            @Override
            public void run() {
                super.run();
                SyncUtils.uploadAlbums();
            }
        }.start();
    }

    @Override
    public void cancel() {
        dialog.alertDialog.dismiss();
    }
}
