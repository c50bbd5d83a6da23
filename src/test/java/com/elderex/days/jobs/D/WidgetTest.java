package com.elderex.days.jobs.D;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import com.elderex.days.R;
import com.elderex.days.database.day;
import com.elderex.days.dayList.DayListActivity;
import com.elderex.days.festivals.festivalDetailsActivity;
import com.elderex.days.main.MainActivity;
import com.elderex.days.main.StartTest;
import com.elderex.days.tableWidgets.NoPicAppWidget;
import com.elderex.days.tableWidgets.WidgetConfigActivity;
import com.elderex.days.tableWidgets.list_widget.BoxChooseActivity;
import com.elderex.days.tableWidgets.list_widget.DayListWidget;
import com.elderex.days.tableWidgets.list_widget.DayListWidgetService;
import com.elderex.days.tableWidgets.list_widget_no_pic.DayListNoPicWidget;
import com.elderex.days.tableWidgets.list_widget_no_pic.DayListWidgetNoPicService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;

import static com.elderex.days.jobs.D.PersonalisationTest.kv;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** G. Home-screen widgets: the two list widgets, their category choice and taps, the single-day widget's set-up. */
public class WidgetTest extends JobsDTest {
    static ShadowAppWidgetManager widgets() {
        return shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
    }

    static String text(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    /** Taps the widget's view: its PendingIntent reaches the provider declared in the manifest. */
    static void tapped(View widget, int id) {
        widget.findViewById(id).performClick();
        idle();
    }

    static day day(String title, String type) {
        day d = new day();
        d.setTitle(title);
        d.setType(type);
        d.setEmoji("🎂");
        d.setEndTime(System.currentTimeMillis() + 5 * 86_400_000L);
        d.save();
        return d;
    }

    /** Adds the widget, picks the category in the sheet it opens, and returns the widget id. */
    static int addAndChoose(Class<? extends AppWidgetProvider> provider, int layout, String category) throws Exception {
        int id = widgets().createWidget(provider, layout);
        View widget = widgets().getViewFor(id);
        assertEquals("选择分类", text(widget, R.id.tv_type));
        tapped(widget, R.id.choose_container);
        Intent sheet = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BoxChooseActivity.class.getName(), sheet.getComponent().getClassName());
        BoxChooseActivity activity = open(BoxChooseActivity.class, sheet);
        tap(activity, category);
        settle(500);
        assertTrue(activity.isFinishing());
        return id;
    }

