package com.elderex.days.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.TextView;

import com.elderex.days.AppTest;
import com.elderex.days.R;
import com.elderex.days.database.box;
import com.elderex.days.database.day;
import com.elderex.days.dayControll.addDayActivity;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class StartTest extends AppTest {
    /** Every text shown under the view. */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v.getVisibility() == View.VISIBLE && v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    /** The titles of the rows the day list holds (the adapter's data), each followed by '|'. */
    public static String listed(MainActivity main) {
        StringBuilder sb = new StringBuilder();
        for (day d : new ArrayList<>(main.days)) if (d.getTitle() != null) sb.append(d.getTitle()).append('|');
        return sb.toString();
    }

    /** The first view of the type under the view. */
    public static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks (or long-clicks) the first clickable view holding a text view that shows the text. */
    public static boolean tapText(View root, String text, boolean longPress) {
        if (root.getVisibility() != View.VISIBLE) return false;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            for (View v = root; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (longPress ? v.isLongClickable() : v.hasOnClickListeners()) return longPress ? v.performLongClick() || true : v.performClick() || true;
            }
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (tapText(((ViewGroup) root).getChildAt(i), text, longPress)) return true;
            }
        }
        return false;
    }

    /** Taps (or long-presses) the list row titled so, scrolled into view. */
    public static void tapRow(MainActivity main, String title, boolean longPress) throws Exception {
        for (int i = 0; i < main.days.size(); i++) {
            if (title.equals(main.days.get(i).getTitle())) main.binding.recyclerViewDays.scrollToPosition(i);
        }
        settle(100);
        if (!tapText(main.binding.recyclerViewDays, title, longPress)) throw new AssertionError("no row " + title + " in " + listed(main));
        idle();
    }

    /** Chooses the entry of the bottom menu (or the button of the dialog) shown last. */
    public static void choose(String entry) {
        if (!tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), entry, false)) throw new AssertionError("no entry " + entry);
        idle();
    }

    /** A saved user day. */
    public static day saveDay(String title, String type, int daysAhead) {
        day d = new day();
        d.setTitle(title);
        d.setType(type);
        d.setEmoji("📅");
        d.setCreateTime(System.currentTimeMillis() + title.hashCode());
        d.setEndTime(System.currentTimeMillis() + daysAhead * 86400000L);
        d.save();
        return d;
    }

    /** The app started as the launcher starts it, with its list loaded. */
    public static MainActivity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        MainActivity main = open(MainActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        settle(1000);
        return main;
    }

    @Test
    public void firstStartShowsBoxesWelcomeAndAutoDays() throws Exception {
        MainActivity main = launch();
        List<String> titles = new ArrayList<>();
        for (box b : LitePal.where().order("createtime").find(box.class)) titles.add(b.getTitle());
        assertEquals("[所有, 倒数日, 生日, 纪念日]", titles.toString());
        assertEquals(4, main.binding.tablayout.getTabCount());
        assertEquals("所有", main.binding.tablayout.getTabAt(0).getText());
        for (int method = 3; method <= 6; method++) {
            assertEquals(1, LitePal.where("createMethod=?", "" + method).count(day.class));
        }
        assertTrue(texts(main.binding.recyclerViewDays).contains("功能菜单|"));
        String list = listed(main);
        assertTrue(list, list.contains("今天剩余") || list.contains("今天已过"));
        assertTrue(list, list.contains("距离周末") || list.contains("享受周末"));
        assertTrue(list, list.contains("月份结束|") && list.contains("新的一年|"));

        // welcome pages: the last page's button asks for the user agreement
        assertEquals(View.VISIBLE, main.findViewById(R.id.viewpager).getVisibility());
        main.findViewById(R.id.button).performClick();
        Dialog agreement = ShadowDialog.getLatestDialog();
        View confirm = agreement.findViewById(R.id.button_confirm);
        confirm.performClick();
        assertTrue(agreement.isShowing());
        assertTrue(MMKV.defaultMMKV().decodeBool("wellcome", true));
        agreement.findViewById(R.id.button1).performClick(); // the user agreement's text
        assertEquals("用户条约", shadowOf(main).getNextStartedActivity().getStringExtra("title"));
        ((CheckBox) agreement.findViewById(R.id.checkBox)).setChecked(true);
        confirm.performClick();
        idle();
        assertFalse(agreement.isShowing());
        assertFalse(MMKV.defaultMMKV().decodeBool("wellcome", true));
        assertFalse(main.findViewById(R.id.viewpager).isShown());
        assertEquals(View.VISIBLE, main.binding.fab.getVisibility());
    }

    @Test
    public void decliningTheAgreementEndsTheApp() throws Exception {
        MainActivity main = launch();
        main.findViewById(R.id.button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_cancel).performClick();
        assertTrue(main.isFinishing());
        assertTrue(MMKV.defaultMMKV().decodeBool("wellcome", true));
    }

    @Test
    public void dayAddedThroughTheFabShowsOnTheList() throws Exception {
        MainActivity main = launch();
        main.binding.fab.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(addDayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(0, intent.getIntExtra("type", -1));
        addDayActivity editor = open(addDayActivity.class, intent);
        editor.binding.titleEdit.setText("考试");
        editor.setEndTime(null);
        android.app.AlertDialog picker = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 30);
        find(picker.getWindow().getDecorView(), DatePicker.class).updateDate(c.get(1), c.get(2), c.get(5));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        editor.binding.button.performClick();
        ShadowActivity editorShadow = shadowOf(editor);
        assertTrue(editor.isFinishing());
        shadowOf(main).receiveResult(intent, editorShadow.getResultCode(), editorShadow.getResultIntent());
        settle(500);
        assertTrue(listed(main).contains("|考试|"));
    }
}
