package com.elderex.days.jobs.a2;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elderex.days.AppTest;
import com.elderex.days.R;
import com.elderex.days.database.day;
import com.elderex.days.dayControll.addDayActivity;
import com.elderex.days.dayList.DayListActivity;
import com.elderex.days.festivals.festivalDetailsActivity;
import com.elderex.days.main.search.searchActivity;
import com.elderex.days.share.shareActivity;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs C1-C3: the search screen. */
public class SearchTest extends AppTest {
    searchActivity s;

    static day saveDay(String title, long createTime, String status) {
        day d = new day();
        d.setTitle(title);
        d.setType("0");
        d.setCreateTime(createTime);
        d.setStartTime(System.currentTimeMillis());
        d.setEndTime(System.currentTimeMillis() + 10 * day.DAY_MILLIS);
        d.setStatus(status);
        d.save();
        return d;
    }

    View list() {
        return s.findViewById(R.id.recyclerView);
    }

    void search(String keyword) throws Exception {
        s = open(searchActivity.class, null);
        ((EditText) s.findViewById(R.id.et_search)).setText(keyword);
        settle(500);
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

    static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void searchByTitle_highlightsKeyword_skipsInbox() throws Exception {
        saveDay("Trip to Rome", 1, "normal");
        saveDay("Rome archive", 2, "inbox");
        saveDay("Dentist", 3, "normal");
        search("Rome");
        assertNotNull(Ui.find(list(), "找到1个结果"));
        TextView row = (TextView) Ui.find(list(), "Trip to Rome");
        ForegroundColorSpan[] spans = ((Spanned) row.getText()).getSpans(0, row.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(8, ((Spanned) row.getText()).getSpanStart(spans[0]));
        assertNull(Ui.find(list(), "Rome archive"));
        // the query ignores case, the highlight does not
        ((EditText) s.findViewById(R.id.et_search)).setText("rome");
        settle(200);
        assertEquals(0, ((Spanned) ((TextView) Ui.find(list(), "Trip to Rome")).getText()).getSpans(0, 12, ForegroundColorSpan.class).length);
    }

    @Test
    public void noHit_showsEmptyView_clearHidesAll() throws Exception {
        saveDay("Dentist", 3, "normal");
        search("qzx");
        assertEquals(View.VISIBLE, s.findViewById(R.id.empty).getVisibility());
        assertEquals(View.INVISIBLE, s.findViewById(R.id.scrollView).getVisibility());
        s.findViewById(R.id.img_cancel).performClick();
        assertEquals("", ((EditText) s.findViewById(R.id.et_search)).getText().toString());
        assertEquals(View.INVISIBLE, s.findViewById(R.id.img_cancel).getVisibility());
    }

    @Test
    public void openResult_dayPagerOrFestivalPage() throws Exception {
        saveDay("Trip", 1, "normal");
        day festival = saveDay("Trip festival", 2, "normal");
        festival.setCreateMethod(1);
        festival.update(festival.getId());
        search("Trip");
        Ui.click(list(), "Trip");
        Intent started = shadowOf(s).getNextStartedActivity();
        assertEquals(DayListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Trip", ((day) started.getSerializableExtra("day")).getTitle());
        Ui.click(list(), "Trip festival");
        started = shadowOf(s).getNextStartedActivity();
        assertEquals(festivalDetailsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Trip festival", started.getStringExtra("title"));
    }

    @Test
    public void resultRow_showsEachFieldInItsView_asTheMainList() throws Exception {
        day d = saveDay("考试", 1, "normal");
        d.setEmoji("⏳");
        d.update(d.getId());
        d.initTimes();
        search("考");
        View row = (View) Ui.find(list(), "考试").getParent();
        assertEquals("考试", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals("⏳", ((TextView) row.findViewById(R.id.emoji)).getText().toString());
        assertEquals(d.getDate_str(), ((TextView) row.findViewById(R.id.date)).getText().toString());
        assertEquals(d.getDate_target(), ((TextView) row.findViewById(R.id.day)).getText().toString());
    }

    @Test
    public void openResult_pagerHoldsTheResultsOnly() throws Exception {
        saveDay("Trip one", 1, "normal");
        saveDay("Trip two", 2, "normal");
        search("Trip");
        Ui.click(list(), "Trip two");
        DayListActivity pager = open(DayListActivity.class, shadowOf(s).getNextStartedActivity());
        assertEquals("2/2", ((TextView) pager.findViewById(R.id.text_indicator)).getText().toString());
    }

    @Test
    public void longPress_archiveAndDelete_reSearch() throws Exception {
        saveDay("Trip one", 1, "normal");
        saveDay("Trip two", 2, "normal");
        search("Trip");
        longPress("Trip one", "移至归纳箱");
        assertNotNull(Ui.find(Ui.dialog(), "是否把这个日子归档？"));
        confirm();
        settle(300);
        assertEquals("inbox", LitePal.where("createtime = 1").findFirst(day.class).getStatus());
        assertNotNull(Ui.find(list(), "找到1个结果"));
        longPress("Trip two", "删除");
        assertNotNull(Ui.find(Ui.dialog(), "是否把这个日子删除？"));
        confirm();
        settle(300);
        assertEquals(0, LitePal.where("createtime = 2").count(day.class));
        assertEquals(View.VISIBLE, s.findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void longPress_pinUnpin_share_edit() throws Exception {
        saveDay("Trip", 1, "normal");
        search("Trip");
        longPress("Trip", "置顶");
        assertTrue(LitePal.where("createtime = 1").findFirst(day.class).isTop());
        longPress("Trip", "取消置顶");
        assertFalse(LitePal.where("createtime = 1").findFirst(day.class).isTop());
        longPress("Trip", "分享给朋友");
        assertEquals(shareActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        longPress("Trip", "编辑日子");
        Intent edit = shadowOf(s).getNextStartedActivity();
        assertEquals(addDayActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(1L, edit.getLongExtra("createtime", 0));
        assertTrue(edit.getBooleanExtra("edit", false));
        // the editor saved a new title and answers with data
        day saved = LitePal.where("createtime = 1").findFirst(day.class);
        saved.setTitle("Trip edited");
        saved.update(saved.getId());
        shadowOf(s).receiveResult(edit, android.app.Activity.RESULT_OK, new Intent());
        settle(200);
        assertNotNull(Ui.find(list(), "Trip edited"));
    }

    @Test
    public void receiver_action4_reSearches() throws Exception {
        saveDay("Trip", 1, "normal");
        search("Trip");
        saveDay("Trip two", 2, "normal");
        s.sendBroadcast(new Intent("searchActivity").putExtra("action", 4));
        settle(300);
        assertNotNull(Ui.find(list(), "找到2个结果"));
    }
}
