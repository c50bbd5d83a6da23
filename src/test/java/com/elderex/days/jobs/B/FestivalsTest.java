package com.elderex.days.jobs.B;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.elderex.days.AppTest;
import com.elderex.days.R;
import com.elderex.days.browse.urlBrowseActivity;
import com.elderex.days.database.box;
import com.elderex.days.database.day;
import com.elderex.days.dayControll.addDayActivity;
import com.elderex.days.festivals.festival;
import com.elderex.days.festivals.festivalDetailsActivity;
import com.elderex.days.festivals.festivalsActivity;
import com.elderex.days.main.MainActivity;
import com.elderex.days.share.shareActivity;

import org.junit.Test;
import org.litepal.LitePal;

import java.io.File;
import java.util.Calendar;

import display.DisplayUtil;
import festivalutil.FestivalLoader;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class FestivalsTest extends AppTest {

    private static festivalsActivity openList() throws Exception {
        // as the main menu opens it, with the main list's box
        festivalsActivity act = open(festivalsActivity.class, new Intent().putExtra("box", new box("所有", 0)));
        settle(1000);
        for (int i = 0; i < 200 && (act.festivals.size() < 24 || act.adapter == null); i++) settle(50);
        return act;
    }

    /** The list row of the festival named name, laid out and bound. */
    private static View row(festivalsActivity act, String name) {
        RecyclerView list = act.binding.recyclerView;
        for (int i = 0; i < act.festivals.size(); i++) {
            if (name.equals(act.festivals.get(i).getName())) {
                list.scrollToPosition(i);
                list.layout(0, 0, 1080, 1920);
                return list.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        return null;
    }

    /** Main menu -> 节日 -> this year's festivals and solar terms under month headers; 二十四节气 keeps only the 24 terms. */
    @Test
    public void festivalListAndFilter() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        // the menu shows the next festival, which the main screen's loader finds first
        for (int i = 0; i < 200 && main.festivalInfo == null; i++) settle(50);
        ToolScreens.first(main.binding.toolbar, ImageButton.class).performClick();
        ToolScreens.dialogRoot().findViewById(R.id.item_festival).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(festivalsActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.hasExtra("box"));

        festivalsActivity act = open(festivalsActivity.class, started);
        settle(1000);
        assertEquals(1, act.festivals.get(0).getViewtype());          // placeholder on top
        assertEquals("1月", act.festivals.get(1).getName());           // first month header
        assertEquals("正月、柳月", act.festivals.get(1).getContent());
        View spring = row(act, "春节");
        int year = Calendar.getInstance().get(Calendar.YEAR);
        festival f = null;
        for (festival x : act.festivals) if ("春节".equals(x.getName())) f = x;
        assertEquals(year, f.getYear());
        String expected = f.getWeigh() < System.currentTimeMillis() ? "天前" : "天后";
        assertTrue(((TextView) spring.findViewById(R.id.day_has)).getText().toString().endsWith(expected));
        for (festival x : act.festivals) if ("国庆节".equals(x.getName())) f = x;
        assertEquals(year + ".10.1", f.getDate());                    // solar dates land on their day

        act.binding.imageView53.performClick();
        ToolScreens.chooseInDialog("二十四节气");
        settle(1000);
        assertEquals("二十四节气", act.binding.typeLabel.getText().toString());
        int terms = 0;
        for (festival x : act.festivals) {
            if (x.getViewtype() == 0) {
                assertEquals(0, x.getIsFestival());
                terms++;
            }
        }
        assertEquals(24, terms);
        assertNotNull(row(act, "清明"));
        assertNull(row(act, "春节"));
    }

    /** A row opens the detail pages on that festival ("n/N", date line), 更多 opens its encyclopedia page. */
    @Test
    public void festivalDetailPages() throws Exception {
        festivalsActivity list = openList();
        row(list, "清明").performClick();
        Intent started = shadowOf(list).getNextStartedActivity();
        festivalDetailsActivity act = open(festivalDetailsActivity.class, started);
        settle(1000);
        assertEquals("清明", act.currentFestival.getName());
        assertEquals((act.currentPosition + 1) + "/" + DisplayUtil.festivalList.size(), ((TextView) act.binding.f).getText().toString());
        new FestivalLoader().run();                                   // a main-list reload keeps the pages' list
        assertEquals("清明", DisplayUtil.festivalList.get(act.currentPosition).getName());
        ViewPager2 pager = (ViewPager2) act.binding.viewPager;
        assertEquals(act.currentPosition, pager.getCurrentItem());
        TextView date = ToolScreens.first(pager, TextView.class).getRootView().findViewById(R.id.date);
        assertTrue(date.getText().toString().matches("\\( \\d{4}\\.\\d{2}\\.\\d{2} · (今天|\\d+天[前后]) \\)"));

        ((View) act.binding.e).performClick();
        Intent browse = shadowOf(act).getNextStartedActivity();
        assertEquals(urlBrowseActivity.class.getName(), browse.getComponent().getClassName());
        assertTrue(browse.getStringExtra("url").startsWith("https://baike.baidu.com/item/清明?timestamp="));
    }

    /** A title that matches no festival leaves the pager empty, without a crash. */
    @Test
    public void unknownTitleShowsNoPages() throws Exception {
        festivalDetailsActivity act = open(festivalDetailsActivity.class,
                new Intent().putExtra("needLoadData", true).putExtra("title", "没有这个节日"));
        settle(800);
        assertNull(act.currentFestival);
        assertNull(((ViewPager2) act.binding.viewPager).getAdapter());
    }

    /** 保存到相册 writes the drawn page as a PNG under share_card; 分享给朋友 sends it through the chooser. */
    @Test
    public void shareOrSaveFestivalCard() throws Exception {
        festivalsActivity list = openList();
        row(list, "冬至").performClick();
        festivalDetailsActivity act = open(festivalDetailsActivity.class, shadowOf(list).getNextStartedActivity());
        settle(800);
        File dir = new File(config.AppPaths.rootDir + "share_card/");
        int before = dir.exists() ? dir.listFiles().length : 0;
        ((View) act.binding.d).performClick();
        ToolScreens.chooseInDialog("保存到相册");
        settle(1500);
        File[] saved = dir.listFiles();
        assertEquals(before + 1, saved.length);
        for (File f : saved) assertTrue(f.length() > 0);
        assertEquals("已保存到相册", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // the phone's media store, which Robolectric lacks, takes the inserted picture
        org.robolectric.Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        java.io.ByteArrayOutputStream picture = new java.io.ByteArrayOutputStream();
        shadowOf(act.getContentResolver()).registerOutputStream(
                Uri.withAppendedPath(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), picture);
        ((View) act.binding.d).performClick();
        ToolScreens.chooseInDialog("分享给朋友");
        settle(1500);
        Intent chooser = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(picture.size() > 0);
    }

    /** Long-press a row -> 分享给朋友 -> the share screen with the festival's name, date and icon. */
    @Test
    public void shareFestivalFromList() throws Exception {
        festivalsActivity act = openList();
        row(act, "清明").performLongClick();
        ToolScreens.chooseInDialog("分享给朋友");
        settle(400);
        Intent share = shadowOf(act).getNextStartedActivity();
        assertEquals(shareActivity.class.getName(), share.getComponent().getClassName());
        shareActivity.ShareObject object = (shareActivity.ShareObject) share.getSerializableExtra("shareObject");
        assertEquals("清明", object.title);
        assertEquals("https://static.example/app/days/festival_icon/清明.png", object.note);
    }

    /** Long-press 平安夜 -> 添加到列表 -> save: the day has the festival's date and picture, the list is told. */
    @Test
    public void addFestivalToDayList() throws Exception {
        festivalsActivity act = openList();
        row(act, "平安夜").performLongClick();
        ToolScreens.chooseInDialog("添加到列表");
        settle(400);
        Intent edit = shadowOf(act).getNextStartedActivityForResult().intent;
        addDayActivity editor = open(addDayActivity.class, edit);
        editor.binding.button.performClick();
        shadowOf(act).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        idle();
        assertEquals("添加到日子列表成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        day saved = LitePal.where("title = ?", "平安夜").findFirst(day.class);
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) + "-12-24", saved.getEndTimeStr());
        assertEquals("https://static.example/app/days/festival/平安夜.png", saved.getPicture_cut());
    }

    public static class MediaStoreProvider extends android.content.ContentProvider {
        public boolean onCreate() { return true; }
        public android.database.Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri u) { return "image/jpeg"; }
        public Uri insert(Uri u, android.content.ContentValues v) { return Uri.withAppendedPath(u, "1"); }
        public int delete(Uri u, String s, String[] a) { return 1; }
        public int update(Uri u, android.content.ContentValues v, String s, String[] a) { return 1; }
    }
}
