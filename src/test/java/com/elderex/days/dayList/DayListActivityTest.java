package com.elderex.days.dayList;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.days.BigEvent.BigEventActivity;
import com.elderex.days.R;
import com.elderex.days.browse.pictureBrowseActivity;
import com.elderex.days.database.album;
import com.elderex.days.database.day;
import com.elderex.days.dayControll.addDayActivity;
import com.elderex.days.emoji.emojiChooseActivity;
import com.elderex.days.galleryCircle.galleryCircleActivity;
import com.elderex.days.share.shareActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import config.AppPaths;
import me.jfenn.colorpickerdialog.views.picker.RGBPickerView;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The swipeable day list opened from the main list. */
public class DayListActivityTest extends DaysScreenTest {
    @Before
    public void noGuide() {
        MMKV.defaultMMKV().encode("showListTips", false);
    }

    /** Opens the list the way the main list does: the shared list, the tapped day and its index. */
    static DayListActivity openList(int pos, day... days) {
        AppPaths.dayList = new ArrayList<>();
        for (day d : days) AppPaths.dayList.add(d);
        return open(DayListActivity.class, new Intent().putExtra("day", days[pos]).putExtra("pos", pos));
    }

    static View card(DayListActivity a, int position) {
        RecyclerView pages = (RecyclerView) a.binding.viewpager.getChildAt(0);
        return pages.findViewHolderForAdapterPosition(position).itemView;
    }

    static void menu(DayListActivity a, int id) {
        a.binding.toolBar.getMenu().performIdentifierAction(id, 0);
        idle();
    }

    static String text(TextView v) {
        return v.getText().toString();
    }

    @Test
    public void swipeableCardsTickAndCount() throws Exception {
        DayListActivity a = openList(0, newDay("考试", "0", 10), newDay("毕业", "2", -100), newDay("妈妈", "1", -9000));
        assertEquals("考试", text(a.binding.title));
        assertEquals("还有", text(a.binding.statusLabel));
        assertEquals("1/3", text(a.binding.textIndicator));
        settle(300);
        String before = text(a.binding.second);
        settle(2100);
        assertNotEquals(before, text(a.binding.second));
        a.binding.viewpager.setCurrentItem(1);
        idle();
        assertEquals("2/3", text(a.binding.textIndicator));
        assertEquals("毕业", text(a.binding.title));
        assertEquals("已过", text(a.binding.statusLabel));
    }

    @Test
    public void singleDayHidesCounter() throws Exception {
        DayListActivity a = openList(0, newDay("考试", "0", 3));
        assertNotEquals(View.VISIBLE, a.binding.textIndicator.getVisibility());
    }

    @Test
    public void tapShowsLunarBirthDetailsAndFastSecondTapIsIgnored() throws Exception {
        day birth = newDay("奶奶", "1", -12000);
        birth.setLunnerDate(true);
        birth.setLunnerDate("19900815");
        birth.setRepeat(1);
        birth.save();
        birth.initTimes();
        DayListActivity a = openList(0, birth);
        View content = card(a, 0).findViewById(R.id.layout_content);
        content.performClick();
        content.performClick();
        settle(700);
        assertTrue(a.layoutToggled);
        assertEquals(View.VISIBLE, a.binding.layoutDetails.getVisibility());
        assertEquals("出生于", text(a.binding.createdLabel));
        assertTrue(text(a.binding.dateInfo), text(a.binding.dateInfo).contains("(1990年)八月十五 距今"));
        assertTrue(text(a.binding.extraInfo), text(a.binding.extraInfo).startsWith("属马 "));
    }

    @Test
    public void countdownDetailsShowProgress() throws Exception {
        DayListActivity a = openList(0, newDay("考试", "0", 1));
        a.binding.layoutDetails.performClick();
        settle(700);
        assertEquals("该倒数日添加于", text(a.binding.createdLabel));
        assertTrue(text(a.binding.extraInfo), text(a.binding.extraInfo).matches("已经过去\\d+%"));
    }

