package com.elderex.days.dayList;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

import com.elderex.days.R;
import com.elderex.days.database.day;
import com.tencent.mmkv.MMKV;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.text.SimpleDateFormat;

import config.AppPaths;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The full-screen digit page of one day. */
public class DayDetailsActivityTest extends DaysScreenTest {

    static dayDetailsActivity openDetails(day d) {
        return open(dayDetailsActivity.class, new Intent().putExtra("id", d.getId()));
    }

    @Test
    public void digitsTickForTheDay() throws Exception {
        day d = newDay("旅行十五", "0", 12);
        d.setColor(0xFF3366CC);
        d.save();
        MMKV.defaultMMKV().encode("showListTips", false);
        DayListActivity list = DayListActivityTest.openList(0, d);
        DayListActivityTest.menu(list, R.id.dayDetails);
        dayDetailsActivity a = open(dayDetailsActivity.class, shadowOf(list).getNextStartedActivity());
        assertEquals("旅行十五", a.binding.title.getText().toString());
        assertEquals(new SimpleDateFormat("yyyy年MM月dd日").format(d.getTargetDay_long()), a.binding.date.getText().toString());
        assertEquals(0xFF3366CC, a.binding.day0.getCurrentTextColor());
        settle(1200);
        assertEquals("11", a.binding.day3.getText().toString() + a.binding.day4.getText());
        String seconds = a.binding.second1.getText().toString();
        settle(2100);
        assertNotEquals(seconds, a.binding.second1.getText().toString());
    }

    @Test
    public void recropReplacesTheDetailCoverCancelAndBadFileDoNot() throws Exception {
        File original = File.createTempFile("orig", ".png", android.os.Environment.getExternalStorageDirectory());
        android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, new java.io.FileOutputStream(original));
        day d = newDay("封面十六", "2", -3);
        d.setPicture(original.getPath());
        d.setPicture_cut(original.getPath());
        d.save();
        dayDetailsActivity a = openDetails(d);
        a.binding.profileImage.performClick();
        ShadowActivity.IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        shadowOf(a).receiveResult(crop.intent, Activity.RESULT_CANCELED, null);
        assertEquals("", LitePal.find(day.class, d.getId()).getPath_cover_details());
        shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().putExtra("com.yalantis.ucrop.OutputUri", Uri.fromFile(new File(original.getPath() + ".none"))));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("裁剪图片出错:"));
        assertEquals("", LitePal.find(day.class, d.getId()).getPath_cover_details());
        shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().putExtra("com.yalantis.ucrop.OutputUri", Uri.fromFile(original)));
        assertEquals("裁剪成功", ShadowToast.getTextOfLatestToast());
        String cover = LitePal.find(day.class, d.getId()).getPath_cover_details();
        assertEquals(a.cropFilePath, cover);
        assertTrue(new File(cover).exists());
    }

    @Test
    public void trackDownloadsFromServerLoopsAndStopsWhenLeaving() throws Exception {
        new File(AppPaths.musicDir + "夏雨.mp3").delete();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AppPaths.musicDir + "夏雨.mp3"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        day d = newDay("音乐十七", "0", 3);
        ActivityController<dayDetailsActivity> c = Robolectric.buildActivity(dayDetailsActivity.class,
                new Intent().putExtra("id", d.getId())).setup();
        dayDetailsActivity a = c.get();
        settle(300);
        a.binding.buttonMusic.performClick();
        idle();
        a.musicDialog.recyclerView.scrollToPosition(10);
        idle();
        assertNotNull(findText(latestDialog().getWindow().getDecorView(), "远海"));
        View row = findText(latestDialog().getWindow().getDecorView(), "夏雨");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick(); // no idle: a quick download would already have posted its end
        assertEquals("夏雨 下载中", a.musicDialog.titleView.getText().toString());
        assertEquals(9, MMKV.defaultMMKV().decodeInt("bgm", 0));
        settle(3000);
        assertTrue(new File(AppPaths.musicDir + "夏雨.mp3").length() > 0);
        assertEquals("夏雨", a.musicDialog.titleView.getText().toString());
        MediaPlayer player = a.mediaPlayer;
        assertTrue(player.isLooping());
        assertTrue(player.isPlaying());
        c.pause();
        assertFalse(player.isPlaying());
    }

    @Test
    public void offlineDownloadFailsVisibly() throws Exception {
        new File(AppPaths.musicDir + "远海.mp3").delete();
        day d = newDay("音乐离线", "0", 3);
        dayDetailsActivity a = openDetails(d);
        settle(300);
        a.binding.buttonMusic.performClick();
        idle();
        a.musicDialog.recyclerView.scrollToPosition(10);
        idle();
        String server = System.getProperty("days.server");
        System.setProperty("days.server", "http://127.0.0.1:1");
        try {
            tapInDialog("远海");
            settle(2000);
        } finally {
            System.setProperty("days.server", server);
        }
        assertEquals("远海 下载失败", a.musicDialog.titleView.getText().toString());
    }
}
