package app.util;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;

import app.selector.CommitCallback;

/**
 * Reads the width and height of one image or video (path or content uri) off the main thread and
 * hands them to the callback on the main thread; {0, 0} when they can't be read.
 */
public class MediaTask implements Runnable {
    public final String mimeType;
    public final Context context;
    public final String path;
    public final CommitCallback callback;

    public MediaTask(String mimeType, Context context, String path, CommitCallback callback) {
        this.mimeType = mimeType;
        this.context = context;
        this.path = path;
        this.callback = callback;
    }

    @Override
    public void run() {
        int[] size = {0, 0};
        Uri uri = path.startsWith("content://") ? Uri.parse(path) : Uri.fromFile(new java.io.File(path));
        try {
            if (mimeType != null && mimeType.startsWith("video")) {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(context, uri);
                    size[0] = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                    size[1] = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                } finally {
                    retriever.release();
                }
            } else {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    BitmapFactory.decodeStream(in, null, options);
                }
                size[0] = Math.max(0, options.outWidth);
                size[1] = Math.max(0, options.outHeight);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(size));
    }
}
