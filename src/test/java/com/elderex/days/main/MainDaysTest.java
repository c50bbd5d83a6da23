package com.elderex.days.main;

import static com.elderex.days.main.StartTest.choose;
import static com.elderex.days.main.StartTest.launch;
import static com.elderex.days.main.StartTest.listed;
import static com.elderex.days.main.StartTest.saveDay;
import static com.elderex.days.main.StartTest.tapRow;
import static com.elderex.days.main.StartTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.elderex.days.AppTest;
import com.elderex.days.R;
import com.elderex.days.database.box;
import com.elderex.days.database.day;
import com.elderex.days.dayControll.addDayActivity;
import com.elderex.days.dayList.DayListActivity;
import com.elderex.days.festivals.festivalDetailsActivity;
import com.elderex.days.share.shareActivity;
import com.google.android.material.tabs.TabLayout;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.shadows.ShadowDialog;

/** Jobs A1-A14 of the main screen's day list. */
public class MainDaysTest extends AppTest {
    private static void selectTab(MainActivity main, String title) throws Exception {
        TabLayout tabs = main.binding.tablayout;
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (title.contentEquals(tabs.getTabAt(i).getText())) tabs.getTabAt(i).select();
        }
        settle(300);
    }

    /** A box added as the label chooser adds one: saved, then broadcast to the main screen (action 3). */
    static void addBox(MainActivity main) throws Exception {
        box trip = new box("旅行", 5000L);
        trip.save();
        main.sendBroadcast(new Intent("MainActivity").putExtra("action", 3).putExtra("box", trip));
        settle(300);
    }

    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void tabsSwitchBoxesAndAnEmptyBoxSaysSo() throws Exception { // A1, A2
        saveDay("妈妈生日", "1", -3000);
        saveDay("考试", "0", 30);
        MainActivity main = launch();
        assertTrue(listed(main).contains("|考试|"));
        addBox(main);
        selectTab(main, "生日");
        assertTrue(listed(main), listed(main).contains("|妈妈生日|") && !listed(main).contains("考试"));
        assertEquals("生日", main.binding.toolbarCover.getTitle());
        selectTab(main, "旅行");
        assertEquals("空空如也", main.binding.toolbarCover.getSubtitle());
    }

    @Test
    public void fabOpensTheEditorOfTheBoxOnceUntilItReturns() throws Exception { // A4
        MainActivity main = launch();
        addBox(main);
        selectTab(main, "生日");
        main.binding.fab.performClick();
        Intent editor = shadowOf(main).getNextStartedActivity();
        assertEquals(1, editor.getIntExtra("type", -1));
        main.binding.fab.performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        shadowOf(main).receiveResult(editor, Activity.RESULT_CANCELED, null);
        idle();
        selectTab(main, "旅行");
        main.binding.fab.performClick();
        editor = shadowOf(main).getNextStartedActivity();
        assertEquals("旅行", editor.getStringExtra("title"));
        assertEquals(5000L, editor.getLongExtra("createtimeBox", 0));
        open(addDayActivity.class, editor);
    }

    @Test
    public void tapOpensFestivalDetailsOrTheDayPager() throws Exception { // A5
        saveDay("考试", "0", 30);
        MainActivity main = launch();
        String festival = main.festivalDay.getTitle();
        tapRow(main, festival, false);
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(festivalDetailsActivity.class, classOf(details));
        assertEquals(festival, details.getStringExtra("title"));
        assertTrue(details.getBooleanExtra("needLoadData", false));
        tapRow(main, "考试", false);
        settle(100);
        Intent pager = shadowOf(main).getNextStartedActivity();
        assertEquals(DayListActivity.class, classOf(pager));
        assertEquals("考试", ((day) pager.getSerializableExtra("day")).getTitle());
        open(DayListActivity.class, pager);
    }

    @Test
    public void longPressMenusFitTheKindOfDay() throws Exception { // A6
        saveDay("考试", "0", 30);
        MainActivity main = launch();
        tapRow(main, "考试", true);
        assertEquals("分享给朋友|编辑日子|移至归纳箱|置顶|删除|", texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        ShadowDialog.getLatestDialog().dismiss();
        tapRow(main, main.festivalDay.getTitle(), true);
        assertEquals("分享给朋友|隐藏节日|", texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
    }

    @Test
    public void shareOpensTheShareScreenWithTheDay() throws Exception { // A7
        saveDay("考试", "0", 30);
        MainActivity main = launch();
        tapRow(main, "考试", true);
        choose("分享给朋友");
        settle(300);
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(shareActivity.class, classOf(share));
        assertEquals("考试", ((shareActivity.ShareObject) share.getSerializableExtra("shareObject")).title);
        open(shareActivity.class, share);
    }

    @Test
    public void editRetitlesTheRow() throws Exception { // A8
        day exam = saveDay("考试", "0", 30);
        MainActivity main = launch();
        tapRow(main, "考试", true);
        choose("编辑日子");
        settle(300);
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(exam.getCreateTime(), edit.getLongExtra("createtime", 0));
        assertTrue(edit.getBooleanExtra("edit", false));
        addDayActivity editor = open(addDayActivity.class, edit);
        editor.binding.titleEdit.setText("期末考试");
        editor.binding.button.performClick();
        shadowOf(main).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        settle(500);
        assertTrue(listed(main), listed(main).contains("|期末考试|") && !listed(main).contains("|考试|"));
    }

    @Test
    public void archiveAsksFirstAndMovesTheDayToTheInbox() throws Exception { // A9
        saveDay("考试", "0", 30);
        MainActivity main = launch();
        tapRow(main, "考试", true);
        choose("移至归纳箱");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle(300);
        assertEquals("normal", LitePal.where("title='考试'").findFirst(day.class).getStatus());
        tapRow(main, "考试", true);
        choose("移至归纳箱");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(300);
        assertEquals("inbox", LitePal.where("title='考试'").findFirst(day.class).getStatus());
        assertFalse(listed(main).contains("|考试|"));
    }

    @Test
    public void deleteAsksFirstAndRemovesTheDay() throws Exception { // A10
        saveDay("考试", "0", 30);
        MainActivity main = launch();
        tapRow(main, "考试", true);
        choose("删除");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle(300);
        assertEquals(1, LitePal.where("title='考试'").count(day.class));
        tapRow(main, "考试", true);
        choose("删除");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(300);
        assertEquals(0, LitePal.where("title='考试'").count(day.class));
        assertFalse(listed(main).contains("|考试|"));
    }

    @Test
    public void pinFlipsTheMenuEntryAndPinnedDaysLeadTheirGroup() throws Exception { // A11
        saveDay("面试", "0", 10);
        saveDay("考试", "0", 20);
        saveDay("过期甲", "0", -10);
        day expired = saveDay("过期乙", "0", -20);
        expired.setTop(1);
        expired.save();
        MainActivity main = launch();
        assertTrue(listed(main), listed(main).contains("|过期乙|过期甲|"));
        tapRow(main, "考试", true);
        choose("置顶");
        settle(300);
        assertTrue(LitePal.where("title='考试'").findFirst(day.class).isTop());
        assertTrue(listed(main), listed(main).indexOf("|考试|") < listed(main).indexOf("|面试|"));
        tapRow(main, "考试", true);
        choose("取消置顶");
        settle(300);
        assertFalse(LitePal.where("title='考试'").findFirst(day.class).isTop());
        assertTrue(listed(main), listed(main).indexOf("|面试|") < listed(main).indexOf("|考试|"));
    }

    @Test
    public void hiddenAutoDayStaysAway() throws Exception { // A12, A3
        MainActivity main = launch();
        String week = listed(main).contains("|距离周末|") ? "距离周末" : "享受周末";
        tapRow(main, week, true);
        choose("隐藏");
        settle(300);
        assertFalse(MMKV.defaultMMKV().decodeBool("switch_week", true));
        assertEquals(0, LitePal.where("createMethod=4").count(day.class));
        main.reloadDays();
        settle(300);
        assertFalse(listed(main).contains("|" + week + "|"));
        assertEquals(0, LitePal.where("createMethod=4").count(day.class));
    }

    @Test
    public void menuTogglesFestivalDateAndTimeNodes() throws Exception { // A13, A14
        MainActivity main = launch();
        String festival = main.festivalDay.getTitle();
        main.binding.toolbar.getMenu().performIdentifierAction(R.id.festival, 0);
        settle(300);
        assertFalse(listed(main).contains("|" + festival + "|"));
        assertEquals("显示最近节日", main.binding.toolbarCover.getMenu().findItem(R.id.festival).getTitle());
        main.binding.toolbarCover.getMenu().performIdentifierAction(R.id.date, 0);
        assertFalse(MMKV.defaultMMKV().decodeBool("showDateTextView", true));
        assertEquals("显示日期", main.binding.toolbar.getMenu().findItem(R.id.date).getTitle());
        main.binding.toolbar.getMenu().performIdentifierAction(R.id.time, 0);
        settle(300);
        assertEquals("显示时间节点", main.binding.toolbar.getMenu().findItem(R.id.time).getTitle());
        assertTrue(listed(main), listed(main).contains("|即将到来"));
    }
}
