/*
 * Maps a fixed mode to one SyncUtils entry point so a sync can be posted or scheduled as a plain
 * Runnable. The five shared constants cover modes 0 to 4, and the constructor accepts any other
 * int.
 */
package app.gallery.handlers;

import app.sync.SyncUtils;

/**
 * 按 mode 调用对应同步任务的 Runnable
 */
public final class GalleryTaskRunnable implements Runnable {
    public static final GalleryTaskRunnable TASK_REFRESH_ALL = new GalleryTaskRunnable(0);
    public static final GalleryTaskRunnable TASK_REFRESH_LIST = new GalleryTaskRunnable(1);
    public static final GalleryTaskRunnable TASK_SYNC = new GalleryTaskRunnable(2);
    public static final GalleryTaskRunnable TASK_RELOAD = new GalleryTaskRunnable(3);
    public static final GalleryTaskRunnable TASK_CLEANUP = new GalleryTaskRunnable(4);

    public final int mode;

    public GalleryTaskRunnable(int mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                SyncUtils.startSync();
                return;
            case 1:
                SyncUtils.startRecordAndDeleteSync();
                return;
            // Mode 2 runs prepareSync and then startPendingSync, in that order, on the calling
            // thread.
            case 2:
                SyncUtils.prepareSync();
                SyncUtils.startPendingSync();
                return;
            case 3:
                SyncUtils.startReloadSync();
                return;
            // Mode 4 and every value outside 0 to 3, including negatives, fall through to the
            // cleanup sync.
            default:
                SyncUtils.startCleanupSync();
        }
    }
}
