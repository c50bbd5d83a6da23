package com.elderex.days.gallery;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elderex.days.AppTest;
import com.elderex.days.database.album;
import com.elderex.days.database.record_;
import com.elderex.days.galleryCircle.galleryCircleActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.litepal.LitePal;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import config.AppPaths;

import android.app.AlertDialog;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.PopupWindow;
import androidx.recyclerview.widget.RecyclerView;
import com.elderex.days.R;
import com.elderex.days.galleryCircle.aldeNix.AldeNixActivity;
import com.elderex.days.galleryCircle.browse.galleryPicturesBrowseActivity;
import com.elderex.days.galleryCircle.browse.textBrowseActivity;
import com.tencent.mmkv.MMKV;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.*;

@org.robolectric.annotation.Config(qualifiers = "h4000dp")
public class GalleryTest extends AppTest {
    public static final long T = 1700000000000L; // 2023-11-14

    public static album album(String name, long createtime) {
        album a = new album();
        a.setName(name);
        a.setCreatetime(createtime);
        a.save();
        return a;
    }

    public static String png(String name) throws Exception {
        return png(new File(android.os.Environment.getExternalStorageDirectory(), "Android/data/com.elderex.days/files/旅行/" + name));
    }

    static String png(File f) throws Exception {
        f.getParentFile().mkdirs();
        Bitmap bmp = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getPath();
    }

    public static record_ record(long day, String text, long time, String... pics) {
        record_ r = new record_();
        r.setDay(day);
        r.setText(text);
        r.setTime_record(time);
        r.setCreateTime(time);
        r.setPicture(pics.length == 0 ? null : String.join(record_.SPLIT, pics));
        r.refreshPicPath();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(time);
        r.setYear(c.get(java.util.Calendar.YEAR));
        r.setMonth(c.get(java.util.Calendar.MONTH) + 1);
        r.save();
        return r;
    }

    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    public static galleryCircleActivity openAlbum(album a) throws Exception {
        galleryCircleActivity act = open(galleryCircleActivity.class, new Intent().putExtra("day", a));
        settle(800);
        return act;
    }

    @Test
    public void albumShowsRecordsUnderDateHeadings() throws Exception {
        album a = album("旅行", 1000L);
        record(1000L, "第一天", T, png("1.png"), png("2.png"));
        record(1000L, "第二天", T + 86400000L, png("3.png"));
        record(1000L, "只有文字", T + 2 * 86400000L);
        record_ gone = record(1000L, "", T - 86400000L);
        galleryCircleActivity act = openAlbum(a);
        assertEquals("旅行", act.binding.todayBgView.getTitle().toString());
        List<String> shown = texts(act.binding.subtitleText);
        assertTrue(shown.containsAll(List.of("第一天", "第二天", "只有文字", "2023年")));
        assertNull(LitePal.find(record_.class, gone.getId()));
    }

    @Test
    public void allAlbumsListAndBackResult() throws Exception {
        record(album("甲", 1000L).getCreatetime(), "甲的", T, png("1.png"));
        record(album("乙", 2000L).getCreatetime(), "乙的", T + 1000L);
        galleryCircleActivity act = open(galleryCircleActivity.class, new Intent().putExtra("loadAll", true));
        settle(800);
        assertEquals("全部瞬间", act.binding.todayBgView.getTitle().toString());
        assertTrue(texts(act.binding.recyclerView).containsAll(List.of("甲的", "乙的")));
        act.onKeyUp(android.view.KeyEvent.KEYCODE_BACK, null);
        assertEquals(10, shadowOf(act).getResultCode());
        assertFalse(shadowOf(act).getResultIntent().getBooleanExtra("isChangeAlbum", true));
    }

    @Test
    public void emptyAlbumShowsRecordButton() throws Exception {
        galleryCircleActivity act = openAlbum(album("空", 2000L));
        assertNotNull(act.emptyView);
        assertEquals(View.VISIBLE, act.emptyView.findViewById(com.elderex.days.R.id.button_record).getVisibility());
    }

    static void menu(galleryCircleActivity act, int id) {
        act.binding.todayBgView.getMenu().performIdentifierAction(id, 0);
        idle();
    }

    /** The view of the list row at position, laid out. */
    public static View row(galleryCircleActivity act, int position) {
        RecyclerView.ViewHolder h = act.binding.recyclerView.findViewHolderForAdapterPosition(position);
        return h.itemView;
    }

