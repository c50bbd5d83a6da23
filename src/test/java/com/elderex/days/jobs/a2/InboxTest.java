package com.elderex.days.jobs.a2;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.elderex.days.AppTest;
import com.elderex.days.R;
import com.elderex.days.database.day;
import com.elderex.days.dayControll.addDayActivity;
import com.elderex.days.dayList.DayListActivity;
import com.elderex.days.festivals.festivalDetailsActivity;
import com.elderex.days.inbox.inboxActivity;
import com.elderex.days.share.shareActivity;

import org.junit.Test;
import org.litepal.LitePal;

import static com.elderex.days.jobs.a2.SearchTest.confirm;
import static com.elderex.days.jobs.a2.SearchTest.saveDay;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs D1-D9: the inbox screen. */
public class InboxTest extends AppTest {
    inboxActivity box;

    View list() {
        return box.findViewById(R.id.recyclerView);
    }

    void openInbox() throws Exception {
        box = open(inboxActivity.class, null);
        settle(200);
    }

    void longPress(String title, String item) throws Exception {
        View v = Ui.find(list(), title);
        while (!v.isLongClickable()) {
            v = (View) v.getParent();
        }
        v.performLongClick();
        idle();
        Ui.click(Ui.dialog(), item);
        settle(300);
    }

    @Test
    public void listsArchivedDays_emptyInboxHidesList() throws Exception {
        day trip = saveDay("Old trip", 1, "inbox");
        day exam = saveDay("Old exam", 2, "inbox");
        saveDay("Dentist", 3, "normal");
        openInbox();
        assertNotNull(Ui.find(list(), "收纳箱有2个日子"));
        assertEquals(R.id.title, Ui.find(list(), "Old trip").getId());
        assertNull(Ui.find(list(), "Dentist"));
        trip.delete();
        exam.delete();
        openInbox();
        assertEquals(View.INVISIBLE, box.findViewById(R.id.scrollView).getVisibility());
    }

    @Test
    public void searchInInbox_countsHits_noHitShowsEmpty() throws Exception {
        saveDay("Old trip", 1, "inbox");
        saveDay("Old exam", 2, "inbox");
        saveDay("Trip now", 3, "normal");
        openInbox();
        EditText search = box.findViewById(R.id.et_search);
        search.setText("trip");
        settle(200);
        assertNotNull(Ui.find(list(), "找到1个结果"));
        assertNull(Ui.find(list(), "Old exam"));
        search.setText("qzx");
        assertEquals(View.VISIBLE, box.findViewById(R.id.empty).getVisibility());
        assertEquals(View.INVISIBLE, box.findViewById(R.id.scrollView).getVisibility());
        box.findViewById(R.id.img_cancel).performClick();
        settle(200);
        assertNotNull(Ui.find(list(), "收纳箱有2个日子"));
    }

    @Test
    public void openArchivedDay_pagerOrFestival() throws Exception {
        saveDay("Old trip", 1, "inbox");
        day festival = saveDay("Old festival", 2, "inbox");
        festival.setCreateMethod(1);
        festival.update(festival.getId());
        openInbox();
        Ui.click(list(), "Old trip");
        Intent started = shadowOf(box).getNextStartedActivity();
        assertEquals(DayListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Old trip", ((day) started.getSerializableExtra("day")).getTitle());
        Ui.click(list(), "Old festival");
        started = shadowOf(box).getNextStartedActivity();
        assertEquals(festivalDetailsActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void restoreAndDelete_leaveTheInbox() throws Exception {
        saveDay("Old trip", 1, "inbox");
        saveDay("Old exam", 2, "inbox");
        openInbox();
        longPress("Old trip", "移出归纳箱");
        assertNotNull(Ui.find(Ui.dialog(), "是否把这个日子移出归纳箱？"));
        confirm();
        settle(300);
        day restored = LitePal.where("createtime = 1").findFirst(day.class);
        assertEquals("normal", restored.getStatus());
        assertEquals(1, restored.getNeed_sycn());
        assertNotNull(Ui.find(list(), "收纳箱有1个日子"));
        Intent sent = shadowOf(box.getApplication()).getBroadcastIntents().get(0);
        assertEquals("MainActivity", sent.getAction());
        assertEquals(4, sent.getIntExtra("action", 0));
        longPress("Old exam", "删除");
        assertNotNull(Ui.find(Ui.dialog(), "是否把这个日子删除？"));
        confirm();
        settle(300);
        assertEquals(0, LitePal.where("createtime = 2").count(day.class));
        assertEquals(View.INVISIBLE, box.findViewById(R.id.scrollView).getVisibility());
    }

    @Test
    public void pinUnpin_share_edit() throws Exception {
        saveDay("Old trip", 1, "inbox");
        openInbox();
        longPress("Old trip", "置顶");
        assertTrue(LitePal.where("createtime = 1").findFirst(day.class).isTop());
        // the list is refreshed by the receiver (D9) once a screen says a day changed
        box.sendBroadcast(new Intent("searchActivity").putExtra("action", 4));
        settle(200);
        longPress("Old trip", "取消置顶");
        assertFalse(LitePal.where("createtime = 1").findFirst(day.class).isTop());
        longPress("Old trip", "分享给朋友");
        Intent share = shadowOf(box).getNextStartedActivity();
        assertEquals(shareActivity.class.getName(), share.getComponent().getClassName());
        longPress("Old trip", "编辑日子");
        Intent edit = shadowOf(box).getNextStartedActivity();
        assertEquals(addDayActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(1L, edit.getLongExtra("createtime", 0));
        day saved = LitePal.where("createtime = 1").findFirst(day.class);
        saved.setTitle("Old trip edited");
        saved.update(saved.getId());
        shadowOf(box).receiveResult(edit, android.app.Activity.RESULT_OK, new Intent());
        settle(200);
        assertNotNull(Ui.find(list(), "Old trip edited"));
    }
}
