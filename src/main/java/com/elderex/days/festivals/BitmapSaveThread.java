/*
 * Writes a bitmap to the given path off the main thread, asks FileUtils to scan that file with the
 * activity as context, then posts UiResultTask with code 10 to the activity's handler.
 */
package com.elderex.days.festivals;

import android.graphics.Bitmap;

import app.dispatch.UiResultTask;

import util.ImageSaver;

import files.FileUtils;

public class BitmapSaveThread extends Thread {
    public final festivalDetailsActivity activity;
    public final String path;
    public final Bitmap bitmap;

    public BitmapSaveThread(festivalDetailsActivity festivalDetailsActivity, String path, Bitmap bitmap) {
        this.activity = festivalDetailsActivity;
        this.path = path;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        super.run();
        // 耗时操作
        ImageSaver.saveBitmap(path, bitmap);
        // Runs only after saveBitmap returns, and the result code is posted last, so the UI step
        // follows both file steps.
        FileUtils.scanFile(activity, path);
        // UI操作
        activity.handler.post(new UiResultTask(this, 10));
    }
}
