package com.elderex.days.jobs.D;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.elderex.days.R;
import com.elderex.days.database.album;
import com.elderex.days.database.box;
import com.elderex.days.database.day;
import com.elderex.days.database.record_;
import com.elderex.days.browse.foldersChooseActivity;
import com.elderex.days.sycn.sycnActivity;
import com.google.gson.Gson;

import config.AppPaths;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CloudSyncTest extends JobsDTest {
    @Before
    public void storageGranted() {
        grantStorage();
    }

    static day day(String title, long createTime, int needSycn) {
        day d = new day();
        d.setTitle(title);
        d.setCreateTime(createTime);
        d.setNeed_sycn(needSycn);
        return d;
    }

    static String toast() {
        String text = ShadowToast.getTextOfLatestToast();
        return text == null ? "" : text;
    }

    @Test
    public void syncRestoresCloudData() throws Exception {
        signIn("u-b1", false);
        server("/days/days/post", "uid", "u-b1", "list", "---<time>1111<time><json>" + new Gson().toJson(day("云端的日子", 1111, 1)) + "<json>");
        server("/days/user/postTypes", "uid", "u-b1", "json", "---<title>旅行<title><createtime>2222<createtime>");
        sycnActivity activity = open(sycnActivity.class, null);
        activity.findViewById(R.id.button_sycn_data).performClick();
        await(() -> toast().startsWith("同步完成"));
        assertTrue(activity.findViewById(R.id.button_sycn_data).isEnabled());
        assertEquals("云端的日子", LitePal.where("createtime=1111").findFirst(day.class).getTitle());
        assertEquals("旅行", LitePal.where("createtime=2222").findFirst(box.class).getTitle());
    }

    @Test
    public void syncRestoresEveryFestivalDay() throws Exception {
        signIn("u-b1f", false);
        day spring = day("春节", 1212, 1);
        spring.setCreateMethod(1);
        day lantern = day("元宵节", 1313, 1);
        lantern.setCreateMethod(1);
        Gson gson = new Gson();
        server("/days/days/post", "uid", "u-b1f", "list", "---<time>1212<time><json>" + gson.toJson(spring) + "<json>"
                + "---<time>1313<time><json>" + gson.toJson(lantern) + "<json>");
        sycnActivity activity = open(sycnActivity.class, null);
        activity.findViewById(R.id.button_sycn_data).performClick();
        await(() -> toast().startsWith("同步完成"));
        assertEquals("春节", LitePal.where("createtime=1212").findFirst(day.class).getTitle());
        assertEquals("元宵节", LitePal.where("createtime=1313").findFirst(day.class).getTitle());
    }

    @Test
    public void uploadSendsLocalDaysForPlus() throws Exception {
        signIn("u-b2", true);
        day("本机的日子", 3333, 0).save();
        sycnActivity activity = open(sycnActivity.class, null);
        activity.findViewById(R.id.button_upload).performClick();
        tap(activity, "上传");
        await(() -> toast().startsWith("同步到小明的云端成功"));
        assertTrue(server("/days/days/getDays", "uid", "u-b2").contains("本机的日子"));
    }

    @Test
    public void failedUploadIsNotShownAsSuccess() throws Exception {
        signIn("u-b2f", true);
        day("本机的日子", 3535, 0).save();
        sycnActivity activity = open(sycnActivity.class, null);
        activity.findViewById(R.id.button_upload).performClick();
        tap(activity, "上传");
        Thread.sleep(1500); // the server's answer to which items it lacks is in; then the network goes
        String server = System.getProperty("days.server");
        System.setProperty("days.server", "http://127.0.0.1:1");
        try {
            await(() -> !toast().isEmpty());
        } finally {
            System.setProperty("days.server", server);
        }
        assertEquals("网络错误", toast());
    }

    @Test
    public void uploadSendsNoDaysWithoutPlus() throws Exception {
        signIn("u-b2n", false);
        day("本机的日子", 4444, 0).save();
        sycnActivity activity = open(sycnActivity.class, null);
        activity.findViewById(R.id.button_upload).performClick();
        tap(activity, "上传");
        await(() -> toast().startsWith("同步到"));
        assertEquals("empty", server("/days/days/getDays", "uid", "u-b2n"));
    }

    @Test
    public void deleteClearsOneKindInTheCloud() throws Exception {
        signIn("u-b3", false);
        server("/days/days/post", "uid", "u-b3", "list", "---<time>5555<time><json>{}<json>");
        server("/days/records/post", "uid", "u-b3", "list", "---<time>6666<time><json>{}<json>");
        sycnActivity activity = open(sycnActivity.class, null);
        activity.findViewById(R.id.button_menu).performClick();
        idle();
        tap(activity, "日子数据");
        tap(activity, "删除");
        await(() -> !toast().isEmpty());
        assertEquals("从云端删除日子数据成功", toast());
        assertEquals("empty", server("/days/days/getDays", "uid", "u-b3"));
        assertFalse(server("/days/records/getRecords", "uid", "u-b3").equals("empty"));
    }

    static File file(String path) throws Exception {
        File file = new File(path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        return file;
    }

    @Test
    public void mediaSyncRelinksMovedCoverAndUploadsItForPlus() throws Exception {
        signIn("u-b4", true);
        new Gson().fromJson("{\"title\":\"搬过家的封面\",\"createTime\":8888,\"pic_cut_name\":\"cover-8888.png\","
                + "\"picture_cut\":\"" + AppPaths.rootDir + "old/cover-8888.png\"}", day.class).save();
        file(AppPaths.rootDir + "moved/cover-8888.png");
        album root = new album(); // saved without a cover, as the first album load saves 随心记录
        root.setName("随心记录");
        root.save();
        sycnActivity activity = open(sycnActivity.class, null);
        ((View) activity.mediaBinding.buttonSycnMedia).performClick();
        await(() -> !toast().isEmpty());
        assertEquals("同步完成，共刷新1个文件", toast());
        String relinked = LitePal.where("createtime=8888").findFirst(day.class).getPicture_cut();
        assertEquals(AppPaths.directory + "cover-8888.png", relinked);
        assertTrue(new File(relinked).exists());
        await(() -> LitePal.where("createtime=8888").findFirst(day.class).getNeed_sycn() == 0);
        assertTrue(server("/days/days/getDays", "uid", "u-b4").contains("搬过家的封面"));
    }

    @Test
    public void chosenFolderScanRelinksDayCoversAndRecordPhotos() throws Exception {
        new Gson().fromJson("{\"title\":\"丢了封面\",\"createTime\":7777,\"pic_cut_name\":\"cover-7777.png\","
                + "\"picture_cut\":\"" + AppPaths.rootDir + "old/cover-7777.png\"}", day.class).save();
        file(AppPaths.rootDir + "chosen/cover-7777.png");
        record_ record = new record_();
        record.setText("海边");
        record.setPicture("/gone/photo-1.jpg");
        record.setCreateTime(9999);
        record.save();
        File folder = file(AppPaths.rootDir + "chosen/photo-1.jpg").getParentFile();
        sycnActivity activity = open(sycnActivity.class, null);
        activity.findViewById(R.id.title_media).performClick();
        activity.findViewById(R.id.button_menu).performClick();
        tap(activity, "浏览目录");
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(foldersChooseActivity.class.getName(), chooser.getComponent().getClassName());
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("path", folder.getPath()));
        idle();
        tap(activity, "扫描");
        await(() -> !toast().isEmpty());
        assertEquals("同步完成，共刷新2个文件", toast());
        assertEquals(AppPaths.directory + "cover-7777.png", LitePal.where("createtime=7777").findFirst(day.class).getPicture_cut());
        assertEquals(folder.getPath() + "/photo-1.jpg", LitePal.where("createtime=9999").findFirst(record_.class).getPicture());
    }

    @Test
    public void exportSharesMediaFiles() throws Exception {
        sycnActivity activity = open(sycnActivity.class, null);
        activity.findViewById(R.id.title_backup).performClick();
        activity.backupBinding.buttonSycnMedia.performClick();
        idle();
        tap(activity, "上传所有媒体文件");
        await(() -> !toast().isEmpty());
        assertEquals("没有文件需要上传", toast());
        day withCover = day("有封面的日子", 1212, 0);
        withCover.setPicture(file(AppPaths.rootDir + "pics/cover-1212.png").getPath());
        withCover.save();
        activity.backupBinding.buttonSycnMedia.performClick();
        idle();
        tap(activity, "上传所有媒体文件");
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals(1, send.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
    }
}
