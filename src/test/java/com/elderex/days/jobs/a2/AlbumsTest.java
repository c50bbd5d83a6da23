package com.elderex.days.jobs.a2;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import com.elderex.days.AppTest;
import com.elderex.days.R;
import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity;
import com.elderex.days.database.album;
import com.elderex.days.database.day;
import com.elderex.days.database.record_;
import com.elderex.days.galleryCircle.galleryCircleActivity;
import com.elderex.days.main.MainActivity;
import com.elderex.days.user.memberActivity;
import com.tencent.mmkv.MMKV;

import java.io.File;

import config.AppPaths;

import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs B1-B6: albums and records on the main screen. */
public class AlbumsTest extends AppTest {
    MainActivity a;

    @Before
    public void freshFolders() throws Exception {
        // the app's folders (AppPaths) are set once per run: each test starts without their files
        Ui.deleteTree(new File(AppPaths.rootDir));
    }

    MainActivity albumMode() throws Exception {
        a = open(MainActivity.class, null);
        a.binding.fab.performLongClick();
        settle(600);
        return a;
    }

    View grid() {
        return a.findViewById(R.id.recyclerViewAlbum);
    }

    static album saveAlbum(String name, long createtime) {
        album al = new album();
        al.setName(name);
        al.setCreatetime(createtime);
        al.save();
        return al;
    }

    static record_ saveRecord(long album, String picture) {
        record_ r = new record_();
        r.setDay(album);
        r.setCreateTime(System.nanoTime());
        r.setTime_record(System.currentTimeMillis());
        r.setPicture(picture);
        r.refreshPicPath();
        r.save();
        return r;
    }

    static String file(String path) throws Exception {
        File f = new File(path);
        f.getParentFile().mkdirs();
        f.createNewFile();
        return path;
    }

    AlertDialog inputDialog(String text) {
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        EditText edit = (EditText) shadowOf(d).getView();
        edit.setText(text);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return d;
    }

    void longPress(String tile, String item) throws Exception {
        View v = Ui.find(grid(), tile);
        while (!v.isLongClickable()) {
            v = (View) v.getParent();
        }
        v.performLongClick();
        idle();
        Ui.click(Ui.dialog(), item);
        settle(400);
    }

    @Test
    public void createAlbum_showsTile() throws Exception {
        albumMode();
        assertNotNull(Ui.find(grid(), "随心记录"));
        a.findViewById(R.id.button_add).performClick();
        inputDialog("Trip");
        settle(600);
        assertNotNull(Ui.find(grid(), "Trip"));
        assertEquals(1, LitePal.where("name = ?", "Trip").findFirst(album.class).getNeed_sycn());
        // not VIP: nothing goes to the cloud
        assertEquals("", MMKV.defaultMMKV().decodeString("albums", ""));
    }

