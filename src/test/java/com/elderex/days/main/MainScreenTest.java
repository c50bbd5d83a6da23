package com.elderex.days.main;

import static com.elderex.days.main.StartTest.choose;
import static com.elderex.days.main.StartTest.find;
import static com.elderex.days.main.StartTest.launch;
import static com.elderex.days.main.StartTest.listed;
import static com.elderex.days.main.StartTest.tapRow;
import static com.elderex.days.main.StartTest.tapText;
import static com.elderex.days.main.StartTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;

import com.elderex.days.AppTest;
import com.elderex.days.R;
import com.elderex.days.dateCounter.dateCounterActivity;
import com.elderex.days.dayControll.editLabelsActivity;
import com.elderex.days.festivals.festivalsActivity;
import com.elderex.days.inbox.inboxActivity;
import com.elderex.days.main.search.searchActivity;
import com.elderex.days.setting.DIY.ItemStyleActivity;
import com.elderex.days.setting.SettingActivity;
import com.elderex.days.timeLapses.SetBirthActivity;
import com.elderex.days.timeLapses.timeLapsesActivity;
import com.elderex.days.todayHistory.todayHistoryActivity;
import com.elderex.days.database.box;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Jobs A15-A20 of the main screen, its start-up (F) and its broadcasts (G). */
public class MainScreenTest extends AppTest {
    private static String startedClass(MainActivity main) {
        Intent next = shadowOf(main).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** A start after the first one: the welcome was accepted before. */
    private static MainActivity secondStart() throws Exception {
        MMKV.defaultMMKV().encode("wellcome", false);
        MMKV.defaultMMKV().encode("showGuide", false);
        return launch();
    }

    @Test
    public void toolbarMenuOpensItsScreens() throws Exception { // A15
        MainActivity main = launch();
        int[] items = {R.id.counter, R.id.inbox, R.id.label_manager, R.id.more_style, R.id.search, R.id.setting};
        Class<?>[] screens = {dateCounterActivity.class, inboxActivity.class, editLabelsActivity.class,
                ItemStyleActivity.class, searchActivity.class, SettingActivity.class};
        for (int i = 0; i < items.length; i++) {
            main.binding.toolbar.getMenu().performIdentifierAction(items[i], 0);
            assertEquals(screens[i].getName(), startedClass(main));
        }
    }

    @Test
    public void drawerShowsFestivalAndHistoryAndOpensItsScreens() throws Exception { // A16
        MainActivity main = launch();
        settle(500); // the history line arrives
        int[] buttons = {R.id.item_festival, R.id.item_History, R.id.button_setting, R.id.button_inbox,
                R.id.button_counter, R.id.button_label, R.id.personLayout};
        Class<?>[] screens = {festivalsActivity.class, todayHistoryActivity.class, SettingActivity.class,
                inboxActivity.class, dateCounterActivity.class, editLabelsActivity.class, SettingActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            find(main.binding.toolbar, ImageButton.class).performClick();
            Dialog drawer = ShadowDialog.getLatestDialog();
            String shown = texts(drawer.getWindow().getDecorView());
            assertTrue(shown, shown.contains(main.festivalInfo.getName() + "|") && shown.contains("距今"));
            drawer.findViewById(buttons[i]).performClick();
            assertFalse(drawer.isShowing());
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            if (i == 0) assertEquals(0L, ((box) next.getSerializableExtra("box")).getCreatetime());
        }
        settle(1500);
        assertFalse(MMKV.defaultMMKV().decodeBool("showGuide", true));
        assertFalse(listed(main), listed(main).contains("|功能菜单|"));
    }

    @Test
    public void cloudTipHidesOnLongPress() throws Exception { // A17
        MMKV.defaultMMKV().encode("showAlbumTips", false);
        MMKV.defaultMMKV().encode("username", "夕拾");
        MMKV.defaultMMKV().encode("registerTime", 1L);
        MainActivity main = secondStart();
        tapRow(main, "云端同步", true);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle(300);
        assertTrue(listed(main).contains("|云端同步|"));
        tapRow(main, "云端同步", true);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(300);
        assertFalse(MMKV.defaultMMKV().decodeBool("showCloud", true));
        assertFalse(listed(main), listed(main).contains("|云端同步|"));
        tapRow(main, "同步日子封面", false); // the next tip opens the WebDAV set-up
        assertEquals(com.elderex.days.sycn.webdavActivity.class.getName(), startedClass(main));
    }

    @Test
    public void fabLongPressSwitchesToAlbumsAndBack() throws Exception { // A18
        MainActivity main = launch();
        main.binding.fab.performLongClick();
        settle(600);
        assertTrue(main.fabTransition);
        assertEquals(View.VISIBLE, main.binding.layoutAlbum.getRoot().getVisibility());
        assertFalse(MMKV.defaultMMKV().decodeBool("showAlbumTips", true));
        main.binding.fab.performLongClick();
        settle(600);
        assertFalse(main.fabTransition);
        main.binding.fab.performClick();
        assertEquals(com.elderex.days.dayControll.addDayActivity.class.getName(), startedClass(main));
    }

    @Test
    public void poemLineRefreshesOnTapAndCopiesOnLongPress() throws Exception { // A19
        MainActivity main = launch();
        main.binding.toolbar.performClick();
        settle(500);
        String line = String.valueOf(main.binding.toolbar.getTitle());
        assertFalse(line.isEmpty());
        assertEquals(line, MMKV.defaultMMKV().decodeString("oneWord_content", ""));
        main.binding.toolbar.performLongClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(line + "\n--- " + MMKV.defaultMMKV().decodeString("oneWord_origin", ""),
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        MMKV.defaultMMKV().encode("showOneWord", false); // off: the set title and the app's name
        MainActivity plain = launch();
        assertEquals("别在雨中沉思，别在黑暗中落泪", plain.binding.toolbar.getTitle());
        assertEquals("朝花夕拾", plain.binding.toolbar.getSubtitle());
    }

    @Test
    public void headerDimFollowsTheSetting() throws Exception { // A20
        MainActivity main = launch();
        assertEquals(0.2f, main.binding.cover.getAlpha(), 0.001f);
        MMKV.defaultMMKV().encode("header_cover_percent", 35);
        main = launch();
        assertEquals(0.35f, main.binding.cover.getAlpha(), 0.001f);
    }

    @Test
    public void headerOpensTheBirthdayUntilOneIsStoredThenTheTimeLapse() throws Exception {
        MainActivity main = secondStart();
        main.binding.imgHeader.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SetBirthActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(R.drawable.header, next.getIntExtra("cover", 0));
        assertEquals(main.getColor(R.color.colorPrimaryDark), next.getIntExtra("color2", 0));
        SetBirthActivity birth = open(SetBirthActivity.class, next);
        settle(300);
        assertTrue(birth.binding.cover.getBackground() instanceof android.graphics.drawable.BitmapDrawable);
        MMKV.defaultMMKV().encode("birthday", "1990-01-01");
        MMKV.defaultMMKV().encode("header_img", "/sdcard/header.png");
        main.binding.imgHeader.performClick();
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(timeLapsesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("/sdcard/header.png", next.getStringExtra("cover"));
    }

    @Test
    public void gestureLockGuardsTheStartAndItsBackEndsTheApp() throws Exception { // F7
        MMKV.defaultMMKV().encode("unlock", "0125");
        MainActivity main = secondStart();
        assertTrue(main.unlockShown);
        assertEquals(View.VISIBLE, main.findViewById(R.id.myunlock).getVisibility());
        main.findViewById(R.id.button_back).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void laterStartsCountTowardsTheRatingPrompt() throws Exception { // F9-F12
        MMKV.defaultMMKV().encode("loadNums", 3);
        MainActivity main = secondStart();
        assertNull(main.findViewById(R.id.viewpager));
        assertNotNull(app.wechat.WxHelper.api);
        settle(1500);
        assertTrue(main.history.contains("%%%"));
        assertEquals(4, MMKV.defaultMMKV().decodeInt("loadNums", 0));
        Dialog praise = ShadowDialog.getLatestDialog();
        assertTrue(praise.isShowing() && praise.findViewById(R.id.button_confirm) != null);
        int reloads = main.refreshCount; // the idle timer reloads the list every 10 minutes
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(10));
        settle(300);
        assertEquals(reloads + 1, main.refreshCount);
        main.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void broadcastsRenameRemoveAndReload() throws Exception { // G
        MainActivity main = launch();
        MainDaysTest.addBox(main);
        assertEquals(5, main.binding.tablayout.getTabCount());
        main.sendBroadcast(new Intent("MainActivity").putExtra("action", 0).putExtra("id", 5000L).putExtra("title", "远行"));
        settle(200);
        assertEquals("远行", main.binding.tablayout.getTabAt(4).getText());
        main.binding.tablayout.getTabAt(4).select();
        settle(300);
        box gone = org.litepal.LitePal.where("createtime=5000").findFirst(box.class);
        gone.delete();
        main.sendBroadcast(new Intent("MainActivity").putExtra("action", 1).putExtra("box", gone));
        settle(300);
        assertEquals(0L, main.currentBox.getCreatetime());
        assertEquals(4, main.binding.tablayout.getTabCount());
        StartTest.saveDay("考试", "0", 30);
        main.sendBroadcast(new Intent("MainActivity").putExtra("action", 4));
        settle(300);
        assertTrue(listed(main).contains("|考试|"));
    }
}
