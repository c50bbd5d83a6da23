/*
 * Background thread that writes a bitmap to the given path and passes that path to
 * FileUtils.scanFile. It then posts a DelayedTask holding the color, the bitmap and the value 2 to
 * the activity's handler.
 */
package app.days.listeners;

import android.graphics.Bitmap;

import app.events.DelayedTask;
import com.elderex.days.share.shareActivity;

import files.FileUtils;
import util.ImageSaver;

public class SaveBitmapThread extends Thread {
    public final shareActivity activity;
    public final String path;
    public final Bitmap bitmap;
    public final int color;

    public SaveBitmapThread(shareActivity shareActivity, String str, Bitmap bitmap, int i) {
        this.activity = shareActivity;
        this.path = str;
        this.bitmap = bitmap;
        this.color = i;
    }

    @Override
    public void run() {
        super.run();
        ImageSaver.saveBitmap(this.path, this.bitmap);
        FileUtils.scanFile(this.activity, this.path);
        // The follow-up task is posted rather than run here, so it runs on the handler's thread,
        // and only after the save and scan calls return.
        this.activity.handler.post(new DelayedTask(this, this.color, this.bitmap, 2));
    }
}
