package com.elderex.days.jobs.C;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.exifinterface.media.ExifInterface;

import com.elderex.days.R;
import com.elderex.days.database.album;
import com.elderex.days.database.record_;
import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity;
import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity_shortcut;
import com.elderex.days.galleryCircle.location.locationActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

import app.listeners.LocationItem;

public class RecordEditorTest extends CBase {

    @Before
    public void storageReady() {
        MMKV.defaultMMKV().encode("tips_album_show", false);
    }

    /** A JPEG file; with shot non-null it carries that EXIF DateTime. */
    static String photo(String name, String shot) throws Exception {
        File f = new File(android.os.Environment.getExternalStorageDirectory(), name + System.nanoTime() + ".jpg");
        javax.imageio.ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", f);
        if (shot != null) {
            ExifInterface e = new ExifInterface(f.getPath());
            e.setAttribute("DateTime", shot);
            e.saveAttributes();
        }
        return f.getPath();
    }

    /** Taps the add tile and answers the picker with these files. */
    static void pick(AldeNixActivity a, String... paths) throws Exception {
        // the picker ignores taps < 600 ms after its last one (a static kept across tests)
        org.robolectric.util.ReflectionHelpers.setStaticField(com.luck.picture.lib.utils.DoubleUtils.class, "lastClickTime", -1000L);
        row(a.binding.imagesRecycler, 0).findViewById(R.id.item_picture).performClick();
        assertTrue(shadowOf(a).getNextStartedActivity().getComponent().getClassName().contains("PictureSelector"));
        ArrayList<LocalMedia> list = new ArrayList<>();
        for (String p : paths) {
            LocalMedia m = new LocalMedia();
            m.setPath(p);
            m.setRealPath(p);
            m.setMimeType("image/jpeg");
            list.add(m);
        }
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(list);
        idle();
    }

    static album album(String name, long createtime) {
        album al = new album();
        al.setName(name);
        al.setCreatetime(createtime);
        al.save();
        return al;
    }

    /** E1: text only → a new record in "随心记录", flagged for sync; empty → the button stays disabled. */
    @Test
    public void postNewTextRecord() {
        AldeNixActivity a = open(AldeNixActivity.class, null);
        assertFalse(a.binding.postButton.isEnabled());
        a.binding.contentEditText.setText("今天去公园");
        a.binding.postButton.performClick();
        idle();
        record_ r = LitePal.where().findFirst(record_.class);
        assertEquals("今天去公园", r.getText());
        assertEquals(0L, r.getDay());
        assertEquals(1, r.getNeedSycn());
        assertTrue(a.isFinishing());
        assertEquals("记录完成啦 \uD83C\uDF89", ShadowToast.getTextOfLatestToast());
    }

    /** E1+E2: two picked photos are stored joined by 分割线; the first photo's EXIF time becomes the record time. */
    @Test
    public void pickedPhotosAreSavedWithShotDate() throws Exception {
        AldeNixActivity a = open(AldeNixActivity.class, null);
        String p1 = photo("a", "2020:05:01 10:20:00"), p2 = photo("b", null);
        pick(a, p1, p2);
        assertEquals("2020年05月01日", a.binding.dateText.getText().toString());
        assertTrue(a.binding.postButton.isEnabled());
        a.binding.postButton.performClick();
        idle();
        record_ r = LitePal.where().findFirst(record_.class);
        assertEquals(p1 + "分割线" + p2, r.getPicture());
        assertEquals(2020, r.getYear());
        assertEquals(5, r.getMonth());
    }

    /** E2: a photo whose EXIF date is the blank placeholder "    :  :     :  :  " is passed over for the next one's shot date. */
    @Test
    public void blankShotDateIsPassedOver() throws Exception {
        AldeNixActivity a = open(AldeNixActivity.class, null);
        // ExifInterface refuses to write that value, so the APP1 segment is put in by hand
        byte[] jpeg = java.nio.file.Files.readAllBytes(new File(photo("blank", null)).toPath());
        java.nio.ByteBuffer app1 = java.nio.ByteBuffer.allocate(56)
                .putShort((short) 0xFFE1).putShort((short) 54).put("Exif\0\0MM".getBytes()).putShort((short) 42).putInt(8)
                .putShort((short) 1).putShort((short) 0x0132).putShort((short) 2).putInt(20).putInt(26).putInt(0)
                .put("    :  :     :  :  \0".getBytes());
        File blank = new File(android.os.Environment.getExternalStorageDirectory(), "blank" + System.nanoTime() + ".jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(blank)) {
            out.write(jpeg, 0, 2);
            out.write(app1.array());
            out.write(jpeg, 2, jpeg.length - 2);
        }
        assertEquals("    :  :     :  :  ", new ExifInterface(blank.getPath()).getAttribute("DateTime"));
        pick(a, blank.getPath(), photo("h", "2020:05:01 10:20:00"));
        assertEquals("2020年05月01日", a.binding.dateText.getText().toString());
    }

