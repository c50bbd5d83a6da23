package com.elderex.days.jobs.B;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.DatePicker;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.days.AppTest;
import com.elderex.days.R;
import com.elderex.days.database.day;
import com.elderex.days.timeLapses.SetBirthActivity;
import com.elderex.days.timeLapses.timeLapsesActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class TimeLapseTest extends AppTest {

    /** The button says 选择生日; its first tap picks 1995-03-07 (shown 1995.3.7, button 下一步), second tap stores it and opens the time-lapse. */
    @Test
    public void setBirthdayThenNext() throws Exception {
        Intent in = new Intent().putExtra("cover", R.drawable.clock_night).putExtra("color", 0xff3366cc).putExtra("color2", 0xff112244);
        SetBirthActivity act = open(SetBirthActivity.class, in);
        settle(300);
        assertTrue(act.binding.cover.getBackground() instanceof android.graphics.drawable.BitmapDrawable);
        act.binding.tvBirTime.performClick();          // mistake: the date label before a pick does nothing
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("选择生日", act.binding.tvSelect.getText().toString());

        act.binding.btnSetBir.performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ToolScreens.first(ToolScreens.dialogRoot(), DatePicker.class).updateDate(1995, 2, 7);
        picker.getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("1995.3.7", act.binding.tvBirTime.getText().toString());
        assertEquals("下一步", act.binding.tvSelect.getText().toString());

        act.binding.btnSetBir.performClick();
        assertEquals("1995-03-07", MMKV.defaultMMKV().decodeString("birthday"));
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(timeLapsesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(R.drawable.clock_night, next.getSerializableExtra("cover"));
        assertEquals(0xff112244, next.getIntExtra("color2", 0));
        assertTrue(act.isFinishing());
    }

    /** Birthday 1990-01-01 -> share of 85 years = elapsed / (1990-01-01 .. 2075-01-01), ticking every second. */
    @Test
    public void lifeShareSinceBirthTicks() throws Exception {
        MMKV.defaultMMKV().encode("birthday", "1990-01-01");
        timeLapsesActivity act = open(timeLapsesActivity.class, new Intent().putExtra("color", 0xff3366cc).putExtra("cover", R.drawable.clock_night));
        Calendar birth = Calendar.getInstance();
        birth.set(1990, 0, 1, 0, 0, 0);
        Calendar end = (Calendar) birth.clone();
        end.add(Calendar.YEAR, 85);
        double expected = (System.currentTimeMillis() - birth.getTimeInMillis()) * 100.0 / (end.getTimeInMillis() - birth.getTimeInMillis());
        String first = act.binding.tvLifePassPer.getText();
        assertEquals(expected, Double.parseDouble(first.replace("%", "")), 0.001);
        assertTrue(first.matches("\\d+\\.\\d{8}%"));
        settle(2500);
        assertNotEquals(first, act.binding.tvLifePassPer.getText());
        assertTrue(act.binding.cover.getBackground() instanceof android.graphics.drawable.BitmapDrawable);

        RecyclerView rows = act.binding.recyclerView;
        rows.layout(0, 0, 1080, 1920);
        assertEquals(4, rows.getAdapter().getItemCount());
        assertNotNull(ToolScreens.text(rows, Calendar.getInstance().get(Calendar.YEAR) + "年"));
        assertNotNull(ToolScreens.text(rows, "本周"));
        assertNotNull(ToolScreens.text(rows, "今天"));
        act.finish();
    }

    /** The FAB's quick add stores a countdown day with the typed title; a blank title is refused. */
    @Test
    public void quickAddFromTimeLapse() {
        MMKV.defaultMMKV().encode("birthday", "2000-06-15");
        timeLapsesActivity act = open(timeLapsesActivity.class, null);
        act.binding.floatingActionButton.performClick();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        assertTrue(dialog.isShowing());
        assertNull(LitePal.where("title = ?", "").findFirst(day.class));

        ToolScreens.first(ToolScreens.dialogRoot(), EditText.class).setText("毕业");
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        day saved = LitePal.where("title = ?", "毕业").findFirst(day.class);
        assertEquals("0", saved.getType());
        act.finish();
    }
}
