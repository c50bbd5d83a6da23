package app.util;

import android.content.Context;

import com.bumptech.glide.Glide;

import app.glide.GlideCacheManager;

/**
 * Clears Glide's disk cache; must run off the main thread.
 */
public class GlideClearTask implements Runnable {
    public final GlideCacheManager cacheManager;
    public final Context context;

    public GlideClearTask(GlideCacheManager cacheManager, Context context) {
        this.cacheManager = cacheManager;
        this.context = context;
    }

    @Override
    public void run() {
        Glide.get(context).clearDiskCache();
    }
}
