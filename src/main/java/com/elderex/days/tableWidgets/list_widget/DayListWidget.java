/*
 * Drives the picture variant of the day-list home-screen widget. onUpdate records the first widget
 * id under "day_list_widget" and renders each instance with buildListViews. buildListViews reads
 * the "box_choose" value written by BoxChooseActivity to set the category label. With no choice it
 * shows the empty view; otherwise it binds the list to DayListWidgetService and installs a click
 * template for its rows. The choose area and the widget body broadcast actions back to this
 * provider, and onReceive turns each into a thread start or an activity launch. onDisabled clears
 * both keys, so a newly placed widget starts unchosen.
 */
package com.elderex.days.tableWidgets.list_widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import app.util.Outlined;
import android.view.View;
import android.widget.RemoteViews;

import com.elderex.days.R;
import com.elderex.days.database.day;
import com.elderex.days.dayList.DayListActivity;
import com.elderex.days.festivals.festivalDetailsActivity;
import com.elderex.days.main.MainActivity;
import com.tencent.mmkv.MMKV;

import config.AppPaths;

import app.widget.WidgetUpdateTask;

import app.playback.ColorListHelper;

import java.util.List;

import org.litepal.LitePal;

public class DayListWidget extends AppWidgetProvider {

    /**
     * Zero, passed to WidgetUpdateTask and used as the request code of the row-click template.
     */
    public final static int NO_VALUE = 0;

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        // The id is stored only while the key is -1, so only the first id of the first update
        // batch is kept until onDisabled resets it. This assumes appWidgetIds is non-empty
        // whenever the key is unset.
        if (MMKV.defaultMMKV().decodeInt("day_list_widget", -1) == -1) {
            MMKV.defaultMMKV().encode("day_list_widget", appWidgetIds[0]);
        }
        // 批量更新桌面显示
        for (int appWidgetId : appWidgetIds) {
            buildListViews(context, appWidgetId, appWidgetManager);
        }
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        // Runs when the last instance of this widget is removed. Clearing "box_choose" to "" makes
        // the next placed widget show 选择分类 with the empty view until a category is picked again.
        MMKV.defaultMMKV().encode("box_choose", "");
        MMKV.defaultMMKV().encode("day_list_widget", -1);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        int widgetId;
        switch (intent.getAction()) {
            // AppWidgetProvider.onReceive above has already routed this action to onUpdate. This
            // branch additionally runs a WidgetUpdateTask on its own thread.
            case AppWidgetManager.ACTION_APPWIDGET_UPDATE:
                //彻底更新
                new Thread(new WidgetUpdateTask(context, NO_VALUE)).start();
                break;
            case "com.elderex.days.tableWidgets.list_widget.DayListWidget.ACTION_CLICK_ITEM":
                 // The template intent only carries the widget id. dayId, userDay and title are
                 // not put on it here, so they must arrive with the tapped row's fill-in intent.
                 widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
                Intent targetActivityIntent;
                // A missing "userDay" extra counts as true, so the tap is treated as a stored day
                // and looked up by dayId.
                if (intent.getBooleanExtra("userDay", true))   {
                    targetActivityIntent = new Intent(context, DayListActivity.class);
                    // A dayId that matches no stored row (e.g. the day was deleted) opens
                    // nothing.
                    List<day> myResults = LitePal.where(
                            Outlined.join("id=", intent.getIntExtra("dayId", -1))
                    ).find(day.class);
                    if (myResults.isEmpty()) {
                        break;
                    }
                    day day=myResults.get(0);
                    day.initTimes();
                    day.initTimeWidget();
                    targetActivityIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
                    AppPaths.dayList = ColorListHelper.putExtraAndNewList(targetActivityIntent, "day", day);
                    AppPaths.dayList.add(day);
                } else {
                    targetActivityIntent = new Intent(context, festivalDetailsActivity.class);
                    targetActivityIntent.putExtra("title", intent.getStringExtra("title"));
                    targetActivityIntent.putExtra("needLoadData", true);
                }
                // NEW_TASK is required because the activity is started from a broadcast receiver's
                // context rather than from an activity.
                targetActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(targetActivityIntent);
                break;
            case "com.elderex.days.tableWidgets.list_widget.DayListWidget.ACTION_CHOOSE":
                 widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
                Intent boxIntent = new Intent(context, BoxChooseActivity.class);
                // No "no_pic" extra is put here, so BoxChooseActivity writes its choice under
                // "box_choose", the key this provider reads.
                boxIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                boxIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
                context.startActivity(boxIntent);
                break;
            case "com.elderex.days.tableWidgets.list_widget.DayListWidget.ACTION_TO_MAIN":
                Intent mainIntent = new Intent(context, MainActivity.class);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(mainIntent);
        }
    }

    public static void buildListViews(Context context, int appWidgetId, AppWidgetManager manager) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_day_list_widget);
        // Maps the stored position to the label: for example, "2" shows 生日. "3", or any other
        // non-empty value, falls to the default 纪念日. "" (the value set by onDisabled, or no choice
        // yet) shows 选择分类.
        String key = MMKV.defaultMMKV().decodeString("box_choose", "");
        switch (key) {
            case "0":
                remoteViews.setTextViewText(R.id.tv_type, "所有");
                break;
            case "1":
                remoteViews.setTextViewText(R.id.tv_type, "倒数日");
                break;
            case "2":
                remoteViews.setTextViewText(R.id.tv_type, "生日");
                break;
            case "":
                remoteViews.setTextViewText(R.id.tv_type, "选择分类");
                break;
            default:
                remoteViews.setTextViewText(R.id.tv_type, "纪念日");
                break;
        }
        // With no choice, the list stays hidden and neither the remote adapter nor the row
        // template is set. Only the choose and main-screen clicks below are installed.
        if (key.equals("")) {
            remoteViews.setViewVisibility(R.id.list_view, View.INVISIBLE);
            remoteViews.setViewVisibility(R.id.empty_view, View.VISIBLE);
        } else {
            remoteViews.setViewVisibility(R.id.list_view, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.empty_view, View.INVISIBLE);
            Intent listViewService = new Intent(context, DayListWidgetService.class);
            listViewService.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            // Intent equality ignores extras. Putting the intent's own URI, which includes the
            // widget id, into its data makes each widget's service intent distinct. Without it,
            // all widgets would share one adapter.
            listViewService.setData(Uri.parse(listViewService.toUri(Intent.URI_INTENT_SCHEME)));
            remoteViews.setRemoteAdapter(R.id.list_view, listViewService);
            // 处理单个item 的点击事件
            Intent clickIntent = new Intent(context, DayListWidget.class);
            clickIntent.setAction("com.elderex.days.tableWidgets.list_widget.DayListWidget.ACTION_CLICK_ITEM");
            clickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            // The same URI trick keeps each widget's template PendingIntent separate even though
            // every one uses request code NO_VALUE.
            clickIntent.setData(Uri.parse(clickIntent.toUri(Intent.URI_INTENT_SCHEME)));
            // From Android S the template must be mutable so each row's fill-in extras (dayId,
            // userDay, title) can be merged into it. An immutable template would drop them.
            android.app.PendingIntent pendingIntentTemplate = PendingIntent.getBroadcast(context, NO_VALUE, clickIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setPendingIntentTemplate(R.id.list_view, pendingIntentTemplate);
        }

        Intent clickIntent = new Intent(context, DayListWidget.class);
        clickIntent.setAction("com.elderex.days.tableWidgets.list_widget.DayListWidget.ACTION_CHOOSE");
        clickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        PendingIntent pendingIntentClick = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The widget id as request code keeps one PendingIntent per widget. The choose and
            // main-screen intents share that code but differ by action, so neither replaces the
            // other.
            pendingIntentClick = PendingIntent.getBroadcast(context, appWidgetId, clickIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntentClick = PendingIntent.getBroadcast(context, appWidgetId, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        remoteViews.setOnClickPendingIntent(R.id.choose_container, pendingIntentClick);

        Intent clickIntent2 = new Intent(context, DayListWidget.class);
        clickIntent2.setAction("com.elderex.days.tableWidgets.list_widget.DayListWidget.ACTION_TO_MAIN");
        clickIntent2.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        PendingIntent pendingIntentClick2 = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntentClick2 = PendingIntent.getBroadcast(context, appWidgetId, clickIntent2, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntentClick2 = PendingIntent.getBroadcast(context, appWidgetId, clickIntent2, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        remoteViews.setOnClickPendingIntent(R.id.widget_container, pendingIntentClick2);

        // The RemoteViews built above replace everything previously shown for this widget id.
        manager.updateAppWidget(appWidgetId, remoteViews);
    }

    /**
     * Sets the same label as buildListViews, but always hides the list and shows the empty view,
     * binding no adapter or row template. Only the choose and main-screen clicks work after this
     * call.
     */
    public static void buildChooseViews(Context context, int appWidgetId, AppWidgetManager manager) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_day_list_widget);
        String key = MMKV.defaultMMKV().decodeString("box_choose", "");

        switch (key) {
            case "0":
                remoteViews.setTextViewText(R.id.tv_type, "所有");
                break;
            case "1":
                remoteViews.setTextViewText(R.id.tv_type, "倒数日");
                break;
            case "2":
                remoteViews.setTextViewText(R.id.tv_type, "生日");
                break;
            case "":
                remoteViews.setTextViewText(R.id.tv_type, "选择分类");
                break;
            default:
                remoteViews.setTextViewText(R.id.tv_type, "纪念日");
                break;
        }
        remoteViews.setViewVisibility(R.id.list_view, View.INVISIBLE);
        remoteViews.setViewVisibility(R.id.empty_view, View.VISIBLE);

        Intent clickIntent = new Intent(context, DayListWidget.class);
        clickIntent.setAction("com.elderex.days.tableWidgets.list_widget.DayListWidget.ACTION_CHOOSE");
        clickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        PendingIntent pendingIntentClick = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntentClick = PendingIntent.getBroadcast(context, appWidgetId, clickIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntentClick = PendingIntent.getBroadcast(context, appWidgetId, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        remoteViews.setOnClickPendingIntent(R.id.choose_container, pendingIntentClick);

        Intent clickIntent2 = new Intent(context, DayListWidget.class);
        clickIntent2.setAction("com.elderex.days.tableWidgets.list_widget.DayListWidget.ACTION_TO_MAIN");
        clickIntent2.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);

        PendingIntent pendingIntentClick2 = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntentClick2 = PendingIntent.getBroadcast(context, appWidgetId, clickIntent2, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntentClick2 = PendingIntent.getBroadcast(context, appWidgetId, clickIntent2, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        remoteViews.setOnClickPendingIntent(R.id.widget_container, pendingIntentClick2);
        manager.updateAppWidget(appWidgetId, remoteViews);
    }



}