    @Test
    public void pictureListWidgetShowsTheChosenCategoryAndOpensADay() throws Exception {
        day countdown = day("考试", "0");
        day("妈妈生日", "1");
        int id = addAndChoose(DayListWidget.class, R.layout.layout_day_list_widget, "倒数日");
        assertEquals(id, kv().decodeInt("day_list_widget", -1));
        assertEquals("1", kv().decodeString("box_choose", ""));
        View widget = widgets().getViewFor(id);
        assertEquals("倒数日", text(widget, R.id.tv_type));
        assertEquals(View.VISIBLE, widget.findViewById(R.id.list_view).getVisibility());
        RemoteViewsService.RemoteViewsFactory rows = Robolectric.setupService(DayListWidgetService.class)
                .onGetViewFactory(new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        rows.onCreate();
        rows.onDataSetChanged();
        assertEquals(1, rows.getCount());
        View row = rows.getViewAt(0).apply(RuntimeEnvironment.getApplication(), null);
        assertEquals("考试", text(row, R.id.widget_title));
        // a row tap: the list's template (ACTION_CLICK_ITEM to the provider) with the row's fill-in
        Intent click = new Intent("com.elderex.days.tableWidgets.list_widget.DayListWidget.ACTION_CLICK_ITEM")
                .putExtra("dayId", countdown.getId()).putExtra("userDay", true);
        RuntimeEnvironment.getApplication().sendBroadcast(click.setClass(RuntimeEnvironment.getApplication(), DayListWidget.class));
        idle();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DayListActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.hasExtra("day"));
        // the body opens the app
        tapped(widget, R.id.widget_container);
        assertEquals(MainActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // the last widget removed: the next one starts at the choice again
        new DayListWidget().onDisabled(RuntimeEnvironment.getApplication());
        assertEquals("", kv().decodeString("box_choose", "x"));
        assertEquals(-1, kv().decodeInt("day_list_widget", 0));
    }

    @Test
    public void aDayDeletedOnTheMainListLeavesTheListWidget() throws Exception {
        StartTest.saveDay("考试", "0", 5);
        addAndChoose(DayListWidget.class, R.layout.layout_day_list_widget, "倒数日");
        RemoteViewsService.RemoteViewsFactory rows = Robolectric.setupService(DayListWidgetService.class).onGetViewFactory(new Intent());
        rows.onDataSetChanged();
        assertEquals(1, rows.getCount());
        MainActivity main = StartTest.launch();
        StartTest.tapRow(main, "考试", true);
        StartTest.choose("删除");
        StartTest.choose("确定");
        rows.onDataSetChanged();
        assertEquals(0, rows.getCount());
    }

    @Test
    public void aTapOnADeletedDaysRowOpensNothing() throws Exception {
        day gone = day("考试", "0");
        int id = gone.getId();
        gone.delete(); // the widget still shows the row until its list refreshes
        Intent click = new Intent("com.elderex.days.tableWidgets.list_widget.DayListWidget.ACTION_CLICK_ITEM")
                .putExtra("dayId", id).putExtra("userDay", true);
        RuntimeEnvironment.getApplication().sendBroadcast(click.setClass(RuntimeEnvironment.getApplication(), DayListWidget.class));
        idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void noPictureListWidgetStaysOnTheChoiceForAnEmptyCategory() throws Exception {
        day("周年", "2");
        int id = addAndChoose(DayListNoPicWidget.class, R.layout.layout_day_list_widget_no_pic, "生日");
        assertEquals("2", kv().decodeString("box_choose_no_pic", ""));
        View widget = widgets().getViewFor(id);
        assertEquals(View.VISIBLE, widget.findViewById(R.id.empty_view).getVisibility());
        assertEquals(View.INVISIBLE, widget.findViewById(R.id.list_view_no_pic).getVisibility());
        // a festival row opens the festival page
        Intent click = new Intent("com.elderex.days.tableWidgets.list_widget_no_pic.DayListNoPicWidget.ACTION_CLICK_ITEM")
                .putExtra("userDay", false).putExtra("title", "春节");
        RuntimeEnvironment.getApplication().sendBroadcast(click.setClass(RuntimeEnvironment.getApplication(), DayListNoPicWidget.class));
        idle();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(festivalDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("春节", open.getStringExtra("title"));
    }

    @Test
    public void singleDayWidgetIsSetUpWithANewDay() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        android.content.pm.ActivityInfo receiver = app.getPackageManager().getReceiverInfo(
                new ComponentName(app, NoPicAppWidget.class), android.content.pm.PackageManager.GET_META_DATA);
        android.content.res.XmlResourceParser xml = app.getResources().getXml(receiver.metaData.getInt("android.appwidget.provider"));
        while (xml.next() != android.content.res.XmlResourceParser.START_TAG) { }
        assertEquals(WidgetConfigActivity.class.getName(), xml.getAttributeValue("http://schemas.android.com/apk/res/android", "configure"));
        int id = widgets().createWidget(NoPicAppWidget.class, R.layout.item_widget_day);
        WidgetConfigActivity activity = open(WidgetConfigActivity.class, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) PersonalisationTest.first(dialog.getWindow().getDecorView(), android.widget.EditText.class)).setText("旅行");
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        day saved = org.litepal.LitePal.where().findFirst(day.class);
        assertEquals("==" + id + ":" + saved.getId(), kv().decodeString("no_pic_widget_day", ""));
        assertEquals("旅行", text(widgets().getViewFor(id), R.id.widget_title));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void singleDayWidgetSetUpCancelledLeavesNothingBound() {
        WidgetConfigActivity activity = open(WidgetConfigActivity.class, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7));
        ShadowDialog.getLatestDialog().cancel();
        idle();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        assertEquals("", kv().decodeString("no_pic_widget_day", ""));
        assertTrue(open(WidgetConfigActivity.class, null).isFinishing());
    }
}
