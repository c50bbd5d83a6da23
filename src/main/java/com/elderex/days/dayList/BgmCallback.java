/*
 * Reacts to a finished background-sound download, and does so only when the index stored under
 * "bgm" in the default MMKV store still equals the activity's selectedIndex; every other download
 * event is ignored.
 */
package com.elderex.days.dayList;

import android.os.Handler;

import app.dispatch.DeferredUiTask;

import com.tencent.mmkv.MMKV;

import com.ixuea.android.downloader.exception.DownloadException;

public class BgmCallback  extends com.ixuea.android.downloader.callback.AbsDownloadListener {
    public final LoadMusicThread loadThread;

    @Override
    public void onWaited() {
    }

    @Override
    public void onDownloadFailed(DownloadException error) {
    }

    @Override
    public void onPaused() {
    }

    @Override
    public void onDownloading(long contentSize, long downloadSize) {
    }

    @Override
    public void onRemoved() {
    }

    @Override
    public void onDownloadSuccess() {
        // decodeInt returns 0 when no value is stored, so an unset key matches only selectedIndex
        // 0.
        if (MMKV.defaultMMKV().decodeInt("bgm", 0)==loadThread.activity.selectedIndex){
            loadThread.activity.selectedMusic.selected = true;
            loadThread.activity.mediaPlayer.stop();
            // new Handler() binds to the looper of the thread running this callback, and the task
            // runs 200 ms later.
            new Handler().postDelayed(new DeferredUiTask(this, 11), 200);
        }
    }

    @Override
    public void onStart() {
    }

    public BgmCallback (LoadMusicThread loadMusicThread) {
        loadThread = loadMusicThread;
    }
}
