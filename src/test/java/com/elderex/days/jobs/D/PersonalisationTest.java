package com.elderex.days.jobs.D;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.elderex.days.R;
import com.elderex.days.setting.DIY.DiyEmojiDownloadActivity;
import com.elderex.days.setting.DIY.DiyFunctionsActivity;
import com.elderex.days.setting.DIY.ItemStyleActivity;
import com.elderex.days.setting.DIY.diyDayActivity;
import com.elderex.days.user.memberActivity;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.yalantis.ucrop.UCropActivity;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** E. Personalisation: DIY screen, list item style, template days, emoji fonts. */
public class PersonalisationTest extends JobsDTest {
    static MMKV kv() {
        return MMKV.defaultMMKV();
    }

    /** The newest broadcast with this action string carries this "action" code. */
    static void assertBroadcast(String action, int code) {
        java.util.List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (action.equals(sent.get(i).getAction())) {
                assertEquals(code, sent.get(i).getIntExtra("action", -1));
                return;
            }
        }
        throw new AssertionError("no broadcast " + action);
    }

    static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            T found = first(((android.view.ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void presetHeaderIsPickedOnceFromTheOpenedList() throws Exception {
        DiyFunctionsActivity activity = open(DiyFunctionsActivity.class, null);
        activity.findViewById(R.id.img_header).performClick();
        assertTrue(activity.isListOpened);
        row(activity.binding.recyclerView, 5).performClick();
        idle();
        assertEquals("https://www.headers.example/app/days/headers/header5.png", kv().decodeString("header_img", ""));
        settle(2000); // the picture comes from the stand-in server and its palette gives the icon colour
        int pixel = ((android.graphics.drawable.BitmapDrawable) activity.binding.imgHeader.getDrawable()).getBitmap().getPixel(0, 0);
        int icon = kv().decodeInt("IconColor", 1);
        for (int shift = 0; shift < 24; shift += 8) assertTrue(Math.abs((pixel >> shift & 0xff) - (icon >> shift & 0xff)) < 8);
        assertEquals(icon, activity.binding.colorLabel.getCurrentTextColor());
        assertTrue(kv().decodeBool("headerSycn", false));
        assertEquals(View.VISIBLE, row(activity.binding.recyclerView, 5).findViewById(R.id.button_check).getVisibility());
        assertEquals(View.INVISIBLE, row(activity.binding.recyclerView, 0).findViewById(R.id.button_check).getVisibility());
        // tapping the selected one again changes nothing; back closes the list, not the screen
        kv().encode("headerSycn", false);
        row(activity.binding.recyclerView, 5).performClick();
        assertFalse(kv().decodeBool("headerSycn", false));
        activity.onBackPressed();
        assertFalse(activity.isListOpened);
        assertFalse(activity.isFinishing());
    }

    /** With no header chosen yet (the default, marked on preset 3), the first preset can be picked and the mark moves. */
    @Test
    public void firstPresetHeaderReplacesTheDefaultMark() throws Exception {
        DiyFunctionsActivity activity = open(DiyFunctionsActivity.class, null);
        activity.findViewById(R.id.img_header).performClick();
        assertEquals(View.VISIBLE, row(activity.binding.recyclerView, 3).findViewById(R.id.button_check).getVisibility());
        row(activity.binding.recyclerView, 0).performClick();
        idle();
        assertEquals("https://www.headers.example/app/days/headers/header0.png", kv().decodeString("header_img", ""));
        assertEquals(View.VISIBLE, row(activity.binding.recyclerView, 0).findViewById(R.id.button_check).getVisibility());
        assertEquals(View.INVISIBLE, row(activity.binding.recyclerView, 3).findViewById(R.id.button_check).getVisibility());
    }

    @Test
    public void maskOpacityFollowsTheSliderAndIsBroadcastOnRelease() throws Exception {
        DiyFunctionsActivity activity = open(DiyFunctionsActivity.class, null);
        activity.findViewById(R.id.textView_info).performClick();
        activity.findViewById(R.id.textView_info).performClick();
        SeekBar bar = activity.binding.seekBar;
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("20%", activity.binding.title.getText().toString());
        settle(300); // the slider is set from the stored percent 200 ms after opening
        assertEquals(20, bar.getProgress());
        bar.layout(0, 0, 1000, 40);
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 20, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 600, 20, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 600, 20, 0));
        int percent = kv().decodeInt("header_cover_percent", 20);
        assertTrue(percent > 20);
        assertEquals(percent / 100f, activity.binding.cover.getAlpha(), 0.001f);
        assertBroadcast("MainActivity", 11);
        activity.binding.buttonCloseProgress.performClick();
        assertEquals("朝花夕拾", activity.binding.previewText.getText().toString());
    }

    @Test
    public void ownHeaderAndThemeColourAreForMembersOnly() {
        kv().encode("plusTime", System.currentTimeMillis() - 1000); // membership just ran out
        DiyFunctionsActivity activity = open(DiyFunctionsActivity.class, null);
        tap(activity, "自定义");
        assertEquals(memberActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.imageView_color).performClick();
        assertEquals(memberActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void memberPicksAThemeColour() {
        kv().encode("plusTime", System.currentTimeMillis() + 86_400_000L);
        DiyFunctionsActivity activity = open(DiyFunctionsActivity.class, null);
        activity.findViewById(R.id.imageView_color).performClick();
        idle();
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        SeekBar red = first(dialog.getWindow().getDecorView(), SeekBar.class);
        red.setProgress(0);
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(-8209227 & 0xff00ffff, kv().decodeInt("IconColor", 1));
        assertTrue(kv().decodeBool("headerSycn", false));
        assertBroadcast("MainActivity", 11);
    }

    @Test
    public void memberCropsOwnHeaderAndItIsUploaded() throws Exception {
        kv().encode("plusTime", System.currentTimeMillis() + 86_400_000L);
        kv().encode("uid", "u8");
        DiyFunctionsActivity activity = open(DiyFunctionsActivity.class, null);
        org.robolectric.util.ReflectionHelpers.setStaticField(com.luck.picture.lib.utils.DoubleUtils.class, "lastClickTime", -1000L); // as in a fresh process
        tap(activity, "自定义");
        File picked = new File(activity.getCacheDir(), "picked.png");
        png(picked);
        LocalMedia media = new LocalMedia();
        media.setPath(picked.getPath());
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(Collections.singletonList(media)));
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        while (!crop.getComponent().getClassName().equals(UCropActivity.class.getName())) {
            crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        }
        assertEquals(2f, crop.getFloatExtra("com.yalantis.ucrop.AspectRatioX", 0), 0);
        android.net.Uri out = crop.getParcelableExtra("com.yalantis.ucrop.OutputUri");
        png(new File(out.getPath()));
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("com.yalantis.ucrop.OutputUri", out));
        settle(2000);
        // the server keeps the photo and serves it back from its own address
        String url = kv().decodeString("header_img", "");
        assertTrue(url, url.startsWith(System.getProperty("days.server") + "/"));
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            org.junit.Assert.assertArrayEquals(java.nio.file.Files.readAllBytes(new File(activity.cropFilePath).toPath()), in.readAllBytes());
        }
        // a crop that yields no readable file is reported
        activity.cropFilePath = new File(activity.getCacheDir(), "none/x.png").getPath();
        activity.onActivityResult(69, Activity.RESULT_OK, new Intent().putExtra("com.yalantis.ucrop.OutputUri", android.net.Uri.fromFile(new File("/nonexistent.png"))));
        assertEquals("裁剪图片出错", ShadowToast.getTextOfLatestToast());
    }

    /** Removing the font in use brings its download button back, so it can be fetched again. */
    @Test
    public void removedFontInUseCanBeDownloadedAgain() throws Exception {
        File font = new File(config.AppPaths.emojiDir + "emoji_apple.ttf");
        font.getParentFile().mkdirs();
        java.nio.file.Files.write(font.toPath(), new byte[]{1});
        DiyEmojiDownloadActivity activity = open(DiyEmojiDownloadActivity.class, null);
        RecyclerView list = activity.binding.recyclerView;
        list.setItemAnimator(null); // a row is rebound in its own holder, as a recycled one would be
        row(list, 1).performClick();
        assertFalse(row(list, 1).findViewById(R.id.button).isEnabled());   // 使用中
        row(list, 1).performLongClick();
        idle();
        tap(activity, "删除");
        com.google.android.material.button.MaterialButton button = row(list, 1).findViewById(R.id.button);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertTrue(button.isEnabled());
        assertEquals("下载", button.getText().toString());
    }

    static void png(File file) throws Exception {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(40, 20, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void startPageAndDailyQuoteAreChosenFromTheSheet() {
        DiyFunctionsActivity activity = open(DiyFunctionsActivity.class, null);
        activity.findViewById(R.id.textView_start).performClick();
        idle();
        tap(activity, "夕拾本");
        assertFalse(kv().decodeBool("default_start", true));
        assertEquals("夕拾", activity.binding.textViewStart.getText().toString());
        activity.findViewById(R.id.textView_word).performClick();
        idle();
        tap(activity, "隐藏");
        assertFalse(kv().decodeBool("showOneWord", true));
        assertEquals("隐藏", activity.binding.textViewWord.getText().toString());
    }

    @Test
    public void itemStyleSwitchesAreStoredAndBroadcast() {
        ItemStyleActivity activity = open(ItemStyleActivity.class, null);
        activity.findViewById(R.id.textView1).performClick();
        assertTrue(kv().decodeBool("showDivider", false));
        assertBroadcast("MainActivity", 7);
        activity.findViewById(R.id.textView41).performClick();
        assertFalse(kv().decodeBool("showDateTextView", true));
        activity.findViewById(R.id.textView11).performClick();
        assertFalse(kv().decodeBool("showFestival", true));
        assertBroadcast("MainActivity", 4);
        activity.findViewById(R.id.textView12).performClick();
        assertFalse(kv().decodeBool("timeTitleShow", true));
    }

    @Test
    public void timePointsOffUngroupsTheMainListAtOnce() throws Exception {
        com.elderex.days.main.MainActivity main = com.elderex.days.main.StartTest.launch();
        open(ItemStyleActivity.class, null).findViewById(R.id.textView12).performClick();
        settle(500);
        assertTrue(com.elderex.days.main.StartTest.listed(main).contains("|即将到来("));
    }

    @Test
    public void templateDaySwitchesAreStored() {
        diyDayActivity activity = open(diyDayActivity.class, null);
        for (String key : new String[]{"switch_day", "switch_week", "switch_month", "switch_year"}) {
            assertTrue(kv().decodeBool(key, true));
        }
        for (int row : new int[]{R.id.textView1, R.id.textView11, R.id.textView12, R.id.textView41}) {
            activity.findViewById(row).performClick();
        }
        for (String key : new String[]{"switch_day", "switch_week", "switch_month", "switch_year"}) {
            assertFalse(key, kv().decodeBool(key, true));
        }
        assertBroadcast("MainActivity", 4);
    }

    @Test
    public void emojiFontIsDownloadedUsedAndRemoved() throws Exception {
        DiyEmojiDownloadActivity activity = open(DiyEmojiDownloadActivity.class, null);
        RecyclerView list = activity.binding.recyclerView;
        File font = new File(activity.emojis.get(1).filePath);
        font.delete();
        // a row not downloaded yet can be neither used nor removed
        row(list, 1).performClick();
        row(list, 1).performLongClick();
        assertNull(kv().decodeString("emoji_key_used"));
        assertNull(ShadowDialog.getLatestDialog());
        row(list, 1).findViewById(R.id.button).performClick();
        settle(3000);
        assertTrue(font.length() > 1000);
        assertEquals("已下载", ((android.widget.TextView) row(list, 1).findViewById(R.id.size)).getText().toString());
        row(list, 1).performClick();
        assertEquals("emoji_apple", kv().decodeString("emoji_key_used"));
        assertEquals(font.getPath(), kv().decodeString("emoji_path"));
        assertBroadcast("DayListActivity", 6);
        row(list, 1).performLongClick();
        idle();
        tap(activity, "删除");
        assertFalse(font.exists());
        assertEquals("", kv().decodeString("emoji_key_used"));
    }
}
