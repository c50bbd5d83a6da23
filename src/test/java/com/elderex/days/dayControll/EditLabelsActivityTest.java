package com.elderex.days.dayControll;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.days.R;
import com.elderex.days.database.box;
import com.elderex.days.database.day;
import com.elderex.days.dayList.DaysScreenTest;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.litepal.LitePal;

import java.lang.reflect.Field;

import app.seek.ListenerDispatcher;

import static org.junit.Assert.*;

/** The labels manager. */
public class EditLabelsActivityTest extends DaysScreenTest {

    static box label(String title) {
        box b = new box(title, System.nanoTime() / 1000 + 100);
        b.save();
        return b;
    }

    static editLabelsActivity openLabels() throws Exception {
        editLabelsActivity a = open(editLabelsActivity.class, null);
        settle(300);
        return a;
    }

    static editLabelsActivity.LabelEditAdapter.LabelViewHolder row(editLabelsActivity a, String title) {
        RecyclerView list = a.binding.labelList;
        for (int i = 0; i < a.adapter.labels.size(); i++) {
            if (a.adapter.labels.get(i).getTitle().equals(title)) {
                list.scrollToPosition(i);
                idle();
                return (editLabelsActivity.LabelEditAdapter.LabelViewHolder) list.findViewHolderForAdapterPosition(i);
            }
        }
        return null;
    }

    @Test
    public void addPutsAFocusedNewLabelRow() throws Exception {
        editLabelsActivity a = openLabels();
        int before = a.adapter.labels.size();
        a.binding.buttonBack5.performClick();
        idle();
        assertEquals(before + 1, a.adapter.labels.size());
        box added = a.adapter.labels.get(before);
        assertEquals("新标签", added.getTitle());
        assertNotNull(LitePal.where("createtime = ?", String.valueOf(added.getCreatetime())).findFirst(box.class));
        assertTrue(row(a, "新标签").titleEdit.hasFocus());
    }

    @Test
    public void renameByEnterReachesTheDaysAndEmptyIsNotSaved() throws Exception {
        box work = label("工作前");
        day d = newDay("周报", "0", 2);
        d.setLabel(work.getCreatetime());
        d.setLabel_str("工作前");
        d.save();
        editLabelsActivity a = openLabels();
        editLabelsActivity.LabelEditAdapter.LabelViewHolder r = row(a, "工作前");
        r.titleEdit.setText("");
        r.titleEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        settle(200);
        assertEquals("工作前", LitePal.find(box.class, work.getId()).getTitle());
        r.titleEdit.setText("工作");
        r.titleEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        settle(500);
        assertEquals("工作", LitePal.find(box.class, work.getId()).getTitle());
        assertEquals("工作", LitePal.find(day.class, d.getId()).getLabel_str());
    }

    @Test
    public void renameByTheKeyboardsDoneSaves() throws Exception {
        box work = label("工作前");
        editLabelsActivity.LabelEditAdapter.LabelViewHolder r = row(openLabels(), "工作前");
        r.titleEdit.setText("工作");
        r.titleEdit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        settle(500);
        assertEquals("工作", LitePal.find(box.class, work.getId()).getTitle());
    }

    @Test
    public void renameWhileAnotherRenameIsSavingIsKept() throws Exception {
        box second = label("标签乙");
        editLabelsActivity a = openLabels();
        a.adapter.saving = true; // an earlier rename is still writing its days
        editLabelsActivity.LabelEditAdapter.LabelViewHolder r = row(a, "标签乙");
        r.titleEdit.requestFocus();
        r.titleEdit.setText("标签丙");
        r.titleEdit.clearFocus();
        settle(500);
        assertEquals("标签丙", LitePal.find(box.class, second.getId()).getTitle());
    }

    @Test
    public void draggedOrderIsKeptOnReopen() throws Exception {
        box first = label("标签甲");
        box second = label("标签乙");
        MMKV.defaultMMKV().encode("label_list", first.getCreatetime() + "-/" + second.getCreatetime() + "-/");
        editLabelsActivity a = openLabels();
        assertEquals("标签甲", a.adapter.labels.get(0).getTitle());
        RecyclerView list = a.binding.labelList;
        assertEquals(a.binding.getRoot().getHeight(), list.getBottom());   // the list ends at the screen's bottom
        RecyclerView.ViewHolder from = list.findViewHolderForAdapterPosition(1);
        RecyclerView.ViewHolder to = list.findViewHolderForAdapterPosition(0);
        ItemTouchHelper helper = (ItemTouchHelper) ((ListenerDispatcher) a.adapter.itemCallback).target;
        Field f = ItemTouchHelper.class.getDeclaredField("mCallback");
        f.setAccessible(true);
        ItemTouchHelper.Callback drag = (ItemTouchHelper.Callback) f.get(helper);
        drag.onMove(list, from, to);
        drag.clearView(list, from);
        a.finish();
        editLabelsActivity again = openLabels();
        assertEquals("标签乙", again.adapter.labels.get(0).getTitle());
        assertEquals("标签甲", again.adapter.labels.get(1).getTitle());
    }

    @Test
    public void deleteAfterConfirmCancelKeeps() throws Exception {
        editLabelsActivity a = openLabels();
        a.binding.buttonBack5.performClick();
        idle();
        row(a, "新标签").moreIcon.performClick();
        idle();
        assertNotNull(findText(latestDialog().getWindow().getDecorView(), "是否要移除\"新标签\"这个标签？"));
        tapInDialog("取消");
        assertEquals(1, LitePal.where("title = ?", "新标签").count(box.class));
        row(a, "新标签").moreIcon.performClick();
        idle();
        tapInDialog("移除");
        settle(300);
        assertEquals(0, LitePal.where("title = ?", "新标签").count(box.class));
        assertNull(row(a, "新标签"));
    }
}