    /** E2+E4: a time set by hand is kept when photos are picked later; a future date is refused. */
    @Test
    public void handSetDateWinsAndFutureDateIsRefused() throws Exception {
        AldeNixActivity a = open(AldeNixActivity.class, null);
        a.binding.dateItemLayout.performClick();
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        d.updateDate(2019, 2, 8);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("2019年03月08日", a.binding.dateText.getText().toString());
        pick(a, photo("c", "2020:05:01 10:20:00"));
        assertEquals("2019年03月08日", a.binding.dateText.getText().toString());
        a.binding.dateItemLayout.performClick();
        d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        d.updateDate(Calendar.getInstance().get(Calendar.YEAR) + 1, 0, 1);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("2019年03月08日", a.binding.dateText.getText().toString());
        a.binding.timeItemLayout.performClick();
        TimePickerDialog t = (TimePickerDialog) ShadowDialog.getLatestDialog();
        t.updateTime(7, 5);
        t.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("07:05", a.binding.timeText.getText().toString());
    }

    /** E3: removing the only photo of a new record with no text disables posting. */
    @Test
    public void removingLastPhotoDisablesPost() throws Exception {
        AldeNixActivity a = open(AldeNixActivity.class, null);
        pick(a, photo("d", null));
        row(a.binding.imagesRecycler, 1).findViewById(R.id.button_close).performClick();
        assertEquals(1, a.pictures.size());
        assertFalse(a.binding.postButton.isEnabled());
    }

    /** E3: a drag moves photos but never the add tile; its end enables posting. */
    @Test
    public void dragReordersButNotAddTile() throws Exception {
        AldeNixActivity a = open(AldeNixActivity.class, null);
        String p1 = photo("f", null), p2 = photo("g", null);
        pick(a, p1, p2);
        a.binding.postButton.setEnabled(false);
        androidx.recyclerview.widget.RecyclerView rv = a.binding.imagesRecycler;
        app.aldenix.ItemDragCallback drag = new app.aldenix.ItemDragCallback(a.adapter);
        assertFalse(drag.onMove(rv, rv.getChildViewHolder(row(rv, 1)), rv.getChildViewHolder(row(rv, 0))));
        assertTrue(drag.onMove(rv, rv.getChildViewHolder(row(rv, 1)), rv.getChildViewHolder(row(rv, 2))));
        drag.clearView(rv, rv.getChildViewHolder(row(rv, 2)));
        assertEquals(10000, a.pictures.get(0).itemType);
        assertEquals(p2, a.pictures.get(1).path);
        assertTrue(a.binding.postButton.isEnabled());
    }

