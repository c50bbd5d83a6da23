package com.elderex.days.dayControll;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.DatePicker;

import com.elderex.days.R;
import com.elderex.days.database.box;
import com.elderex.days.database.day;
import com.elderex.days.dayList.DaysScreenTest;
import com.elderex.days.daysCover.CoverDownloadActivity;
import com.elderex.days.emoji.emojiChooseActivity;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The add / edit day screen. */
public class AddDayActivityTest extends DaysScreenTest {

    /** Opened like the main screen's add button in a default box (type 0 countdown, 1 birthday, 2 anniversary). */
    static addDayActivity openNew(int type) {
        return open(addDayActivity.class, new Intent().putExtra("fromDestop", false).putExtra("type", type));
    }

    static addDayActivity openEdit(day d) {
        return open(addDayActivity.class, new Intent().putExtra("createtime", d.getCreateTime()).putExtra("edit", true)
                .putExtra("fromDestop", false));
    }

    /** Taps the date row and picks the day that many days from today in the date dialog. */
    static void pickDate(addDayActivity a, View row, int daysFromToday) {
        row.performClick();
        idle();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, daysFromToday);
        DatePicker picker = findPicker(latestDialog().getWindow().getDecorView());
        picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        tapInDialog("确定");
    }

    static DatePicker findPicker(View v) {
        if (v instanceof DatePicker) return (DatePicker) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                DatePicker p = findPicker(((android.view.ViewGroup) v).getChildAt(i));
                if (p != null) return p;
            }
        }
        return null;
    }

    static void chooseType(addDayActivity a, String name) {
        a.binding.typeText.performClick();
        idle();
        tapInDialog(name);
    }

    static day stored(String title) {
        return LitePal.where("title = ?", title).findFirst(day.class);
    }

    @Test
    public void addCountdownThirtyDaysAhead() throws Exception {
        addDayActivity a = openNew(0);
        chooseType(a, "倒数日");
        a.binding.titleEdit.setText("考试十八");
        pickDate(a, a.binding.itemDateClick, 30);
        a.binding.button.performClick();
        idle();
        assertTrue(a.isFinishing());
        assertNotNull(shadowOf(a).getResultIntent());
        day d = stored("考试十八");
        assertEquals("0", d.getType());
        assertEquals(0, d.getRepeat());
        d.initTimes();
        assertEquals("还有", d.getDay_str());
        assertEquals("30", d.getDate_str());
    }

    @Test
    public void datesOnTheWrongSideOfTodayAreRefused() throws Exception {
        addDayActivity a = openNew(0);
        pickDate(a, a.binding.itemDateClick, -1);
        assertEquals("请选择今天之后的日子", ShadowToast.getTextOfLatestToast());
        chooseType(a, "生日");
        pickDate(a, a.binding.itemDateClick, 1);
        assertEquals("请选择今天之前的日子", ShadowToast.getTextOfLatestToast());
        a.binding.titleEdit.setText("未来生日");
        a.binding.button.performClick();
        idle();
        assertFalse(a.isFinishing());
        assertNull(stored("未来生日"));
    }

    @Test
    public void birthdayRepeatsYearlyAndAnniversaryFollowsTheSwitch() throws Exception {
        addDayActivity a = openNew(1);
        a.binding.titleEdit.setText("生日十八");
        pickDate(a, a.binding.itemDateClick, -400);
        a.binding.button.performClick();
        idle();
        assertEquals(1, stored("生日十八").getRepeat());

        addDayActivity b = openNew(2);
        assertEquals(View.VISIBLE, b.binding.repeatItem.getVisibility());
        b.binding.titleEdit.setText("纪念十八");
        pickDate(b, b.binding.itemDateClick, -400);
        b.binding.repeatItem.performClick();
        b.binding.button.performClick();
        idle();
        assertEquals(1, stored("纪念十八").getRepeat());
    }

    @Test
    public void lunarBirthdayStoresTheLunarDateOfThePickedDay() throws Exception {
        addDayActivity a = openNew(1);
        a.binding.dateTypeText.performClick();
        android.widget.PopupMenu menu = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.lunar));
        assertEquals("农历", a.binding.dateTypeText.getText().toString());
        a.binding.itemDateClick.performClick();
        idle();
        findPicker(latestDialog().getWindow().getDecorView()).updateDate(2024, Calendar.FEBRUARY, 10);
        tapInDialog("确定");
        assertTrue(a.binding.endDateText.getText().toString(), a.binding.endDateText.getText().toString().startsWith("甲辰(2024年)正月初一"));
        a.binding.titleEdit.setText("农历生日");
        a.binding.button.performClick();
        idle();
        day d = stored("农历生日");
        assertTrue(d.isLunnerDate());
        assertEquals("20240101", d.getLunnerDate());
    }

    @Test
    public void newLabelIsChosenAndSaved() throws Exception {
        addDayActivity a = openNew(0);
        a.binding.titleEdit.setText("出发");
        pickDate(a, a.binding.itemDateClick, 5);
        a.findViewById(R.id.click_setCountDownLabel).performClick();
        settle(300);
        View confirm = latestDialog().findViewById(R.id.button_add);
        confirm.performClick();
        idle();
        assertEquals("未归类", a.binding.labelText.getText().toString());
        latestDialog().findViewById(R.id.button_add_label).performClick();
        idle();
        android.widget.EditText name = findEdit(latestDialog().getWindow().getDecorView());
        name.setText("旅行十九");
        tapInDialog("确定");
        confirm.performClick();
        idle();
        assertEquals("旅行十九", a.binding.labelText.getText().toString());
        a.binding.button.performClick();
        idle();
        box made = LitePal.where("title = ?", "旅行十九").findFirst(box.class);
        day d = stored("出发");
        assertEquals(made.getCreatetime(), d.getLabel());
        assertEquals("旅行十九", d.getLabel_str());
    }

    static android.widget.EditText findEdit(View v) {
        if (v instanceof android.widget.EditText) return (android.widget.EditText) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.widget.EditText e = findEdit(((android.view.ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    @Test
    public void editKeepsRepeatAndStoresTheNewDate() throws Exception {
        day d = newDay("纪念二十", "2", -50);
        d.setRepeat(1);
        d.save();
        addDayActivity a = openEdit(d);
        assertEquals("编辑日子", a.binding.topTitle.getText().toString());
        assertTrue(a.binding.repeatSwitch.isChecked());
        pickDate(a, a.binding.itemDateClick, -20);
        a.binding.button.performClick();
        idle();
        day after = LitePal.find(day.class, d.getId());
        assertEquals(1, after.getRepeat());
        assertEquals(1, LitePal.where("createtime = ?", String.valueOf(d.getCreateTime())).count(day.class));
        after.initTimes();
        assertEquals(365 - 20, Integer.parseInt(after.getDate_str()), 1);
    }

    @Test
    public void pickedPhotoIsCroppedIntoTheCover() throws Exception {
        addDayActivity a = openNew(0);
        File photo = png("photo");
        a.binding.itemPicture.performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(CoverDownloadActivity.class.getName(), gallery.intent.getComponent().getClassName());
        shadowOf(a).receiveResult(gallery.intent, 10, new Intent().putExtra("path", photo.getPath()));
        ShadowActivity.IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(69, crop.requestCode);

        shadowOf(a).receiveResult(crop.intent, Activity.RESULT_CANCELED, null);
        assertFalse(a.day.hasCover());
        File bad = File.createTempFile("bad", ".png");
        shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().putExtra("com.yalantis.ucrop.OutputUri", Uri.fromFile(new File(bad.getPath() + ".missing"))));
        assertEquals("裁剪图片出错", ShadowToast.getTextOfLatestToast());

        Uri out = crop.intent.getParcelableExtra("com.yalantis.ucrop.OutputUri");
        copy(photo, new File(out.getPath()));
        shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("com.yalantis.ucrop.OutputUri", out));
        idle();
        assertEquals(out.getPath(), a.day.getPicture_cut());
        assertEquals(photo.getPath(), a.day.getPicture());
        assertEquals("重新裁剪", a.binding.coverStatusText.getText().toString());
    }

    /** 移除封面 takes the cover only: a new anniversary keeps its date text and its repeat. */
    @Test
    public void removingTheCoverKeepsDateAndRepeat() throws Exception {
        addDayActivity a = openNew(2);
        a.binding.titleEdit.setText("封面纪念");
        pickDate(a, a.binding.itemDateClick, -400);
        a.binding.repeatItem.performClick();
        String date = a.binding.endDateText.getText().toString();
        a.day.setPicture(png("cover").getPath());
        a.day.setPicture_cut(a.day.getPicture());
        a.binding.itemPicture.performClick();
        idle();
        tapInDialog("移除封面");
        assertFalse(a.day.hasCover());
        assertEquals(date, a.binding.endDateText.getText().toString());
        a.binding.button.performClick();
        idle();
        assertEquals(1, stored("封面纪念").getRepeat());
    }

    static File png(String name) throws Exception {
        File f = File.createTempFile(name, ".png", android.os.Environment.getExternalStorageDirectory());
        Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    static void copy(File from, File to) throws Exception {
        to.getParentFile().mkdirs();
        java.nio.file.Files.copy(from.toPath(), to.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    }

    @Test
    public void copiedFestivalBecomesCountdownOrAnniversary() throws Exception {
        day festival = new day();
        festival.setTitle("春节");
        festival.setEndTime(System.currentTimeMillis() + 40 * DAY);
        addDayActivity a = open(addDayActivity.class, new Intent().putExtra("fromOldDay", true)
                .putExtra("title", "春节二二").putExtra("day", festival));
        assertEquals("0", a.day.getType());
        a.binding.button.performClick();
        idle();
        day d = stored("春节二二");
        assertNotNull(d);
        assertTrue(d.getCreateTime() > 0);

        festival = new day();
        festival.setTitle("春节");
        festival.setEndTime(System.currentTimeMillis() - 40 * DAY);
        addDayActivity b = open(addDayActivity.class, new Intent().putExtra("fromOldDay", true)
                .putExtra("title", "").putExtra("day", festival));
        assertEquals("2", b.day.getType());
        assertEquals("春节", b.binding.titleEdit.getText().toString());
    }

    @Test
    public void chosenEmojiSurvivesTypeSwitchDefaultDoesNot() throws Exception {
        addDayActivity a = openNew(0);
        assertEquals("⏳", a.binding.emojiText.getText().toString());
        chooseType(a, "生日");
        assertEquals("🎂", a.binding.emojiText.getText().toString());
        a.binding.itemEmoji.performClick();
        ShadowActivity.IntentForResult choose = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(emojiChooseActivity.class.getName(), choose.intent.getComponent().getClassName());
        shadowOf(a).receiveResult(choose.intent, Activity.RESULT_OK, new Intent().putExtra("emoji", "🎉"));
        idle();
        chooseType(a, "纪念日");
        assertEquals("🎉", a.binding.emojiText.getText().toString());
        assertEquals("🎉", a.day.getEmoji());
    }
}
