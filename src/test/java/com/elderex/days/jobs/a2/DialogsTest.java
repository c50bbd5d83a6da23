package com.elderex.days.jobs.a2;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.elderex.days.AppTest;
import com.elderex.days.R;
import com.elderex.days.database.box;
import com.elderex.days.dayControll.addDayActivity;
import com.elderex.days.tableWidgets.list_widget.BoxChooseActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs E1-E3: the bottom chooser and the label chooser with its new-label input. */
public class DialogsTest extends AppTest {
    @Test
    public void bottomChooser_rowTapDismissesAndReports() throws Exception {
        BoxChooseActivity a = open(BoxChooseActivity.class, new Intent().putExtra("no_pic", true));
        settle(100);
        Ui.click(Ui.dialog(), "生日");
        settle(200);
        assertEquals("2", MMKV.defaultMMKV().decodeString("box_choose_no_pic", ""));
        assertNull(Ui.dialog());
        assertTrue(a.isFinishing());
    }

    addDayActivity labelSheet() throws Exception {
        addDayActivity a = open(addDayActivity.class, new Intent().putExtra("type", 0).putExtra("fromDestop", false));
        a.findViewById(R.id.click_setCountDownLabel).performClick();
        // the boxes load on a thread
        for (int i = 0; i < 50 && Ui.find(Ui.dialog(), "未归类") == null; i++) {
            settle(100);
        }
        return a;
    }

    @Test
    public void chooseLabel_confirmOnlyAfterAPick() throws Exception {
        new box("Work", 100L).save();
        addDayActivity a = labelSheet();
        View sheet = Ui.dialog();
        assertNotNull(Ui.find(sheet, "未归类"));
        sheet.findViewById(R.id.button_add).performClick();
        assertNotNull(Ui.dialog());
        Ui.click(sheet, "Work");
        sheet.findViewById(R.id.button_add).performClick();
        idle();
        assertNull(Ui.dialog());
        assertEquals(100L, a.day.getLabel());
        assertEquals("Work", a.binding.labelText.getText().toString());
    }

    @Test
    public void newLabelFromSheet_savedCheckedAndBroadcast() throws Exception {
        addDayActivity a = labelSheet();
        View sheet = Ui.dialog();
        sheet.findViewById(R.id.button_add_label).performClick();
        AlertDialog input = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) shadowOf(input).getView()).setText("Travel");
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(200);
        box saved = LitePal.where("title = ?", "Travel").findFirst(box.class);
        assertEquals(1, saved.getChecked());
        assertTrue(sheet.findViewById(R.id.button_add).isEnabled());
        assertNotNull(Ui.find(sheet, "Travel"));
        Intent sent = shadowOf(a.getApplication()).getBroadcastIntents().get(0);
        assertEquals("MainActivity", sent.getAction());
        assertEquals(3, sent.getIntExtra("action", 0));
        sheet.findViewById(R.id.button_add).performClick();
        assertEquals("Travel", a.binding.labelText.getText().toString());
    }
}