    /** E3: after a finger drags the second photo onto the first, each tile's close button removes the photo it shows. */
    @Test
    public void closeAfterDragRemovesTheTilesPhoto() throws Exception {
        AldeNixActivity a = open(AldeNixActivity.class, null);
        String p1 = photo("m", null), p2 = photo("n", null);
        pick(a, p1, p2);
        androidx.recyclerview.widget.RecyclerView rv = a.binding.imagesRecycler;
        android.view.View root = a.getWindow().getDecorView();
        int[] from = new int[2], to = new int[2];
        rv.findViewHolderForAdapterPosition(2).itemView.getLocationInWindow(from);
        rv.findViewHolderForAdapterPosition(1).itemView.getLocationInWindow(to);
        float x = from[0] + 24, y = from[1] + 24, past = to[0] + 12; // a little past the first tile's middle
        long down = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        settle(android.view.ViewConfiguration.getLongPressTimeout() + 100);
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_MOVE, x + (past - x) * i / 10, y, 0));
            settle(50);
        }
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, past, y, 0));
        settle(1000);
        assertEquals(p1, a.pictures.get(2).path);
        rv.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.button_close).performClick();
        assertEquals(2, a.pictures.size());
        assertEquals(p2, a.pictures.get(1).path);
    }

    /** E5: choosing an album shows its name and files the record there. */
    @Test
    public void chooseAlbum() {
        album("旅行", 1000L);
        AldeNixActivity a = open(AldeNixActivity.class, null);
        a.binding.contentEditText.setText("海边");
        a.binding.albumItemLayout.performClick();
        chooseRow(1);
        assertEquals("旅行", a.binding.dateTitleText.getText().toString());
        a.binding.postButton.performClick();
        assertEquals(1000L, LitePal.where().findFirst(record_.class).getDay());
    }

    /** E6: the location screen is opened; a returned place shows "城市·地点", "不显示位置" clears it. */
    @Test
    public void attachAndRemoveLocation() {
        AldeNixActivity a = open(AldeNixActivity.class, null);
        a.binding.locationItemLayout.performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(locationActivity.class.getName(), started.getComponent().getClassName());
        Intent back = new Intent().putExtra("location", new LocationItem("街角咖啡馆", "116.40,39.90", "前门东大街11号", "北京市", "北京市", "东城区", true));
        shadowOf(a).receiveResult(started, 101, back);
        idle();
        assertEquals("北京市·街角咖啡馆", a.binding.locationText.getText().toString());
        assertEquals(116.40, a.record.getLongitude(), 1e-9);
        assertEquals("北京市-北京市-东城区-前门东大街11号", a.record.getAddress());
        a.binding.locationItemLayout.performClick();
        started = shadowOf(a).getNextStartedActivity();
        shadowOf(a).receiveResult(started, 101, new Intent().putExtra("location", new LocationItem("不显示位置", "", "", "", "", "", true)));
        idle();
        assertEquals("所在位置", a.binding.locationText.getText().toString());
    }

    /** E7: an opened record is edited in place (moved from 旅行 to 随心记录 too) and the result flags the change. */
    @Test
    public void editRecord() {
        album("旅行", 1000L);
        record_ r = new record_();
        r.setDay(1000L);
        r.setText("旧");
        r.setTime_record(1600000000000L);
        r.setCreateTime(1600000000000L);
        r.setPicture("");
        r.save();
        AldeNixActivity a = open(AldeNixActivity.class, new Intent().putExtra("record", r).putExtra("fromDestop", false));
        assertEquals("保存", a.binding.postButton.getText().toString());
        a.binding.contentEditText.setText("新的文字");
        a.binding.albumItemLayout.performClick();
        chooseRow(0);
        a.binding.postButton.performClick();
        idle();
        assertEquals(1, LitePal.where().count(record_.class));
        assertEquals("新的文字", LitePal.where().findFirst(record_.class).getText());
        assertEquals(0L, LitePal.where().findFirst(record_.class).getDay());
        Intent result = shadowOf(a).getResultIntent();
        assertTrue(result.getBooleanExtra("changeItem", false));
        assertFalse(result.getBooleanExtra("isDateChange", false));
        assertNull(ShadowToast.getLatestToast());
    }

    /** E8: storage unset → posting saves nothing; once storage is set the tip goes on return. */
    @Test
    public void storageNotSetBlocksPosting() throws Exception {
        MMKV.defaultMMKV().encode("tips_album_show", true);
        org.robolectric.android.controller.ActivityController<AldeNixActivity> c = org.robolectric.Robolectric.buildActivity(AldeNixActivity.class).setup();
        AldeNixActivity a = c.get();
        assertTrue(a.storageTipShown);
        a.binding.contentEditText.setText("x");
        a.binding.postButton.performClick();
        assertEquals(0, LitePal.where().count(record_.class));
        assertFalse(a.isFinishing());
        settle(1000);
        com.elderex.days.gallery.GalleryTest.tap(a.binding.tipsLayout);
        assertTrue(shadowOf(a).getNextStartedActivity().getComponent().getClassName().endsWith("storageSettingActivity"));
        MMKV.defaultMMKV().encode("tips_album_show", false);
        c.pause().resume();
        assertFalse(a.storageTipShown);
    }

    /** E1: with smart management (copy), the photo is copied into the album's folder, the source stays, the record points at the copy. */
    @Test
    public void copyModeFilesPhotoIntoAlbum() throws Exception {
        MMKV.defaultMMKV().encode("smartManage", true);
        AldeNixActivity a = open(AldeNixActivity.class, null);
        String p = photo("e", null);
        pick(a, p);
        a.binding.postButton.performClick();
        settle(500);
        String copy = config.AppPaths.albumRoot + "随心记录/" + new File(p).getName();
        assertTrue(new File(copy).exists());
        assertTrue(new File(p).exists());
        assertEquals(copy, LitePal.where().findFirst(record_.class).getPicture());
    }

    /** E1: a photo in an album folder that another record uses is copied, in copy and in move mode; both records keep a file. */
    @Test
    public void photoOfAnotherRecordIsCopiedNotMoved() throws Exception {
        MMKV.defaultMMKV().encode("smartManage", true);
        for (boolean move : new boolean[]{false, true}) {
            MMKV.defaultMMKV().encode("moveFile", move);
            File shared = new File(config.AppPaths.albumRoot + "旅行/s" + System.nanoTime() + ".jpg");
            shared.getParentFile().mkdirs();
            javax.imageio.ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", shared);
            record_ other = new record_();
            other.setCreateTime(move ? 1001L : 1000L);
            other.setPicture(shared.getPath());
            other.save();
            AldeNixActivity a = open(AldeNixActivity.class, null);
            pick(a, shared.getPath());
            a.binding.postButton.performClick();
            settle(500);
            assertTrue(shared.exists());
            assertTrue(new File(config.AppPaths.albumRoot + "随心记录/" + shared.getName()).exists());
        }
    }

    /** E7: copy mode, editing a record whose photo another record also uses: the photo the record now points at exists. */
    @Test
    public void editedRecordWithSharedPhotoPointsAtACopy() throws Exception {
        String p = photo("h", null);
        record_ other = new record_();
        other.setCreateTime(1000L);
        other.setPicture(p);
        other.save();
        record_ r = new record_();
        r.setTime_record(1600000000000L);
        r.setCreateTime(1600000000000L);
        r.setText("旧");
        r.setPicture(p);
        r.save();
        MMKV.defaultMMKV().encode("smartManage", true);
        AldeNixActivity a = open(AldeNixActivity.class, new Intent().putExtra("record", r).putExtra("fromDestop", false));
        a.binding.contentEditText.setText("新的文字");
        a.binding.postButton.performClick();
        settle(500);
        String saved = config.AppPaths.albumRoot + "随心记录/" + new File(p).getName();
        assertTrue(LitePal.find(record_.class, r.getId()).getPicture().endsWith(saved));
        assertTrue(new File(saved).exists());
        assertTrue(new File(p).exists());
    }

    /** E9: move mode, the shortcut screen copies (not moves) a photo another record uses; both records keep a file. */
    @Test
    public void shortcutCopiesPhotoOfAnotherRecordInMoveMode() throws Exception {
        MMKV.defaultMMKV().encode("smartManage", true);
        MMKV.defaultMMKV().encode("moveFile", true);
        String p = photo("i", null);
        record_ other = new record_();
        other.setCreateTime(1000L);
        other.setPicture(p);
        other.save();
        AldeNixActivity_shortcut a = open(AldeNixActivity_shortcut.class, com.elderex.days.LaunchApp.shortcutIntent("record"));
        row(a.binding.imagesRecycler, 0).findViewById(R.id.item_picture).performClick();
        ArrayList<LocalMedia> shot = new ArrayList<>();
        shot.add(LocalMedia.generateLocalMedia(p, "image/jpeg"));
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(shot);
        idle();
        a.binding.postButton.performClick();
        settle(500);
        assertTrue(new File(p).exists());
        String saved = LitePal.where("createtime <> 1000").findFirst(record_.class).getPicture();
        assertEquals(config.AppPaths.pictureDir + "随心记录/" + new File(p).getName(), saved);
        assertTrue(new File(saved).exists());
    }

    /** E9: the launcher's shortcut opens the screen; its picker offers the camera; a photo and text post with the toast; a future date is refused. */
    @Test
    public void shortcutPost() throws Exception {
        Intent shortcut = com.elderex.days.LaunchApp.shortcutIntent("record");
        assertEquals(AldeNixActivity_shortcut.class.getName(), shortcut.getComponent().getClassName());
        AldeNixActivity_shortcut a = open(AldeNixActivity_shortcut.class, shortcut);
        org.robolectric.util.ReflectionHelpers.setStaticField(com.luck.picture.lib.utils.DoubleUtils.class, "lastClickTime", -1000L);
        row(a.binding.imagesRecycler, 0).findViewById(R.id.item_picture).performClick();
        assertTrue(SelectorProviders.getInstance().getSelectorConfig().isDisplayCamera);
        ArrayList<LocalMedia> shot = new ArrayList<>();
        shot.add(LocalMedia.generateLocalMedia(photo("cam", null), "image/jpeg"));
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(shot);
        idle();
        String date = a.binding.dateText.getText().toString();
        a.binding.dateItemLayout.performClick();
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        d.updateDate(Calendar.getInstance().get(Calendar.YEAR) + 1, 0, 1);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(date, a.binding.dateText.getText().toString());
        a.binding.contentEditText.setText("快速记一笔");
        a.binding.postButton.performClick();
        idle();
        record_ r = LitePal.where().findFirst(record_.class);
        assertEquals("快速记一笔", r.getText());
        assertEquals(shot.get(0).getPath(), r.getPicture());
        assertEquals("记录完成啦 \uD83C\uDF89", ShadowToast.getTextOfLatestToast());
    }
}