    /** A finger's tap at the middle of v, given to its window as a touch. */
    public static void tap(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    @Test
    public void tapOnCardTextOpensRecord() throws Exception {
        album a = album("旅行", 1000L);
        record(1000L, "只有文字", T);
        galleryCircleActivity act = openAlbum(a);
        tap(row(act, indexOf(act, "只有文字") + 1).findViewById(R.id.title));
        assertEquals(textBrowseActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    /** Picks the item titled title in the last popup menu shown. */
    static void pick(String title) {
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = find(w.getContentView(), ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (title.equals(((MenuItem) list.getAdapter().getItem(i)).getTitle().toString())) {
                list.performItemClick(null, i, 0);
                idle();
                return;
            }
        }
        fail("no " + title);
    }

    static List<String> popupTitles() {
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = find(w.getContentView(), ListView.class);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) out.add(((MenuItem) list.getAdapter().getItem(i)).getTitle().toString());
        return out;
    }

    @SuppressWarnings("unchecked")
    static <V> V find(View v, Class<V> type) {
        if (type.isInstance(v)) return (V) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            V found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    static void answer(String message, int button) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(d).getMessage().toString());
        d.getButton(button).performClick();
        idle();
    }

    @Test
    public void layoutToggleSwitchesAndPersists() throws Exception {
        album a = album("旅行", 1000L);
        record(1000L, "第一天", T, png("1.png"));
        galleryCircleActivity act = openAlbum(a);
        menu(act, R.id.viewType);
        settle(300);
        assertEquals(1, act.viewType);
        assertTrue(act.binding.recyclerView.getAdapter() instanceof galleryCircleActivity.CircleCallback);
        act.finish();
        galleryCircleActivity again = openAlbum(a);
        assertEquals(1, again.viewType);
        // a tap while the layout is still faded out is ignored
        again.binding.viewTypeLayout.setAlpha(0.2f);
        menu(again, R.id.viewType);
        assertEquals(1, MMKV.defaultMMKV().decodeInt("viewtype_cricle", 0));
    }

    @Test
    public void monthPickerOffersMonthsWithRecordsAndJumps() throws Exception {
        album a = album("旅行", 1000L);
        record(1000L, "十一月", T, png("1.png"));
        record(1000L, "一月", T - 300L * 86400000L, png("2.png"));
        record(1000L, "四月只有字", T - 200L * 86400000L);
        record(1000L, "去年", T - 400L * 86400000L, png("4.png"));
        galleryCircleActivity act = openAlbum(a);
        assertEquals("四月只有字", pickMonth(act, R.id.wheel_month, 1));
        assertEquals("去年", pickMonth(act, R.id.wheel_year, 1));
    }

    /** Turns the picker's wheel some rows on and confirms; the record jumped to. */
    static String pickMonth(galleryCircleActivity act, int wheel, int rows) throws Exception {
        menu(act, R.id.skip);
        settle(300);
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        spin(d.findViewById(wheel), rows);
        d.findViewById(R.id.button_confirm).performClick();
        settle(500);
        assertFalse(d.isShowing());
        return act.displayItems.get(act.scrollTarget - 1).getText();
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "h480dp")
    public void monthPickerStartsAtTheRowShownWhenScrolled() throws Exception {
        album a = album("旅行", 1000L);
        for (int i = 0; i < 4; i++) record(1000L, "今年" + i, T - i * 86400000L, png(i + ".png"));
        for (int i = 0; i < 4; i++) record(1000L, "去年" + i, T - (400L + i) * 86400000L, png("9" + i + ".png"));
        galleryCircleActivity act = openAlbum(a);
        int card = indexOf(act, "今年3") + 1;
        act.linearLayoutManager.scrollToPositionWithOffset(card, 0);
        settle(200);
        assertEquals(card, act.linearLayoutManager.findFirstVisibleItemPosition());
        // the picker opens at the month of the card at the top (2023-11), not of the row after it (the 2022 title)
        assertEquals("今年0", pickMonth(act, R.id.wheel_month, 0));
        // at a 2022 card it opens on 2022 and its month
        act.linearLayoutManager.scrollToPositionWithOffset(indexOf(act, "去年1") + 1, 0);
        settle(200);
        assertEquals("去年0", pickMonth(act, R.id.wheel_month, 0));
    }

    @Test
    public void perPictureViewPutsEachYearTitleBeforeItsRecords() throws Exception {
        MMKV.defaultMMKV().encode("viewtype_cricle", 3);
        album a = album("旅行", 1000L);
        record(1000L, "今年", T, png("1.png"), png("2.png"));
        record(1000L, "去年", T - 365L * 86400000L, png("3.png"));
        record(1000L, "前年", T - 730L * 86400000L, png("4.png"), png("5.png"));
        galleryCircleActivity act = openAlbum(a);
        List<String> titles = new ArrayList<>();
        for (record_ r : act.displayItems) if (r.getType() == 8 || r.getType() == 11) titles.add(r.getText());
        assertEquals(List.of("2023", "今年", "2022", "去年", "2021", "前年"), titles);
    }

    static void spin(com.pl.wheelview.WheelView w, int rows) {
        float row = w.getHeight() / 5f;
        w.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 100, 0));
        w.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_MOVE, 10, 100 - rows * row, 0));
        w.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 10, 100 - rows * row, 0));
    }

    @Test
    public void fabOpensEditorAndPostedRecordAppears() throws Exception {
        MMKV.defaultMMKV().encode("tips_album_show", false);
        album a = album("旅行", 1000L);
        record(1000L, "第一天", T, png("1.png"));
        galleryCircleActivity act = openAlbum(a);
        act.binding.fab.performClick();
        Intent started = shadowOf(act).getNextStartedActivityForResult().intent;
        assertEquals(AldeNixActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("showAnim", false));
        assertEquals("旅行", ((album) started.getSerializableExtra("day")).getName());
        AldeNixActivity editor = open(AldeNixActivity.class, started);
        assertTrue(texts(editor.getWindow().getDecorView()).contains("旅行"));
        editor.binding.contentEditText.setText("今天去公园");
        editor.post(null);
        settle(300);
        shadowOf(act).receiveResult(started, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        settle(500);
        assertTrue(texts(act.binding.recyclerView).contains("今天去公园"));
        // backing out without posting brings no data and no reload
        act.binding.fab.performClick();
        started = shadowOf(act).getNextStartedActivityForResult().intent;
        act.displayItems.clear();
        shadowOf(act).receiveResult(started, 0, null);
        settle(300);
        assertTrue(act.displayItems.isEmpty());
    }

    @Test
    public void cardAndPictureTapsOpenTheBrowsers() throws Exception {
        album a = album("旅行", 1000L);
        record(1000L, "文字", T + 86400000L);
        record(1000L, "三张", T, png("1.png"), png("2.png"), png("3.png"));
        MMKV.defaultMMKV().encode("viewtype_cricle", 3);
        galleryCircleActivity act = openAlbum(a);
        // per-picture layout: rows are header, year, day title, the 3 pictures
        int third = -1;
        for (int i = 0; i < act.displayItems.size(); i++) if (act.displayItems.get(i).getPicture() != null && act.displayItems.get(i).getPicture().endsWith("3.png")) third = i;
        row(act, third).findViewById(R.id.item_gallery).performClick();
        settle(500);
        Intent browse = shadowOf(act).getNextStartedActivity();
        galleryPicturesBrowseActivity b = open(galleryPicturesBrowseActivity.class, browse);
        settle(500);
        assertEquals("3/3", ((androidx.appcompat.widget.Toolbar) b.binding.labelTwo).getTitle().toString());
        // a year title does nothing
        act.displayItems.get(1).setType(8);
        galleryCircleActivity.openRecord(act, act.displayItems.get(1), 1);
        settle(200);
        assertNull(shadowOf(act).getNextStartedActivity());
    }

    /** Index in displayItems of the row whose text or picture ends with key. */
    public static int indexOf(galleryCircleActivity act, String key) {
        for (int i = 0; i < act.displayItems.size(); i++) {
            record_ r = act.displayItems.get(i);
            if (key.equals(r.getText()) || r.getPicture() != null && r.getPicture().endsWith(key)) return i;
        }
        return -1;
    }

    @Test
    public void editFromCardMenuPrefillsAndDateChangeMovesCard() throws Exception {
        MMKV.defaultMMKV().encode("tips_album_show", false);
        album a = album("旅行", 1000L);
        record(1000L, "新的", T, png("1.png"));
        record(1000L, "旧的", T - 86400000L, png("2.png"));
        galleryCircleActivity act = openAlbum(a);
        int card = indexOf(act, "旧的") + 1;
        row(act, card).findViewById(R.id.item_group).performLongClick();
        assertFalse(popupTitles().contains("分享"));
        pick("编辑");
        Intent started = shadowOf(act).getNextStartedActivityForResult().intent;
        AldeNixActivity editor = open(AldeNixActivity.class, started);
        assertEquals("旧的", editor.binding.contentEditText.getText().toString());
        assertTrue(texts(editor.getWindow().getDecorView()).contains("保存"));
        editor.setDate(null);
        android.app.DatePickerDialog date = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        date.updateDate(2023, 10, 20);
        date.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        editor.post(null);
        settle(300);
        shadowOf(act).receiveResult(started, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        settle(500);
        assertTrue(indexOf(act, "旧的") < indexOf(act, "新的"));
    }

    @Test
    public void deleteWholeRecordAsksFirst() throws Exception {
        album a = album("旅行", 1000L);
        record_ r = record(1000L, "要删的", T, png("1.png"));
        galleryCircleActivity act = openAlbum(a);
        row(act, indexOf(act, "要删的") + 1).findViewById(R.id.item_group).performLongClick();
        pick("删除");
        answer("是否删除这个记录?", AlertDialog.BUTTON_NEGATIVE);
        assertNotNull(LitePal.find(record_.class, r.getId()));
        row(act, indexOf(act, "要删的") + 1).findViewById(R.id.item_group).performLongClick();
        pick("删除");
        answer("是否删除这个记录?", AlertDialog.BUTTON_POSITIVE);
        settle(500);
        assertNull(LitePal.find(record_.class, r.getId()));
        assertEquals(-1, indexOf(act, "要删的"));
    }

    @Test
    public void deleteOnePictureFromGrid() throws Exception {
        MMKV.defaultMMKV().encode("viewtype_cricle", 1);
        album a = album("旅行", 1000L);
        record_ r = record(1000L, "两张", T, png("1.png"), png("v.mp4"));
        galleryCircleActivity act = openAlbum(a);
        row(act, indexOf(act, "v.mp4") + 1).findViewById(R.id.pic).performLongClick();
        pick("删除");
        answer("是否删除这个视频?", AlertDialog.BUTTON_NEGATIVE);
        row(act, indexOf(act, "1.png") + 1).findViewById(R.id.pic).performLongClick();
        pick("删除");
        answer("是否删除这张照片?", AlertDialog.BUTTON_POSITIVE);
        settle(500);
        record_ stored = LitePal.find(record_.class, r.getId());
        assertTrue(stored.getPicture().endsWith("v.mp4"));
        assertFalse(stored.getPicture().contains("1.png"));
        assertEquals(0, stored.getPic_num());
        assertEquals(1, stored.getVideo_num());
        assertEquals(-1, indexOf(act, "1.png"));
    }

    /** FileProvider keeps the roots of the first test's storage in a static cache: start it afresh. */
    public static void freshFileProvider() throws Exception {
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void shareFromGridOpensShareSheet() throws Exception {
        freshFileProvider();
        MMKV.defaultMMKV().encode("viewtype_cricle", 1);
        album a = album("旅行", 1000L);
        record(1000L, "一张", T, png("1.png"));
        galleryCircleActivity act = openAlbum(a);
        row(act, indexOf(act, "1.png") + 1).findViewById(R.id.pic).performLongClick();
        pick("分享");
        Intent chooser = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void perPictureViewPlaysVideoAndShowsTextReadOnly() throws Exception {
        MMKV.defaultMMKV().encode("viewtype_cricle", 3);
        album a = album("旅行", 1000L);
        record(1000L, "看视频", T, png("v.mp4"));
        galleryCircleActivity act = openAlbum(a);
        View cell = row(act, indexOf(act, "v.mp4"));
        assertEquals(View.VISIBLE, cell.findViewById(R.id.imageView_video).getVisibility());
        cell.findViewById(R.id.item_gallery).performClick();
        Intent play = shadowOf(act).getNextStartedActivity();
        assertEquals(com.elderex.days.browse.videoBrowseActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(play.getStringExtra("path").endsWith("v.mp4"));
        open(com.elderex.days.browse.videoBrowseActivity.class, play);
        // the text row of the day opens the read-only text screen
        int title = -1;
        for (int i = 0; i < act.displayItems.size(); i++) if (act.displayItems.get(i).getType() == 11) title = i;
        row(act, title).findViewById(R.id.text).performClick();
        Intent text = shadowOf(act).getNextStartedActivity();
        textBrowseActivity t = open(textBrowseActivity.class, text);
        assertEquals("看视频", ((TextView) t.binding.contentText).getText().toString());
        assertEquals(View.GONE, t.binding.itemDelete.getVisibility());
    }

    @Test
    public void deletedPictureIsExportedOnlyWhenNoOtherRecordUsesIt() throws Exception {
        MMKV.defaultMMKV().encode("viewtype_cricle", 1);
        MMKV.defaultMMKV().encode("smartManage", true);
        MMKV.defaultMMKV().encode("moveFile", true);
        String own = png(new File(AppPaths.ROOT_PATH + "旅行/own.png"));
        String shared = png(new File(AppPaths.ROOT_PATH + "旅行/shared.png"));
        new File(AppPaths.EXPORT_PATH + "own.png").delete();
        new File(AppPaths.EXPORT_PATH + "shared.png").delete();
        album a = album("旅行", 1000L);
        record(1000L, "两张", T, own, shared);
        record(1000L, "也用", T + 1000L, shared);
        galleryCircleActivity act = openAlbum(a);
        for (String name : new String[]{"own.png", "shared.png"}) {
            row(act, indexOf(act, name) + 1).findViewById(R.id.pic).performLongClick();
            pick("删除");
            answer("是否删除这张照片?", AlertDialog.BUTTON_POSITIVE);
            settle(500);
        }
        assertTrue(new File(AppPaths.EXPORT_PATH + "own.png").exists());
        assertFalse(new File(AppPaths.EXPORT_PATH + "shared.png").exists());
    }
}
