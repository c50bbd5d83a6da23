package app.widget.listnopic;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import app.widget.list.DayListRemoteViewsFactory;

import com.elderex.days.database.day;

import java.util.List;

/**
 * Rows of the list widget without pictures: the days of the category chosen under
 * "box_choose_no_pic", drawn like the picture widget's rows but with the emoji only.
 */
public class DayListNoPicRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {
    private static List<day> days;
    public static String boxLabel;
    public final Context context;

    public DayListNoPicRemoteViewsFactory(Context context, Intent intent) {
        this.context = context;
    }

    public static void setDays(List<day> list) {
        days = list;
    }

    public static void setBoxLabel(String label) {
        boxLabel = label;
    }

    @Override
    public void onCreate() {
        if (days == null) {
            days = DayListRemoteViewsFactory.loadDays("box_choose_no_pic");
        }
    }

    @Override
    public void onDataSetChanged() {
        if (days == null) {
            days = DayListRemoteViewsFactory.loadDays("box_choose_no_pic");
        }
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public int getCount() {
        return days == null ? 0 : days.size();
    }

    @Override
    public RemoteViews getViewAt(int position) {
        return DayListRemoteViewsFactory.buildRow(context, days.get(position), false);
    }

    @Override
    public RemoteViews getLoadingView() {
        return null;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }
}
