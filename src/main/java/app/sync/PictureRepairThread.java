/*
 * Background thread that repoints pictures whose files are missing, using files the activity found
 * by name. It loads every day row with a non-null color and posts progress code 17 for each row.
 * If a picture path is longer than 10 characters, absent on disk and its file name is in
 * fileNameToPath, the row is updated. The row is marked for sync and saved, and mediaCount is
 * bumped; UiUpdateTask 28 is posted at the end.
 */
package app.sync;

import com.elderex.days.database.day;
import com.elderex.days.sycn.sycnActivity;

import java.io.File;
import java.util.List;

import org.litepal.LitePal;

import config.AppPaths;
import files.FileUtils;
import app.playback.DispatchRunnable;

public class PictureRepairThread extends Thread {
		
		public final sycnActivity activity;

		public PictureRepairThread(sycnActivity sycnActivity) {
			super();
			
			
			this.activity=sycnActivity;
			
		}
		
		@Override
		public void run() {
			super.run();
			List<day> days = LitePal.where("color is not null").find(day.class);
			for (final day day : days) {
				// Progress is posted before any repair, so every row is counted, whether or not it
				// changes.
				activity.handler.post(new DispatchRunnable(this, day, 17));
				if (day.getPicture().length() > 10 && !new File(day.getPicture()).exists() && activity.fileNameToPath.containsKey(day.getPic_name())) {
					// The full picture points straight at the mapped path without copying.
					day.setPicture(activity.fileNameToPath.get(day.getPic_name()));
					day.setNeed_sycn(1);
					day.update(day.getId());
					activity.mediaCount++;
				}
				if (day.getPicture_cut().length() > 10 && !new File(day.getPicture_cut()).exists() && activity.fileNameToPath.containsKey(day.getPic_cut_name())) {
					String src = activity.fileNameToPath.get(day.getPic_cut_name());
					// The cropped picture is copied into AppPaths.directory, and the row then
					// points at that directory plus its file name.
					String dest = AppPaths.directory + day.getPic_cut_name();
					FileUtils.copyFile(src, AppPaths.directory);
					day.setPicture_cut(dest);
					day.setNeed_sycn(1);
					day.update(day.getId());
					activity.mediaCount++;
				}
			}
			activity.handler.post(new app.dispatch.UiUpdateTask(this, 28));
		}
	}