    @Test
    public void moreThanTwoAlbums_onlyForVip_namesUnique() throws Exception {
        saveAlbum("Trip", 5);
        albumMode();
        a.findViewById(R.id.button_add).performClick();
        assertEquals(memberActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        MMKV.defaultMMKV().encode("plusTime", System.currentTimeMillis() + 86400000L);
        a.findViewById(R.id.button_add).performClick();
        AlertDialog d = inputDialog("Trip");
        assertEquals("名字重复啦", ((EditText) shadowOf(d).getView()).getError());
        inputDialog("Home");
        settle(600);
        assertFalse(d.isShowing());
        assertNotNull(Ui.find(grid(), "Home"));
        // the server took the album list (cached once it answered "success")
        assertTrue(MMKV.defaultMMKV().decodeString("albums", "").contains("\"name\":\"Home\""));
    }

    @Test
    public void openAlbum_openAllRecords_addRecord() throws Exception {
        album trip = saveAlbum("Trip", 5);
        saveRecord(5, file(AppPaths.albumsDir + "Trip/a.jpg") + record_.SPLIT + file(AppPaths.albumsDir + "Trip/b.mp4"));
        albumMode();
        assertNotNull(Ui.find(grid(), "照片1， 视频1"));
        Ui.click(grid(), "Trip");
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(galleryCircleActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(trip.getCreatetime(), ((album) started.getSerializableExtra("day")).getCreatetime());
        Ui.click(grid(), "照片1， 视频1");
        assertTrue(shadowOf(a).getNextStartedActivity().getBooleanExtra("loadAll", false));
        a.binding.fab.performClick();
        started = shadowOf(a).getNextStartedActivity();
        assertEquals(AldeNixActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("loadAll", false));
    }

    @Test
    public void renameAlbum_movesFolderAndRecordPaths() throws Exception {
        MMKV.defaultMMKV().encode("smartManage", true);
        saveAlbum("Trip", 5);
        record_ r = saveRecord(5, file(AppPaths.albumsDir + "Trip/a.jpg"));
        albumMode();
        longPress("Trip", "重命名");
        inputDialog("Home");
        settle(800);
        assertEquals("Home", LitePal.where("createtime = 5").findFirst(album.class).getName());
        assertTrue(new File(AppPaths.albumsDir + "Home/a.jpg").exists());
        assertEquals(AppPaths.albumsDir + "Home/a.jpg", LitePal.find(record_.class, r.getId()).getPicture());
        assertNotNull(Ui.find(grid(), "Home"));
    }

    @Test
    public void pinAndUnpinAlbum() throws Exception {
        saveAlbum("Trip", 5);
        albumMode();
        longPress("Trip", "置顶");
        album trip = LitePal.where("createtime = 5").findFirst(album.class);
        assertTrue(trip.isTop());
        assertEquals(1, trip.getNeed_sycn());
        longPress("Trip", "取消置顶");
        assertFalse(LitePal.where("createtime = 5").findFirst(album.class).isTop());
    }

    @Test
    public void deleteAlbum_dropsRecordsAndUnlinksDay() throws Exception {
        album trip = saveAlbum("Trip", 5);
        trip.setLinkDay(77);
        trip.update(trip.getId());
        day d = new day();
        d.setCreateTime(77);
        d.setTitle("Linked");
        d.setLinkAlbum(5);
        d.save();
        saveRecord(5, "");
        albumMode();
        longPress("Trip", "删除夕拾本");
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(800);
        assertEquals(0, LitePal.where("createtime = 5").count(album.class));
        assertEquals(0, LitePal.where("day = 5").count(record_.class));
        assertEquals(0, LitePal.where("createtime = 77").findFirst(day.class).getLinkAlbum());
        assertNull(Ui.find(grid(), "Trip"));
    }

    @Test
    public void hideAndShowAlbumInPhoneGallery() throws Exception {
        album trip = saveAlbum("Trip", 5);
        albumMode();
        longPress("Trip", "在手机相册隐藏");
        assertTrue(new File(trip.getnomediaPath()).exists());
        assertNotNull(Ui.find(Ui.dialog(), "隐藏成功"));
        Ui.click(Ui.dialog(), "确定");
        longPress("Trip", "在手机相册显示");
        assertFalse(new File(trip.getnomediaPath()).exists());
        assertNotNull(Ui.find(Ui.dialog(), "显示成功"));
    }

    void allFilesAccess(int mode) {
        shadowOf(a.getSystemService(AppOpsManager.class)).setMode(92, a.getApplicationInfo().uid, a.getPackageName(), mode);
    }

    @Test
    public void organizeAlbum_needsStoragePermission_thenMovesFiles() throws Exception {
        saveAlbum("Trip", 5);
        String outside = file(AppPaths.rootDir + "camera/c.jpg");
        record_ r = saveRecord(5, outside);
        albumMode();
        allFilesAccess(AppOpsManager.MODE_DEFAULT);
        longPress("Trip", "整理相册");
        assertNotNull(Ui.find(Ui.dialog(), "相册整理需要存储权限，劳烦您授予权限"));
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        longPress("Trip", "整理相册");
        settle(500);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(800);
        String moved = AppPaths.albumsDir + "Trip/c.jpg";
        assertTrue(new File(moved).exists());
        assertFalse(new File(outside).exists());
        assertEquals(moved, LitePal.find(record_.class, r.getId()).getPicture());
        assertEquals("整理完成", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void hideAlbum_failsWhereNoFolderCanBeMade_asksForStoragePermission() throws Exception {
        saveAlbum("Trip", 5);
        file(AppPaths.albumsDir + "Trip");
        albumMode();
        allFilesAccess(AppOpsManager.MODE_DEFAULT);
        longPress("Trip", "在手机相册隐藏");
        assertNotNull(Ui.find(Ui.dialog(), "进行相册管理需要存储权限，劳烦您授予权限"));
        Ui.click(Ui.dialog(), "授权");
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        longPress("Trip", "在手机相册隐藏");
        assertEquals("隐藏夕拾本失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void setCover_picksAndCrops_thenRemoveCover() throws Exception {
        saveAlbum("Trip", 5);
        String picked = file(android.os.Environment.getExternalStorageDirectory() + "/DCIM/p.png");
        albumMode();
        longPress("Trip", "设置封面");
        assertTrue(shadowOf(a).getNextStartedActivity().getComponent().getClassName().startsWith("com.luck.picture.lib"));
        // the picker's answer: the user chose one picture
        java.util.ArrayList<LocalMedia> media = new java.util.ArrayList<>();
        media.add(LocalMedia.generateLocalMedia(picked, "image/png"));
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(media);
        ShadowActivity.IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(69, crop.requestCode);
        // the cropper's answer: the cropped square at the output uri
        android.net.Uri out = crop.intent.getParcelableExtra("com.yalantis.ucrop.OutputUri");
        try (java.io.FileOutputStream o = new java.io.FileOutputStream(out.getPath())) {
            android.graphics.Bitmap.createBitmap(300, 300, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, o);
        }
        shadowOf(a).receiveResult(crop.intent, android.app.Activity.RESULT_OK, new Intent().putExtra("com.yalantis.ucrop.OutputUri", out));
        album trip = LitePal.where("createtime = 5").findFirst(album.class);
        assertTrue(trip.hasCover());
        assertTrue(new File(trip.getPicture_cut()).exists());
        assertEquals(1, trip.getNeed_sycn());
        longPress("Trip", "移除封面");
        assertFalse(LitePal.where("createtime = 5").findFirst(album.class).hasCover());
    }

    @Test
    public void organizeAll_fromPhotoCard_nothingToMove() throws Exception {
        saveAlbum("Trip", 5);
        record_ r = saveRecord(5, file(AppPaths.albumsDir + "Trip/a.jpg"));
        albumMode();
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        longPress("照片1", "整理相册");
        settle(500);
        assertEquals("没有文件需要移动", ShadowToast.getTextOfLatestToast());
        assertNull(Ui.dialog());
        assertEquals(AppPaths.albumsDir + "Trip/a.jpg", LitePal.find(record_.class, r.getId()).getPicture());
    }

    @Test
    public void deleteRootAlbum_isNotCreatedAgain() throws Exception {
        albumMode();
        longPress("随心记录", "删除夕拾本");
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(800);
        assertFalse(MMKV.defaultMMKV().decodeBool("rootAlbum", true));
        assertEquals(0, LitePal.where().count(album.class));
        assertNull(Ui.find(grid(), "随心记录"));
    }
}
