/*
 * Provides the list contents of the picture day-list widget: each binding gets a new
 * DayListRemoteViewsFactory built from the intent set in DayListWidget.buildListViews.
 */
package com.elderex.days.tableWidgets.list_widget;

import android.content.Intent;
import android.widget.RemoteViewsService;

import app.widget.list.DayListRemoteViewsFactory;

public class DayListWidgetService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new DayListRemoteViewsFactory(this, intent);
    }

}
