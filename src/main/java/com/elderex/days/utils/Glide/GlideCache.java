/*
 * Configures Glide's disk cache and network loader. applyOptions picks the parent folder of the
 * app's external files directory, or the internal cache directory when that is unavailable. It
 * creates the folder if needed and places a 100 MiB LRU cache in its GlideDisk subfolder.
 * registerComponents routes URL loads through the app's shared OkHttp client.
 */
package com.elderex.days.utils.Glide;

import android.content.Context;
import android.os.Environment;
import app.util.Outlined;

import text.PathUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;

import java.io.File;
import java.io.InputStream;

import app.net.ApiClient;

public class GlideCache implements GlideModule {
    public String cacheDir = null;

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        cacheDir = context.getCacheDir().getPath();

        File externalFilesDir = context.getExternalFilesDir(null);
        // If no external files directory exists, both candidate paths equal the internal cache
        // path, so the mounted check below cannot change the result.
        String externalCacheDir = externalFilesDir != null ? externalFilesDir.getParent() : cacheDir;

        if (!Outlined.exists(externalCacheDir)) {
            // 如果不存在，创建目录
            File directory = new File(externalCacheDir);
            directory.mkdirs();
        }

        // The external path is used only while external storage reports MEDIA_MOUNTED; otherwise
        // the cache goes under the internal cache directory. Either way "/GlideDisk" is appended.
        String sdCardDir = PathUtil.concat(
                new StringBuilder(),
                Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ? externalCacheDir : cacheDir,
                "/GlideDisk");
        // 100 * 1024 * 1024 = 104857600 bytes is the cache size cap.
        builder.setDiskCache(new DiskLruCacheFactory(sdCardDir, 100 * 1024 * 1024));
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // Replacing the default GlideUrl-to-InputStream loader sends image downloads through
        // ApiClient's engine, so they share its settings and connection pool.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(ApiClient.getInstance().engine));
    }
}
