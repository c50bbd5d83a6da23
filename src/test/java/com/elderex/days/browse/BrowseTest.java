package com.elderex.days.browse;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.days.AppTest;
import com.elderex.days.R;
import com.elderex.days.database.album;
import com.elderex.days.database.record_;
import com.elderex.days.gallery.GalleryTest;
import com.elderex.days.galleryCircle.browse.galleryPicturesBrowseActivity;
import com.elderex.days.galleryCircle.browse.textBrowseActivity;
import com.elderex.days.galleryCircle.galleryCircleActivity;
import com.elderex.days.myViews.NoScrollViewPager;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static com.elderex.days.gallery.GalleryTest.T;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "h4000dp")
public class BrowseTest extends AppTest {
    galleryCircleActivity timeline;
    Intent browseIntent;

    /** Opens the album's timeline and taps the card of the record with this text; returns the browser. */
    galleryPicturesBrowseActivity browse(String text) throws Exception {
        timeline = GalleryTest.openAlbum(LitePal.where().findFirst(album.class));
        int i = 0;
        while (!text.equals(timeline.displayItems.get(i).getText())) i++;
        GalleryTest.row(timeline, i + 1).findViewById(R.id.item_group).performClick();
        settle(300);
        browseIntent = shadowOf(timeline).getNextStartedActivityForResult().intent;
        shadowOf(timeline).clearNextStartedActivities();
        galleryPicturesBrowseActivity b = open(galleryPicturesBrowseActivity.class, browseIntent);
        settle(300);
        return b;
    }

    static Toolbar bar(galleryPicturesBrowseActivity b) {
        return (Toolbar) b.binding.labelTwo;
    }

    static void menu(galleryPicturesBrowseActivity b, int id) {
        bar(b).getMenu().performIdentifierAction(id, 0);
        idle();
    }

    @Test
    public void swipeUpdatesCounterAndText() throws Exception {
        GalleryTest.album("旅行", 1000L);
        GalleryTest.record(1000L, "NULL", T + 86400000L, GalleryTest.png("1.png"));
        GalleryTest.record(1000L, "两张", T, GalleryTest.png("2.png"), GalleryTest.png("3.png"));
        galleryPicturesBrowseActivity b = browse("两张");
        assertEquals("2/3", bar(b).getTitle().toString());
        assertEquals("两张", b.binding.secondText.getText().toString());
        assertEquals(View.VISIBLE, b.binding.secondText.getVisibility());
        b.binding.viewPager.setCurrentItem(0);
        idle();
        assertEquals("1/3", bar(b).getTitle().toString());
        assertEquals(View.INVISIBLE, b.binding.secondText.getVisibility());
        b.binding.viewPager.findViewWithTag(0).findViewById(R.id.pic).performClick();
        assertFalse(b.toggled);
        b.binding.viewPager.findViewWithTag(0).findViewById(R.id.pic).performClick();
        assertTrue(b.toggled);
    }

