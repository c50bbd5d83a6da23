package com.elderex.days.jobs.B;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.EditText;

import com.elderex.days.AppTest;
import com.elderex.days.dateCounter.dateCounterActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;

public class DateCounterTest extends AppTest {

    private static void pick(int year, int month, int day) {
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        d.updateDate(year, month, day);
        d.getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Start 2024-01-31, 30 days after -> 2024.03.01; then 45 days before; copy puts the result on the clipboard. */
    @Test
    public void dateBeforeOrAfterNDays() {
        dateCounterActivity act = open(dateCounterActivity.class, null);
        assertEquals("在30天之后", act.binding.dateCountWay.getText().toString());
        act.binding.dateStart.performClick();
        pick(2024, 0, 31);
        assertEquals("2024.01.31", act.binding.dateStart.getText().toString());
        assertEquals("2024.03.01", act.binding.dateResult.getText().toString());

        act.binding.dateDays.performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        EditText edit = ToolScreens.first(ToolScreens.dialogRoot(), EditText.class);
        edit.setText("45");
        ((android.app.AlertDialog) input).getButton(Dialog.BUTTON_POSITIVE).performClick();
        act.binding.dateCountWay.performClick();
        ToolScreens.chooseInDialog("在45天之前");
        idle();
        assertEquals("45天", act.binding.dateDays.getText().toString());
        assertEquals("在45天之前", act.binding.dateCountWay.getText().toString());
        assertEquals("2023.12.17", act.binding.dateResult.getText().toString());

        act.binding.dateResult.performClick();
        ClipboardManager cm = (ClipboardManager) act.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("2023.12.17", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已把目标日期复制到剪切板", ShadowToast.getTextOfLatestToast());
    }

    /** The same number again is refused in the dialog, which stays open. */
    @Test
    public void sameDayCountIsRefused() {
        dateCounterActivity act = open(dateCounterActivity.class, null);
        act.binding.dateDays.performClick();
        android.app.AlertDialog input = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        input.getButton(Dialog.BUTTON_POSITIVE).performClick();
        EditText edit = ToolScreens.first(ToolScreens.dialogRoot(), EditText.class);
        assertEquals("与原来的天数相同", String.valueOf(edit.getError()));
        assertTrue(input.isShowing());
        assertEquals(30, act.dayCount);
    }

    /** A cleared day count is refused in the dialog, which stays open. */
    @Test
    public void emptyDayCountIsRefused() {
        dateCounterActivity act = open(dateCounterActivity.class, null);
        act.binding.dateDays.performClick();
        android.app.AlertDialog input = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ToolScreens.first(ToolScreens.dialogRoot(), EditText.class).setText("");
        input.getButton(Dialog.BUTTON_POSITIVE).performClick();
        assertEquals("请输入天数", ShadowToast.getTextOfLatestToast());
        assertTrue(input.isShowing());
        assertEquals(30, act.dayCount);
    }

    /** 2024-01-01 -> 2024-12-31 is 365 days (leap year); an end before the start gives a negative count. */
    @Test
    public void daysBetweenTwoDates() {
        dateCounterActivity act = open(dateCounterActivity.class, null);
        act.binding.durStart.performClick();
        pick(2024, 0, 1);
        act.binding.durEnd.performClick();
        pick(2024, 11, 31);
        assertEquals("2024.01.01", act.binding.durStart.getText().toString());
        assertEquals("365天", act.binding.resultDur.getText().toString());
        act.binding.resultDur.performClick();
        assertEquals("已把日期间隔复制到剪切板", ShadowToast.getTextOfLatestToast());

        act.binding.durEnd.performClick();
        pick(2023, 11, 22);
        assertEquals("-10天", act.binding.resultDur.getText().toString());
    }
}
