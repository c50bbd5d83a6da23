package app.cache;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import config.AppPaths;
import app.glide.GlideCacheManager;
import files.FileUtils;
import text.PathUtil;
import app.util.GlideClearTask;
import common.TimeUtil;

import com.bumptech.glide.Glide;
import com.elderex.days.database.album;
import com.elderex.days.database.day;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.litepal.LitePal;

public class CacheCleaner {
   /**
    * Set to true when a clean's thread starts and false when it ends; while it is true, clean
    * returns at once.
    */
   public static boolean cleaning;

   /**
    * With automatic false the clean always runs. With automatic true it needs the autoClean
    * setting (default on) and a gap of more than ten days. The work runs on a new thread, so this
    * returns before anything is deleted.
    */
   public static void clean(final Context context, boolean automatic) {
      if (!cleaning) {
         // Both .nomedia names start with ".", which also keeps them out of the deletion loop
         // below.
         File daysNoMedia = new File(PathUtil.concat(new StringBuilder(), AppPaths.basePath, "cover/days/.nomedia"));
         File cardNoMedia = new File(PathUtil.concat(new StringBuilder(), AppPaths.basePath, "cover/card/.nomedia"));
         if (!daysNoMedia.exists()) {
            try {
               daysNoMedia.createNewFile();
            } catch (IOException e) {
               e.printStackTrace();
            }
         }

         if (!cardNoMedia.exists()) {
            try {
               cardNoMedia.createNewFile();
            } catch (IOException e) {
               e.printStackTrace();
            }
         }

         // With no stored time the default is now, so the first automatic call sees a 0-day gap
         // and skips.
         long lastClean = MMKV.defaultMMKV().decodeLong("time_clean_cache", System.currentTimeMillis());
         // An automatic run needs the autoClean setting and enough time since the last clean
         if (MMKV.defaultMMKV().decodeBool("autoClean", true) || !automatic) {
            // Example: a last clean 11 days ago gives 11 > 10 and runs; exactly 10 days does not.
            // abs also admits a stored time in the future.
            if (Math.abs(TimeUtil.toDays(System.currentTimeMillis() - lastClean)) > 10L || !automatic) {
               cleaning = true;
               (new Thread() {
                  @Override
                  public void run() {
                     super.run();
                     ArrayList folders = new ArrayList();
                     folders.add(new File(AppPaths.tempPath));
                     folders.add(new File(PathUtil.concat(new StringBuilder(), AppPaths.basePath, "cover/days/")));
                     folders.add(new File(PathUtil.concat(new StringBuilder(), AppPaths.basePath, "cover/card/")));
                     folders.add(new File(AppPaths.picturePath));
                     Iterator iterator = folders.iterator();

                     while(iterator.hasNext()) {
                        File folder = (File)iterator.next();
                        if (folder.exists()) {
                           File[] files = folder.listFiles();
                           if (files != null) {
                              int count = files.length;

                              for(int index = 0; index < count; ++index) {
                                 File file = files[index];
                                 // Deletes pictures that no album or day record refers to
                                 if (LitePal.where(new String[]{"picture_cut like ?", "%" + file.getPath() + "%"}).findFirst(album.class) == null && LitePal.where(new String[]{"picture_cut like ?", "%" + file.getPath() + "%"}).findFirst(day.class) == null && LitePal.where(new String[]{"picture like ?", "%" + file.getPath() + "%"}).findFirst(day.class) == null && !file.getName().startsWith(".")) {
                                    file.delete();
                                 }
                              }
                           }
                        }
                     }

                     // Created lazily on first use.
                     if (GlideCacheManager.instance == null) {
                        GlideCacheManager.instance = new GlideCacheManager();
                     }

                     GlideCacheManager glideCache = GlideCacheManager.instance;
                     Log.d("GlideCacheUtil", "\u5220\u9664\u5168\u90e8\u7f13\u5b58");
                     try {
                        // Glide clears its disk cache only off the main thread
                        if (Looper.myLooper() == Looper.getMainLooper()) {
                           new Thread(new GlideClearTask(glideCache, context)).start();
                        } else {
                           Glide.get(context).clearDiskCache();
                        }
                     } catch (Exception e) {
                        e.printStackTrace();
                     }

                     try {
                        if (Looper.myLooper() == Looper.getMainLooper()) {
                           Glide.get(context).clearMemory();
                        }
                     } catch (Exception e) {
                        e.printStackTrace();
                     }

                     // Glide's default disk cache folder is also deleted directly, besides the
                     // clear call above.
                     glideCache.deleteFolder(context.getExternalCacheDir() + "/image_manager_disk_cache", true);
                     File appCache = new File("/storage/emulated/0/Android/data/com.elderex.days/cache");
                     if (appCache.exists()) {
                        FileUtils.deleteDir(appCache);
                     }

                     // File.delete removes a directory only when it is empty, so this line and
                     // tempFolder.delete succeed only if nothing is left inside.
                     context.getCacheDir().delete();
                     File dataFolder = new File(AppPaths.dataPath);
                     if (dataFolder.isDirectory()) {
                        File[] subFolders = dataFolder.listFiles();
                        int count = subFolders.length;

                        for(int index = 0; index < count; ++index) {
                           File subFolder = subFolders[index];
                           if (subFolder.isDirectory() && subFolder.list().length == 0) {
                              subFolder.delete();
                           }
                        }
                     }

                     File tempFolder = new File(AppPaths.tempPath);
                     if (tempFolder.exists()) {
                        tempFolder.delete();
                     }

                     // Written only after the whole run, so a run stopped midway leaves the old
                     // time and is not counted as a clean.
                     MMKV.defaultMMKV().encode("time_clean_cache", System.currentTimeMillis());
                     cleaning = false;
                  }
               }).start();
            }
         }
      }
   }
}
