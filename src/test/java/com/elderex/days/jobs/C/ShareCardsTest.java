package com.elderex.days.jobs.C;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.elderex.days.R;
import com.elderex.days.share.*;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import config.AppPaths;

public class ShareCardsTest extends CBase {

    static String cover() throws Exception {
        return RecordEditorTest.photo("cover", null);
    }

    static shareActivity openShare(String note) {
        Intent i = new Intent();
        i.putExtra("shareObject", new shareActivity.ShareObject("生日", System.currentTimeMillis() - 10 * 86400000L, "🎂", Color.RED, note));
        return open(shareActivity.class, i);
    }

    static void tapCard(shareActivity a, int pos) {
        ((shareActivity.CardAdapter.CardViewHolder) a.binding.recyclerView.getChildViewHolder(row(a.binding.recyclerView, pos))).binding.colorView.performClick();
        idle();
    }

    /** S1: with a cover the glass poster shows; without one the paper calendar card, with the day count and its direction. */
    @Test
    public void openPicksDefaultCard() throws Exception {
        shareActivity a = openShare("NULL");
        assertEquals(5, a.selectedStyle);
        assertTrue(a.currentFragment instanceof PaperCalendarFragment);
        assertEquals("10天前", a.shareObject.daysText);
        assertEquals("生日已过", ((PaperCalendarFragment) a.currentFragment).binding.titleText.getText().toString());
        assertEquals("10", ((PaperCalendarFragment) a.currentFragment).binding.dayText.getText().toString());
        a = openShare(cover());
        assertEquals(0, a.selectedStyle);
        assertTrue(a.currentFragment instanceof GlassPosterFragment);
        assertTrue(a.cardList.get(0).selected);
    }

    /** S1: a day ahead counts the calendar days the main list shows. */
    @Test
    public void futureDayCountsAsTheList() {
        com.elderex.days.database.day d = new com.elderex.days.database.day();
        d.setType("0");
        d.setEndTime(System.currentTimeMillis() + 8 * 86400000L);
        d.initTimes();
        Intent i = new Intent().putExtra("shareObject", new shareActivity.ShareObject("考试", d.getTargetDay_long(), "⏳", Color.RED, "NULL"));
        assertEquals("8", d.getDate_str());
        assertEquals("8天后", open(shareActivity.class, i).shareObject.daysText);
    }

    /** S2: tapping another card swaps the preview and the highlight; tapping the current one changes nothing. */
    @Test
    public void chooseCardStyle() throws Exception {
        shareActivity a = openShare(cover());
        tapCard(a, 4);
        assertEquals(4, a.selectedStyle);
        assertTrue(a.currentFragment instanceof PosterFragment);
        assertTrue(a.cardList.get(4).selected);
        assertFalse(a.cardList.get(0).selected);
        BaseCardFragment shown = a.currentFragment;
        tapCard(a, 4);
        assertSame(shown, a.currentFragment);
    }

    /** S1: the postcard's mask over a photo is the photo's dominant colour at 0.6 alpha. */
    @Test
    public void postcardMaskTakesPhotoColour() throws Exception {
        File blue = new File(android.os.Environment.getExternalStorageDirectory(), "blue.jpg");
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int p = 0; p < 64; p++) img.setRGB(p % 8, p / 8, 0x2050C0);
        javax.imageio.ImageIO.write(img, "jpg", blue);
        shareActivity a = openShare(blue.getPath());
        tapCard(a, 2);
        settle(500);
        PostcardFragment card = (PostcardFragment) a.currentFragment;
        int mask = ((android.graphics.drawable.ColorDrawable) card.binding.coverBig.getBackground()).getColor();
        assertEquals(0x99, Color.alpha(mask));
        assertTrue(Integer.toHexString(mask), Color.blue(mask) > 0x80 && Color.red(mask) < 0x60);
    }

    /** S11: the scale slider stores card_scale and scales the card; the sheet shows the value. */
    @Test
    public void scaleCard() {
        shareActivity a = openShare("NULL");
        a.binding.buttonTips.performClick();
        View sheet = dialogView();
        SeekBar bar = sheet.findViewById(R.id.seekBar);
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 5, true);
        assertEquals("数值:0.5", ((TextView) sheet.findViewById(R.id.angle)).getText().toString());
        assertEquals(0.5f, MMKV.defaultMMKV().decodeFloat("card_scale", 0f), 0f);
        assertEquals(0.5f, CardConfig.getCardScale(a), 0f);
    }

    /** S12: the first chooser item saves the card as a PNG under share_card/ and toasts; each card draws the whole card. */
    @Test
    public void saveCardImage() throws Exception {
        shareActivity a = openShare("NULL");
        a.share(null);
        chooseRow(0);
        settle(500);
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
        File[] saved = new File(AppPaths.rootDir + "share_card/").listFiles();
        assertTrue(saved.length > 0 && saved[0].getName().endsWith(".png") && saved[0].length() > 0);
        tapCard(a, 1);                                   // the glass card draws the view that holds its texts
        GlassCardFragment glass = (GlassCardFragment) a.currentFragment;
        assertEquals("生日", ((TextView) glass.binding.imgLayout.findViewById(R.id.title)).getText().toString());
        assertTrue(glass.captureBitmap().getHeight() > glass.binding.title.getBottom());
    }

    /** S13: the second chooser item sends the image through the "分享给朋友" chooser; a day with a cover sends its glass poster card. */
    @Test
    public void shareCardImage() throws Exception {
        shareActivity a = openShare(cover());
        // the phone's gallery (MediaStore) takes the image into this stream (Robolectric has no media files)
        java.io.ByteArrayOutputStream gallery = new java.io.ByteArrayOutputStream();
        for (String v : new String[]{"external", "external_primary"})
            shadowOf(a.getContentResolver()).registerOutputStream(android.net.Uri.parse("content://media/" + v + "/images/media/1"), gallery);
        a.share(null);
        chooseRow(1);
        settle(500);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals("content://media/external/images/media/1", send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        assertTrue(gallery.size() > 0);
        GlassPosterFragment card = (GlassPosterFragment) a.currentFragment;
        assertEquals("生日已过", ((TextView) card.binding.layout.findViewById(R.id.title)).getText().toString());
        assertEquals("10", ((TextView) card.binding.layout.findViewById(R.id.days)).getText().toString());
        android.graphics.Bitmap shared = android.graphics.BitmapFactory.decodeByteArray(gallery.toByteArray(), 0, gallery.size());
        assertEquals(card.binding.layout.getHeight(), shared.getHeight());
        assertTrue(shared.getHeight() > card.binding.title.getBottom());
    }

}
