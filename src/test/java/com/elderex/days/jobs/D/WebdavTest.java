package com.elderex.days.jobs.D;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.elderex.days.R;
import com.elderex.days.browse.urlBrowseActivity;
import com.elderex.days.database.day;
import com.elderex.days.main.MainActivity;
import com.elderex.days.sycn.webdavActivity;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import config.AppPaths;

import java.io.File;
import java.nio.file.Files;

import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Before;
import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Against the local WebDAV server, each test in a folder of its own. */
public class WebdavTest extends JobsDTest {
    static final String DIR = "朝花夕拾/";
    String root;

    @Before
    public void folder() throws Exception {
        grantStorage();
        signIn("u-c", false);
        root = System.getProperty("days.webdav.url") + "j7-" + System.nanoTime() + "/";
        dav("MKCOL", root, null);
    }

    static int dav(String method, String url, byte[] body) throws Exception {
        Request request = new Request.Builder().url(url).header("Authorization", Credentials.basic("daysuser", "dayspass"))
                .method(method, body == null ? null : RequestBody.create(body)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.code();
        }
    }

    void webdavAccount() {
        MMKV.defaultMMKV().encode("weburl", root);
        MMKV.defaultMMKV().encode("webuser", "daysuser");
        MMKV.defaultMMKV().encode("webpassword", "dayspass");
    }

    static String toast() {
        String text = ShadowToast.getTextOfLatestToast();
        return text == null ? "" : text;
    }

    static File file(String path) throws Exception {
        File file = new File(path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        return file;
    }

    static void saveDay(String json) {
        new Gson().fromJson(json, day.class).save();
    }

    static void fillAccountDialog(String url, String user, String password) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.textInputEditText_url)).setText(url);
        ((EditText) dialog.findViewById(R.id.textInputEditText_user)).setText(user);
        ((EditText) dialog.findViewById(R.id.textInputEditText_password)).setText(password);
        dialog.findViewById(R.id.button_confirm).performClick();
    }

    @Test
    public void accountTestWritesTestFileAndGoesOn() throws Exception {
        saveDay("{\"title\":\"c1\",\"picture_cut\":\"" + file(AppPaths.coverDir + "c1.png").getPath() + "\"}");
        webdavActivity activity = open(webdavActivity.class, null);
        activity.findViewById(R.id.button_upload).performClick();
        idle();
        fillAccountDialog(root, "daysuser", "dayspass");
        await(() -> find(activity, "上传") != null);
        tap(activity, "上传");
        await(() -> toast().equals("上传完成"));
        assertEquals(200, dav("GET", root + DIR + "test.txt", null));
        assertEquals(200, dav("GET", root + DIR + "c1.png", null));
        assertEquals(root, MMKV.defaultMMKV().decodeString("weburl", ""));
    }

    @Test
    public void accountTestRefusesIncompleteOrWrongAccount() throws Exception {
        webdavActivity activity = open(webdavActivity.class, null);
        activity.findViewById(R.id.button_upload).performClick();
        idle();
        fillAccountDialog(root, "daysuser", "");
        assertEquals("请填完整信息", toast());
        fillAccountDialog(root, "daysuser", "wrongpass");
        await(() -> toast().startsWith("验证失败"));
        assertEquals("", MMKV.defaultMMKV().decodeString("webuser", ""));
    }

    @Test
    public void uploadBacksUpDayCovers() throws Exception {
        webdavAccount();
        for (String name : new String[]{"c2-a.png", "c2-b.png"}) {
            saveDay("{\"title\":\"" + name + "\",\"picture_cut\":\"" + file(AppPaths.coverDir + name).getPath() + "\"}");
        }
        webdavActivity activity = open(webdavActivity.class, null);
        activity.findViewById(R.id.button_upload).performClick();
        await(() -> find(activity, "上传") != null);
        tap(activity, "上传");
        await(() -> toast().equals("上传完成"));
        assertEquals(200, dav("GET", root + DIR + "c2-a.png", null));
        assertEquals(200, dav("GET", root + DIR + "c2-b.png", null));
    }

    @Test
    public void downloadRestoresMissingCover() throws Exception {
        webdavAccount();
        dav("MKCOL", root + DIR, null);
        webdavActivity activity = open(webdavActivity.class, null);
        activity.findViewById(R.id.button_sycn_data).performClick();
        await(() -> !toast().isEmpty());
        assertEquals("WebDav中没有文件哦，赶紧上传吧", toast());
        String name = "c3-" + System.nanoTime() + ".png";
        dav("PUT", root + DIR + name, new byte[]{4, 5, 6});
        saveDay("{\"title\":\"丢了封面\",\"createTime\":3030,\"pic_cut_name\":\"" + name + "\",\"picture_cut\":\""
                + AppPaths.coverDir + "gone/" + name + "\"}");
        activity.findViewById(R.id.button_sycn_data).performClick();
        await(() -> find(activity, "同步") != null);
        tap(activity, "同步");
        await(() -> toast().equals("同步完成"));
        String cover = LitePal.where("createtime=3030").findFirst(day.class).getPicture_cut();
        assertEquals(AppPaths.cutImageDirectory + name, cover);
        assertTrue(new File(cover).exists());
    }

    @Test
    public void unusedRemoteFilesAreDeleted() throws Exception {
        webdavAccount();
        dav("MKCOL", root + DIR, null);
        dav("PUT", root + DIR + "stray-c4.png", new byte[]{1});
        dav("PUT", root + DIR + "used-c4.png", new byte[]{2});
        saveDay("{\"title\":\"用着的\",\"pic_cut_name\":\"used-c4.png\"}");
        webdavActivity activity = open(webdavActivity.class, null);
        activity.findViewById(R.id.button_menu).performClick();
        idle();
        tap(activity, "扫描无用文件");
        await(() -> find(activity, "删除") != null);
        tap(activity, "删除");
        await(() -> toast().equals("删除完成"));
        assertEquals(404, dav("GET", root + DIR + "stray-c4.png", null));
        assertEquals(200, dav("GET", root + DIR + "used-c4.png", null));
        activity.findViewById(R.id.button_menu).performClick();
        idle();
        tap(activity, "扫描无用文件");
        await(() -> toast().equals("WebDav中没有冗余文件哦"));
        assertEquals("WebDav中没有冗余文件哦", toast());
    }

    @Test
    public void helpOpensInAppBrowser() {
        webdavActivity activity = open(webdavActivity.class, null);
        activity.findViewById(R.id.button_menu).performClick();
        idle();
        tap(activity, "使用帮助");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(urlBrowseActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void appStartMirrorsQueuedGalleryPhoto() throws Exception {
        MMKV.defaultMMKV().encode("wellcome", false);
        webdavAccount();
        File photo = file(AppPaths.rootDir + "gallery/c6-" + System.nanoTime() + ".jpg");
        MMKV.defaultMMKV().encode("upload_pics", "%%" + photo.getPath());
        open(webdavActivity.class, null).finish();
        open(MainActivity.class, null);
        await(() -> !MMKV.defaultMMKV().decodeString("upload_pics", "").contains(photo.getPath()));
        assertEquals(200, dav("GET", root + DIR + photo.getName(), null));
    }
}
