package com.elderex.days.dayList;

import android.os.Handler;

import androidx.appcompat.widget.d1_2;

import com.tencent.mmkv.MMKV;

import errors.DownloadError;

/**
 * Download callback for background music. Only f() has a body, and every other event is ignored.
 */
public class BgmCallback  extends android.support.v4.media.a_2 {
    public final LoadMusicThread loadThread;

    @Override
    public void b() {
    }

    @Override
    public void c(DownloadError error) {
    }

    @Override
    public void d() {
    }

    @Override
    public void h(long contentSize, long downloadSize) {
    }

    @Override
    public void e() {
    }

    @Override
    public void f() {
        // Acts only when the value read for key "bgm" (0 by default) equals the activity's
        // selectedIndex. It marks that sound selected and stops the player before the step posted
        // 200 ms later.
        if (MMKV.h().d("bgm", 0)==loadThread.activity.selectedIndex){
            loadThread.activity.selectedMusic.selected = true;
            loadThread.activity.mediaPlayer.stop();
            new Handler().postDelayed(new d1_2(this, 11), 200);
        }
    }

    @Override
    public void a() {
    }

    public BgmCallback (LoadMusicThread loadMusicThread) {
        loadThread = loadMusicThread;
    }
}