    @Test
    public void guideWalksFromButtonToMenu() throws Exception {
        MMKV.defaultMMKV().encode("showListTips", true);
        DayListActivity a = openList(0, newDay("考试", "0", 5));
        assertEquals(View.VISIBLE, a.binding.fab.getVisibility());
        a.binding.fab.performClick();
        settle(700);
        View next = findText(a.getWindow().getDecorView(), "下一条");
        assertNotNull(next);
        next.performClick();
        settle(700);
        assertNotNull(findText(latestDialog().getWindow().getDecorView(), "这里是菜单"));
    }

    @Test
    public void editedTitleShowsOnReturnAndBackingOutChangesNothing() throws Exception {
        day d = newDay("考试", "0", 10);
        DayListActivity a = openList(0, d);
        menu(a, R.id.edit);
        ShadowActivity.IntentForResult edit = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(addDayActivity.class.getName(), edit.intent.getComponent().getClassName());
        shadowOf(a).receiveResult(edit.intent, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals("考试", text(a.binding.title));

        addDayActivity editor = open(addDayActivity.class, edit.intent);
        editor.binding.titleEdit.setText("期末考试");
        editor.binding.button.performClick();
        idle();
        assertTrue(editor.isFinishing());
        shadowOf(a).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        idle();
        assertEquals("期末考试", text(a.binding.title));
        assertEquals("期末考试", LitePal.find(day.class, d.getId()).getTitle());
    }

    @Test
    public void deleteOneOfThreeAndCancelKeeps() throws Exception {
        day keep = newDay("一", "0", 1);
        day gone = newDay("二", "0", 2);
        DayListActivity a = openList(1, keep, gone, newDay("三", "0", 3));
        menu(a, R.id.delete);
        tapInDialog("取消");
        assertNotNull(LitePal.find(day.class, gone.getId()));
        menu(a, R.id.delete);
        tapInDialog("确定");
        idle();
        assertNull(LitePal.find(day.class, gone.getId()));
        assertEquals("2/2", text(a.binding.textIndicator));
        assertEquals(2, a.days.size());
    }

    @Test
    public void archivedDayLeavesTheList() throws Exception {
        day d = newDay("旧事", "2", -10);
        DayListActivity a = openList(0, d, newDay("新事", "0", 4));
        menu(a, R.id.inbox);
        tapInDialog("确定");
        assertEquals("inbox", LitePal.find(day.class, d.getId()).getStatus());
        assertEquals(1, a.days.size());
    }

    @Test
    public void pinFlipsMenuAndRow() throws Exception {
        day d = newDay("考试", "0", 10);
        DayListActivity a = openList(0, d);
        menu(a, R.id.top_layout);
        settle(300);
        assertTrue(LitePal.find(day.class, d.getId()).isTop());
        assertEquals("取消置顶", a.binding.toolBar.getMenu().findItem(R.id.top_layout).getTitle().toString());
        menu(a, R.id.top_layout);
        settle(300);
        assertFalse(LitePal.find(day.class, d.getId()).isTop());
        assertEquals("置顶", a.binding.toolBar.getMenu().findItem(R.id.top_layout).getTitle().toString());
    }

    @Test
    public void linkExistingAlbumThenUnlink() throws Exception {
        album book = new album();
        book.setName("旅行册");
        book.setCreatetime(777L);
        book.save();
        day d = newDay("旅行", "2", -30);
        DayListActivity a = openList(0, d);
        menu(a, R.id.linkAlbum);
        tapInDialog("旅行册");
        idle();
        assertEquals(777L, LitePal.find(day.class, d.getId()).getLinkAlbum());
        assertEquals(d.getCreateTime(), LitePal.find(album.class, book.getId()).getLinkDay());
        assertEquals("取消相册关联", a.binding.toolBar.getMenu().findItem(R.id.linkAlbum).getTitle().toString());
        assertEquals(View.VISIBLE, card(a, 0).findViewById(R.id.layout_star).getVisibility());

        menu(a, R.id.linkAlbum);
        tapInDialog("确定");
        assertEquals(0L, LitePal.find(day.class, d.getId()).getLinkAlbum());
        assertEquals(0L, LitePal.find(album.class, book.getId()).getLinkDay());
    }

    @Test
    public void createAlbumFromDayAndCancelCreatesNothing() throws Exception {
        day d = newDay("婚礼八", "2", -30);
        DayListActivity a = openList(0, d);
        menu(a, R.id.linkAlbum);
        tapInDialog("添加夕拾相册本");
        tapInDialog("取消");
        assertEquals(0, LitePal.where("name = ?", "婚礼八").count(album.class));
        menu(a, R.id.linkAlbum);
        tapInDialog("添加夕拾相册本");
        tapInDialog("新建");
        album made = LitePal.where("name = ?", "婚礼八").findFirst(album.class);
        assertEquals(d.getCreateTime(), made.getLinkDay());
        assertEquals(made.getCreatetime(), LitePal.find(day.class, d.getId()).getLinkAlbum());
    }

    @Test
    public void starOpensLinkedAlbum() throws Exception {
        album book = new album();
        book.setName("相册九");
        book.setCreatetime(778L);
        book.save();
        day d = newDay("旅行", "2", -30);
        d.setLinkAlbum(778L);
        d.save();
        DayListActivity a = openList(0, d);
        card(a, 0).findViewById(R.id.layout_star).performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(galleryCircleActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("相册九", ((album) started.getSerializableExtra("day")).getName());
    }

    @Test
    public void pickedColourIsStored() throws Exception {
        day d = newDay("考试", "0", 10);
        DayListActivity a = openList(0, d);
        menu(a, R.id.pickColor);
        DialogFragment picker = (DialogFragment) a.getSupportFragmentManager().getFragments().get(0);
        RGBPickerView rgb = findPicker(picker.getDialog().getWindow().getDecorView());
        rgb.setColor(Color.RED);
        tapInDialog(a.getString(android.R.string.ok));
        day stored = LitePal.find(day.class, d.getId());
        assertEquals(Color.RED, stored.getColor());
        assertEquals(Color.RED, stored.getColor_dark());
    }

    static RGBPickerView findPicker(View v) {
        if (v instanceof RGBPickerView) return (RGBPickerView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                RGBPickerView p = findPicker(((android.view.ViewGroup) v).getChildAt(i));
                if (p != null) return p;
            }
        }
        return null;
    }

    @Test
    public void shareAndBigEventOpenWithTheDay() throws Exception {
        day d = newDay("考试", "0", 10);
        DayListActivity a = openList(0, d);
        menu(a, R.id.share);
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(shareActivity.class.getName(), share.getComponent().getClassName());
        assertNotNull(share.getSerializableExtra("shareObject"));
        menu(a, R.id.bigEvent);
        Intent big = shadowOf(a).getNextStartedActivity();
        assertEquals(BigEventActivity.class.getName(), big.getComponent().getClassName());
        assertEquals("考试", ((day) big.getSerializableExtra("day")).getTitle());
    }

    @Test
    public void longPressCoverOpensItOnlyWhileTheFileExists() throws Exception {
        File original = File.createTempFile("cover", ".png");
        day d = newDay("旅行", "2", -30);
        d.setPicture(original.getPath());
        d.setPicture_cut(original.getPath());
        d.save();
        DayListActivity a = openList(0, d);
        View content = card(a, 0).findViewById(R.id.layout_content);
        assertTrue(content.performLongClick());
        Intent browse = shadowOf(a).getNextStartedActivity();
        assertEquals(pictureBrowseActivity.class.getName(), browse.getComponent().getClassName());
        assertEquals(original.getPath(), browse.getStringExtra("path"));
        original.delete();
        content.performLongClick();
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void longPressEmojiChangesItAndBackKeepsIt() throws Exception {
        day d = newDay("考试", "0", 10);
        DayListActivity a = openList(0, d);
        card(a, 0).findViewById(R.id.layout_content).performLongClick();
        ShadowActivity.IntentForResult choose = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(emojiChooseActivity.class.getName(), choose.intent.getComponent().getClassName());
        shadowOf(a).receiveResult(choose.intent, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals("⏳", LitePal.find(day.class, d.getId()).getEmoji());
        card(a, 0).findViewById(R.id.layout_content).performLongClick();
        choose = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).receiveResult(choose.intent, Activity.RESULT_OK, new Intent().putExtra("emoji", "🎉"));
        idle();
        assertEquals("🎉", text(card(a, 0).findViewById(R.id.emoji)));
        assertEquals("🎉", LitePal.find(day.class, d.getId()).getEmoji());
    }
}
