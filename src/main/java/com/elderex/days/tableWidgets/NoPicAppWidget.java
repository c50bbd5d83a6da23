package com.elderex.days.tableWidgets;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.widget.RemoteViews;

import app.widget.list.DayListRemoteViewsFactory;

import com.elderex.days.R;
import com.elderex.days.database.day;

/**
 * Single-day widget without picture (bindings in MMKV "no_pic_widget_day"). A null day (deleted)
 * leaves the widget blank.
 */
public class NoPicAppWidget extends AppWidgetProvider {

    public static void updateAppWidget(Context context, AppWidgetManager manager, int appWidgetId, day d) {
        RemoteViews views = d == null ? new RemoteViews(context.getPackageName(), R.layout.item_widget_day)
                : DayListRemoteViewsFactory.buildRow(context, d, false);
        manager.updateAppWidget(appWidgetId, views);
    }

    public static void updateWidget(Context context, AppWidgetManager manager, int appWidgetId, day d) {
        updateAppWidget(context, manager, appWidgetId, d);
    }
}
