package com.elderex.days;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;

import com.tencent.mmkv.MMKV;

import org.litepal.LitePal;

import java.io.File;
import java.util.Calendar;

import app.font.FontConfig;
import config.AppPaths;
import ui.KeyboardUtils;

/**
 * The app: sets up MMKV, LitePal, the folders, the night-mode flag, the start of today and the
 * chosen emoji font, and holds the flags the screens read.
 */
public class application extends Application {
    @SuppressLint("StaticFieldLeak")
    public static Context context;
    /**
     * MMKV "photoClean". The screens read it under these names to pick Glide's disk cache (source
     * data only when set).
     */
    public static boolean photoClean, altCacheMode, useSourceCache, isNightMode, useAlternateCache, useCache,
            isDarkMode, cacheImages, cacheFlag, useFullCache, useDiskCache, useCenterCrop, useAltDiskCache,
            cacheEnabled, alternateOptions, useSecondaryCache, useAlternateDiskCache;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        MMKV.initialize(this);
        LitePal.initialize(this);
        photoClean = MMKV.defaultMMKV().decodeBool("photoClean", true);
        altCacheMode = useSourceCache = isNightMode = useAlternateCache = useCache = isDarkMode = cacheImages
                = cacheFlag = useFullCache = useDiskCache = useCenterCrop = useAltDiskCache = cacheEnabled
                = alternateOptions = useSecondaryCache = useAlternateDiskCache = photoClean;
        AppPaths.nightMode = KeyboardUtils.isNightMode(this);
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        AppPaths.todayStart = today.getTimeInMillis();
        String emojiKey = MMKV.defaultMMKV().decodeString("emoji_key_used", "");
        File font = new File(AppPaths.emojiDir + emojiKey + ".ttf");
        if (!emojiKey.isEmpty() && font.exists()) {
            FontConfig.typeface = Typeface.createFromFile(font);
            FontConfig.customFont = true;
        }
    }
}