    @Test
    public void singlePictureHasNoCounterAndPlayIconOpensPlayer() throws Exception {
        GalleryTest.album("旅行", 1000L);
        GalleryTest.record(1000L, "", T, GalleryTest.png("v.mp4"));
        galleryPicturesBrowseActivity b = browse("");
        assertEquals("", bar(b).getTitle().toString());
        assertEquals(View.INVISIBLE, b.binding.secondText.getVisibility());
        b.binding.viewPager.findViewById(R.id.play_icon).performClick();
        Intent play = shadowOf(b).getNextStartedActivity();
        assertEquals(com.elderex.days.browse.videoBrowseActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(play.getStringExtra("path").endsWith("v.mp4"));
    }

    @Test
    public void deletePictureAsksAndDeletingTheLastRemovesTheCard() throws Exception {
        GalleryTest.album("旅行", 1000L);
        record_ r = GalleryTest.record(1000L, "", T, GalleryTest.png("1.png"));
        galleryPicturesBrowseActivity b = browse("");
        menu(b, R.id.delete);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("你是否想删除这张照片？", shadowOf(d).getMessage().toString());
        d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(b.isFinishing());
        menu(b, R.id.delete);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle(300);
        assertTrue(b.isFinishing());
        assertTrue(shadowOf(b).getResultIntent().getBooleanExtra("delete", false));
        shadowOf(timeline).receiveResult(browseIntent, shadowOf(b).getResultCode(), shadowOf(b).getResultIntent());
        settle(500);
        assertNull(LitePal.find(record_.class, r.getId()));
        assertTrue(timeline.emptyView != null && timeline.emptyView.getVisibility() == View.VISIBLE);
    }

    @Test
    public void openShareAndMissingFile() throws Exception {
        GalleryTest.freshFileProvider();
        GalleryTest.album("旅行", 1000L);
        String gone = GalleryTest.png("gone.png");
        GalleryTest.record(1000L, "两张", T, GalleryTest.png("1.png"), gone);
        galleryPicturesBrowseActivity b = browse("两张");
        menu(b, R.id.open);
        Intent view = shadowOf(b).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/jpeg", view.getType());
        menu(b, R.id.share);
        Intent chooser = shadowOf(b).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        new File(gone).delete();
        b.binding.viewPager.setCurrentItem(1);
        idle();
        menu(b, R.id.open);
        assertEquals("图片不存在", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(b).getNextStartedActivity());
    }

    @Test
    public void viewTypeTogglesGridAndPager() throws Exception {
        GalleryTest.album("旅行", 1000L);
        GalleryTest.record(1000L, "两张", T, GalleryTest.png("1.png"), GalleryTest.png("2.png"));
        galleryPicturesBrowseActivity b = browse("两张");
        menu(b, R.id.viewType);
        assertTrue(MMKV.defaultMMKV().decodeBool("galleryGrid", false));
        assertEquals("共2个瞬间", bar(b).getTitle().toString());
        assertEquals(View.VISIBLE, ((RecyclerView) b.binding.listView).getVisibility());
        assertEquals(View.INVISIBLE, b.binding.viewPager.getVisibility());
        menu(b, R.id.viewType);
        assertFalse(MMKV.defaultMMKV().decodeBool("galleryGrid", true));
        assertEquals(View.VISIBLE, b.binding.viewPager.getVisibility());
        assertEquals(View.INVISIBLE, ((RecyclerView) b.binding.listView).getVisibility());
    }

    @Test
    public void fullTextOpensReadOnlyAndCopies() throws Exception {
        GalleryTest.album("旅行", 1000L);
        GalleryTest.record(1000L, "很长的一段话", T, GalleryTest.png("1.png"));
        galleryPicturesBrowseActivity b = browse("很长的一段话");
        b.binding.secondText.performClick();
        Intent intent = shadowOf(b).getNextStartedActivity();
        textBrowseActivity t = open(textBrowseActivity.class, intent);
        assertEquals("很长的一段话", ((TextView) t.binding.contentText).getText().toString());
        assertEquals(View.GONE, t.binding.itemDelete.getVisibility());
        t.delete(null);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        ((android.view.ViewGroup) t.findViewById(R.id.linearLayout3)).getChildAt(0).performClick();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager cm = (ClipboardManager) t.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("很长的一段话", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void deleteTextRecordFromTimeline() throws Exception {
        GalleryTest.album("旅行", 1000L);
        record_ r = GalleryTest.record(1000L, "只有文字", T);
        timeline = GalleryTest.openAlbum(LitePal.where().findFirst(album.class));
        GalleryTest.row(timeline, GalleryTest.indexOf(timeline, "只有文字") + 1).findViewById(R.id.item_group).performClick();
        Intent intent = shadowOf(timeline).getNextStartedActivityForResult().intent;
        textBrowseActivity t = open(textBrowseActivity.class, intent);
        t.binding.itemDelete.performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否删除这条记录?", shadowOf(d).getMessage().toString());
        d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertNotNull(LitePal.find(record_.class, r.getId()));
        t.binding.itemDelete.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(t.isFinishing());
        assertEquals(11, shadowOf(t).getResultCode());
        assertNull(LitePal.find(record_.class, r.getId()));
        shadowOf(timeline).receiveResult(intent, 11, shadowOf(t).getResultIntent());
        settle(500);
        assertEquals(-1, GalleryTest.indexOf(timeline, "只有文字"));
    }
}
