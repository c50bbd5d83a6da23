package com.elderex.days.tableWidgets;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.widget.RemoteViews;

import app.widget.list.DayListRemoteViewsFactory;

import com.elderex.days.R;
import com.elderex.days.database.day;

/**
 * Single-day widget with the day's cover (bindings in MMKV "pic_widget_day"). A null day
 * (deleted) leaves the widget blank.
 */
public class PicAppWidget extends AppWidgetProvider {

    public static void updateAppWidget(Context context, AppWidgetManager manager, int appWidgetId, day d) {
        RemoteViews views = d == null ? new RemoteViews(context.getPackageName(), R.layout.item_widget_day)
                : DayListRemoteViewsFactory.buildRow(context, d, true);
        manager.updateAppWidget(appWidgetId, views);
    }
}
