/*
 * Runs startup steps in order: loads config, resets state, submits a scheduler task, opens a
 * channel on a lock file and stores it in AppContext.lockChannel, checks the stored init time,
 * then notifies StatManager.
 */
package app.upload;

import android.content.Context;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;

public final class StartupTask implements Runnable {
	@Override
	public final void run() {
		ConfigLoader.load();
		
		StateReset.reset();
		
		Scheduler.getInstance().submit(TaskProvider.create());
		
		FileChannel channel = null;
		RandomAccessFile handle = null;
		try {
			File lockFile = new File(AppContext.context.getFilesDir(), "td.lock");
			// If the file is missing and createNewFile returns false, or opening throws, the
			// channel stays null.
			if (lockFile.exists() || lockFile.createNewFile()) {
				handle = new RandomAccessFile(lockFile, "rw");
				channel = handle.getChannel();
			}
		} catch (Throwable e) {
			if (handle != null) {
				try {
					handle.close();
				} catch (Exception e2) {
					if (Logger.debug) e2.printStackTrace();
				}
			}
			if (Logger.debug) e.printStackTrace();
		} 
		AppContext.lockChannel = channel;
		
		long lastTime = UploadState.getInitTime();
		long currTime = System.currentTimeMillis();
        // Zero means no init time is stored, so the current time is saved.
        if (lastTime == 0) {
			Context context = AppContext.context;
			if (context != null) {
				PrefsWriter.putLong(context, "UPpref_longtime", "UPpref.init.key", currTime);
			}
        } else if (currTime - UploadState.getInitTime() > 86400000) { // 24 * 60 * 60 * 1000
			// Set only when the stored init time is more than a day old.
			SessionFlags.flag = true;
        }
		
		StatManager.onStartupFinished();
	}
}
