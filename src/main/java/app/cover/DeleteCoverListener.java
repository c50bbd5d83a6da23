/*
 * Handles the confirm dialog for deleting downloaded covers. On confirm, the dialog is closed and
 * a background thread removes every pic_cover in KeyboardUtils.coverList: its database row, its
 * local file, and its entry in the list. The covers that were removed are added to the
 * deletedCovers list supplied by the caller. When that is done, a UiUpdateTask with code 5 is
 * posted to the activity's handler to refresh the screen. On cancel, only the dialog is closed.
 */
package app.cover;

import app.dispatch.UiUpdateTask;

import com.elderex.days.database.pic_cover;
import com.elderex.days.daysCover.CoverDownloadActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import common.ConfirmDialog;

import ui.KeyboardUtils;

public class DeleteCoverListener implements ConfirmDialog.DialogHandle {
    @Override
    public void onConfirm() {
        dialog.alertDialog.dismiss();
        // The database and file deletions run off the calling thread. Only the final UI update
        // goes back through the handler.
        new Thread() {
            @Override
            public void run() {
                super.run();
                for (pic_cover item : (List<pic_cover>) KeyboardUtils.coverList) {
                    item.delete();
                    new File(item.getLocalUrl()).delete();
                    // deletedCovers belongs to the caller and is only appended to here, so any
                    // items it already held stay in it.
                    deletedCovers.add(item);
                }
                // Removal runs as a second pass because KeyboardUtils.coverList cannot be changed while the first
                // loop iterates it.
                for (pic_cover item : (ArrayList<pic_cover>) deletedCovers) {
                    KeyboardUtils.coverList.remove(item);
                }

                // The listener itself is passed to UiUpdateTask together with code 5, and
                // UiUpdateTask reads the state it needs from it.
                activity.handler.post(new UiUpdateTask(DeleteCoverListener.this, 5));
            }
        }.start();
    }

    @Override
    public void cancel() {
        dialog.alertDialog.dismiss();
    }

    public final CoverDownloadActivity activity;
    public final ConfirmDialog dialog;
    public final ArrayList deletedCovers;

    public DeleteCoverListener(CoverDownloadActivity activity, ConfirmDialog dialog, ArrayList deletedCovers) {
        this.activity = activity;
        this.dialog = dialog;
        this.deletedCovers = deletedCovers;
    }
}
