/*
 * Searches the activity's items on a worker thread for the first one matching the requested year
 * and month, and if one is found it posts a scroll to it on the main thread. The target index
 * starts from the activity's page and counts one step per item, so the posted target is page plus
 * the items before the match, plus one.
 */
package app.gallery.handlers;

import com.elderex.days.database.record_;
import com.elderex.days.galleryCircle.galleryCircleActivity;

import java.util.Iterator;

/**
 * 跳转到指定年月的线程
 */
public class GalleryYearJumpThread extends Thread {
    public final galleryCircleActivity activity;
    public final int year;
    public final int month;

    public GalleryYearJumpThread(galleryCircleActivity activity, int year, int month) {
        super();
        this.activity = activity;
        this.year = year;
        this.month = month;
    }

    @Override
    public void run() {
        super.run();
        // recordIndex and scrollTarget are activity fields that the posted runnable reads later,
        // so they are written before the search.
        activity.recordIndex = activity.page;
        activity.scrollTarget = activity.offset;
        boolean isLinearMode = activity.viewType == 0;
        Iterator<record_> it = activity.items.iterator();
        while (it.hasNext()) {
            record_ record = it.next();
            if (record.getYear() == year && record.getMonth() == month) {
                // For example, with page 0 and a match at the third item, recordIndex is 2 and the
                // target becomes 3.
                activity.scrollTarget = activity.scrollTarget = activity.recordIndex;
                activity.scrollTarget++;
                // 在主线程中执行UI操作
                activity.handler.post(new GalleryScrollToPositionRunnable(this, isLinearMode));
                return;
            }
            // If nothing matches, scrollTarget stays at the activity's offset and no scroll is
            // posted.
            activity.recordIndex++;
        }
    }
}
