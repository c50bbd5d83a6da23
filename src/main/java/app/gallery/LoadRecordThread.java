/*
 * Fills the browser's state off the main thread from the cached records: a fresh copy of the list,
 * the entry at currentIndex as selectedRecord, and a record loaded from the database by that
 * entry's id as currentRecord. It then posts result code 12 to the activity's handler.
 * currentIndex must be a valid index into the cached list.
 */
package app.gallery;

import app.dispatch.UiResultTask;

import com.elderex.days.database.record_;
import com.elderex.days.galleryCircle.browse.galleryPicturesBrowseActivity;

import java.util.ArrayList;

import org.litepal.LitePal;

import ui.KeyboardUtils;

public class LoadRecordThread extends Thread{
    public final galleryPicturesBrowseActivity activity;

    public LoadRecordThread(galleryPicturesBrowseActivity galleryPicturesBrowseActivity) {
        this.activity = galleryPicturesBrowseActivity;
    }


    @Override
    public void run() {
        super.run();


        activity.records = new ArrayList<>();
        activity.records.addAll(KeyboardUtils.cachedRecords);
        activity.lastRecordId = activity.records.get(activity.currentIndex).getId();

        activity.selectedRecord = (activity.records.get(activity.currentIndex));


        activity.currentRecord = LitePal.find(record_.class, activity.lastRecordId);

        activity.handler.post(new UiResultTask(this, 12));
    }
}
