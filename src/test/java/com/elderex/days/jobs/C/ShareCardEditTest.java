package com.elderex.days.jobs.C;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.elderex.days.R;
import com.elderex.days.share.*;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import me.jfenn.colorpickerdialog.views.picker.RGBPickerView;

/** The card's own controls, on the glass poster (a day with a cover) unless said otherwise. */
public class ShareCardEditTest extends CBase {

    static shareActivity poster() throws Exception {
        return ShareCardsTest.openShare(ShareCardsTest.cover());
    }

    static GlassPosterFragment card(shareActivity a) {
        return (GlassPosterFragment) a.currentFragment;
    }

    /** Drags the latest slider popup to v; returns its "数值" label. */
    static String drag(int v) {
        View sheet = dialogView();
        SeekBar bar = sheet.findViewById(R.id.seekBar);
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, v, true);
        return ((TextView) sheet.findViewById(R.id.angle)).getText().toString();
    }

    /** Types into the latest input dialog and presses its button (positive or not). */
    static AlertDialog input(String text, boolean ok) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        first(d.getWindow().getDecorView(), EditText.class).setText(text);
        d.getButton(ok ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
        return d;
    }

    /** Taps the card's photo, chooses 更换照片 and picks a photo; returns the crop screen's intent. */
    static Intent pickForCrop(shareActivity a, View photo) throws Exception {
        photo.performClick();
        org.robolectric.util.ReflectionHelpers.setStaticField(com.luck.picture.lib.utils.DoubleUtils.class, "lastClickTime", -1000L);
        // FileProvider keeps the roots of the first test's storage in a static cache
        ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getStaticField(androidx.core.content.FileProvider.class, "sCache")).clear();
        chooseRow(0);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(LocalMedia.generateLocalMedia(ShareCardsTest.cover(), "image/jpeg"));
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        Intent crop = shadowOf(a).getNextStartedActivity();
        while (crop != null && !crop.getComponent().getClassName().endsWith("UCropActivity")) crop = shadowOf(a).getNextStartedActivity();
        return crop;
    }

    /** S3: 更换照片 → picker → 1:1 crop → the crop becomes the card's photo; a crop error toasts. */
    @Test
    public void replacePhotoThroughCrop() throws Exception {
        shareActivity a = poster();
        Intent crop = pickForCrop(a, card(a).binding.imgBackground);
        assertEquals(1f, crop.getFloatExtra("com.yalantis.ucrop.AspectRatioX", 0), 0f);
        assertEquals(600, crop.getIntExtra("com.yalantis.ucrop.MaxBitmapSize", 0));
        Uri out = crop.getParcelableExtra("com.yalantis.ucrop.OutputUri");
        File cropped = new File(ShareCardsTest.cover());
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("com.yalantis.ucrop.OutputUri", Uri.fromFile(cropped)));
        assertEquals(out.getPath(), a.shareObject.note);
        assertTrue(new File(a.shareObject.note).length() > 0);
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("com.yalantis.ucrop.OutputUri", Uri.fromFile(new File(cropped + ".gone"))));
        assertEquals("裁剪图片出错", ShadowToast.getTextOfLatestToast());
    }

    /** S3 (poster style): its photo menu opens the picker too, and the crop is what the card loads. */
    @Test
    public void posterPhotoThroughCrop() throws Exception {
        shareActivity a = poster();
        ShareCardsTest.tapCard(a, 4);
        PosterFragment card = (PosterFragment) a.currentFragment;
        Intent crop = pickForCrop(a, card.binding.cover);
        assertNotNull(crop);
        assertCropLoaded(a, crop, card.binding.cover);
    }

    /** S3 (glass card): the crop is what its photo loads. */
    @Test
    public void glassCardPhotoThroughCrop() throws Exception {
        shareActivity a = poster();
        ShareCardsTest.tapCard(a, 1);
        GlassCardFragment card = (GlassCardFragment) a.currentFragment;
        Intent crop = pickForCrop(a, card.binding.imageView18);
        assertCropLoaded(a, crop, card.binding.imageView18);
    }

    /** Hands the crop back to the screen; the photo view's Glide request then loads the crop. */
    static void assertCropLoaded(shareActivity a, Intent crop, android.view.View photo) throws Exception {
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("com.yalantis.ucrop.OutputUri", Uri.fromFile(new File(ShareCardsTest.cover()))));
        Object request = photo.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        assertEquals(a.shareObject.note, org.robolectric.util.ReflectionHelpers.getField(request, "model"));
    }

    /** S4: 调整透明度 sets the photo's alpha live; position 0 is sent as 1, so the photo never vanishes. */
    @Test
    public void photoTransparency() throws Exception {
        shareActivity a = poster();
        card(a).binding.imgBackground.performClick();
        chooseRow(1);
        assertEquals("数值:4", drag(4));
        assertEquals(0.4f, card(a).binding.backgroundView.getAlpha(), 1e-6);
        assertEquals("数值:0", drag(0));
        assertEquals(0.1f, card(a).binding.backgroundView.getAlpha(), 1e-6);
    }

    /** S5: a new title shows; unchanged text is refused with "与原来的相同"; cancel changes nothing. The tapped
     *  custom text and the calendars' day numbers are the texts replaced. */
    @Test
    public void editTitle() throws Exception {
        shareActivity a = poster();
        TextView title = card(a).binding.titleView;
        String before = title.getText().toString();
        title.performClick();
        AlertDialog d = input(before, true);
        assertTrue(d.isShowing());
        assertEquals("与原来的相同", first(d.getWindow().getDecorView(), EditText.class).getError().toString());
        input("纪念日", false);
        assertEquals(before, title.getText().toString());
        title.performClick();
        input("纪念日", true);
        assertEquals("纪念日", title.getText().toString());
        String days = card(a).binding.days.getText().toString();
        card(a).binding.days2.performClick();
        input("一起走过", true);
        assertEquals("一起走过", card(a).binding.days2.getText().toString());
        assertEquals(days, card(a).binding.days.getText().toString());

        a = ShareCardsTest.openShare("NULL");
        String date = ((PaperCalendarFragment) a.currentFragment).binding.dateText.getText().toString();
        ((PaperCalendarFragment) a.currentFragment).binding.dayText.performClick();
        input("十", true);
        assertEquals("十", ((PaperCalendarFragment) a.currentFragment).binding.dayText.getText().toString());
        assertEquals(date, ((PaperCalendarFragment) a.currentFragment).binding.dateText.getText().toString());
        ShareCardsTest.tapCard(a, 6);
        ((WhiteCalendarFragment) a.currentFragment).binding.dayText.performClick();
        input("十", true);
        assertEquals("十", ((WhiteCalendarFragment) a.currentFragment).binding.dayText.getText().toString());
        assertEquals(date, ((WhiteCalendarFragment) a.currentFragment).binding.dateText.getText().toString());
    }

    /** S6: "日期与星期" shows the numeric date and weekday; "自定义" asks for the text. */
    @Test
    public void dateFormat() throws Exception {
        shareActivity a = poster();
        TextView date = card(a).binding.dateView;
        date.performClick();
        chooseRow(3);
        String shown = date.getText().toString();
        assertTrue(shown, shown.startsWith(common.TimeUtil.dateFormat.format(a.shareObject.dateMillis) + " "));
        assertTrue(shown, shown.length() > common.TimeUtil.dateFormat.format(a.shareObject.dateMillis).length() + 1);
        date.performClick();
        chooseRow(4);
        input("那一天", true);
        assertEquals("那一天", date.getText().toString());
    }

    /** S6 (paper calendar): "大写日期" names the lunar year, month and day; 2024-02-09 is 2023 腊月三十. */
    @Test
    public void upperCaseDateIsLunar() {
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.set(2024, java.util.Calendar.FEBRUARY, 9, 12, 0);
        Intent i = new Intent().putExtra("shareObject", new shareActivity.ShareObject("春节", day.getTimeInMillis(), "", Color.RED, "NULL"));
        TextView date = ((PaperCalendarFragment) open(shareActivity.class, i).currentFragment).binding.dateText;
        date.performClick();
        chooseRow(0);
        assertEquals("二〇二三腊三十", date.getText().toString());
    }

    /** S7 (glass card, postcard): 英语 gives "N days after" for a day ahead, in the days text; 中文 restores the number. */
    @Test
    public void dayCountInEnglish() throws Exception {
        Intent i = new Intent().putExtra("shareObject", new shareActivity.ShareObject("旅行", System.currentTimeMillis() + 5 * 86400000L + 3600000L, "", Color.RED, "NULL"));
        shareActivity a = open(shareActivity.class, i);
        ShareCardsTest.tapCard(a, 1);
        GlassCardFragment card = (GlassCardFragment) a.currentFragment;
        card.binding.days.performClick();
        chooseRow(1);
        assertEquals(a.shareObject.daysCount + " days after", card.binding.daysView.getText().toString());
        card.binding.days.performClick();
        chooseRow(0);
        assertEquals(a.shareObject.daysText, card.binding.daysView.getText().toString());
        ShareCardsTest.tapCard(a, 2);
        PostcardFragment post = (PostcardFragment) a.currentFragment;
        String day = post.binding.date.getText().toString();
        post.binding.days.performClick();
        chooseRow(1);
        assertEquals(a.shareObject.daysCount + " days after", post.binding.days.getText().toString());
        assertEquals(day, post.binding.date.getText().toString());
    }

    /** S8: the blur radius and scale factor re-blur the background (scaled image); a mask colour tints the mask. */
    @Test
    public void glassEffect() throws Exception {
        shareActivity a = poster();
        GlassPosterFragment card = card(a);
        card.binding.layout.performClick();
        chooseRow(0);
        drag(10);
        assertEquals(10, card.blurRadius);
        assertTrue(card.binding.imageView.getDrawable() instanceof BitmapDrawable);
        card.binding.layout.performClick();
        chooseRow(1);
        drag(5);
        int w = ((BitmapDrawable) card.binding.imageView.getDrawable()).getBitmap().getWidth();
        assertEquals(Math.max(1, (int) (card.binding.backgroundView.getWidth() * 0.5f)), w);
        card.binding.layout.performClick();
        chooseRow(3);
        idle();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        first(picker.getWindow().getDecorView(), RGBPickerView.class).setColor(Color.RED);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Color.RED, ((ColorDrawable) card.binding.maskView.getBackground()).getColor());
    }

    /** S9: the menu offers 隐藏边框 while the border shows; choosing it hides the border, then it offers 显示边框 (glass poster, poster). */
    @Test
    public void borderToggle() throws Exception {
        shareActivity a = poster();
        GlassPosterFragment card = card(a);
        card.binding.optionView.performClick();
        assertEquals("隐藏边框", ((TextView) row(dialogView(), 0).findViewById(R.id.title)).getText().toString());
        chooseRow(0);
        assertNotEquals(View.VISIBLE, card.binding.borderView.getVisibility());
        card.binding.optionView.performClick();
        assertEquals("显示边框", ((TextView) row(dialogView(), 0).findViewById(R.id.title)).getText().toString());
        ShareCardsTest.tapCard(a, 4);
        PosterFragment poster = (PosterFragment) a.currentFragment;
        poster.binding.subtitleText.performClick();
        chooseRow(0);
        assertNotEquals(View.VISIBLE, poster.binding.todayBgView.getVisibility());
        assertEquals(View.VISIBLE, poster.binding.todayView.getVisibility());
        poster.binding.subtitleText.performClick();
        assertEquals("显示边框", ((TextView) row(dialogView(), 0).findViewById(R.id.title)).getText().toString());
    }

    /** S10: on the poster style the colour button recolours the highlight; on glass styles it does nothing. */
    @Test
    public void cardColour() throws Exception {
        shareActivity a = poster();
        a.changeBackgroundColor(null);
        idle();
        assertTrue(a.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof androidx.fragment.app.DialogFragment));
        ShareCardsTest.tapCard(a, 4);
        a.changeBackgroundColor(null);
        idle();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        first(picker.getWindow().getDecorView(), RGBPickerView.class).setColor(Color.RED);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Color.RED, a.shareObject.highlightColor);
    }
}
