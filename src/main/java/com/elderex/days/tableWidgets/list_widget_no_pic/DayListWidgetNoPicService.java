/*
 * Supplies the rows of the no-picture day-list widget by creating a DayListNoPicRemoteViewsFactory
 * for each intent from DayListNoPicWidget.buildListViews.
 */
package com.elderex.days.tableWidgets.list_widget_no_pic;

import android.content.Intent;
import android.widget.RemoteViewsService;

import app.widget.listnopic.DayListNoPicRemoteViewsFactory;

public class DayListWidgetNoPicService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new DayListNoPicRemoteViewsFactory(this, intent);
    }

}
