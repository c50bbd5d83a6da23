package app.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;

import app.widget.list.DayListRemoteViewsFactory;

import com.elderex.days.R;
import com.elderex.days.todayHistory.todayHistoryActivity;
import com.tencent.mmkv.MMKV;

/**
 * Kind 0 reloads the picture list widget's days from its stored category and redraws the list;
 * kind 1 lets a todayHistoryActivity take item clicks again after a link tap.
 */
public class WidgetUpdateTask implements Runnable {
    public final Context context;
    public final int kind;

    public WidgetUpdateTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            ((todayHistoryActivity) context).active = true;
            return;
        }
        int widgetId = MMKV.defaultMMKV().decodeInt("day_list_widget", -1);
        if (widgetId != -1 && !MMKV.defaultMMKV().decodeString("box_choose", "").equals("")) {
            DayListRemoteViewsFactory.setDays(DayListRemoteViewsFactory.loadDays("box_choose"));
            AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(widgetId, R.id.list_view);
        }
    }
}
