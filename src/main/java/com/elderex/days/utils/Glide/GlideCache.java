package com.elderex.days.utils.Glide;

import android.content.Context;
import android.os.Environment;
import android.support.v4.media.b_2;

import common.PathUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.d;
import com.bumptech.glide.h_2;

import java.io.File;

import r3.c_2;

public class GlideCache implements c_2 {
    public String cacheDir = null;

    @Override
    public void a(Context context, d builder) {
        cacheDir = context.getCacheDir().getPath();

        String externalCacheDir = "/storage/emulated/0/Android/data/com.elderex.days";

        if (!b_2.B(externalCacheDir)) {
            // 如果不存在，创建目录
            File directory = new File(externalCacheDir);
            directory.mkdirs();
        }

        String sdCardDir = PathUtil.joinPath(
                new StringBuilder(),
                Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ? externalCacheDir : cacheDir,
                "/GlideDisk");
        builder.i = new f3.d(sdCardDir, 100 * 1024 * 1024);
    }

    @Override
    public void b(Context context, Glide glide, h_2 registry) {
    }
}
