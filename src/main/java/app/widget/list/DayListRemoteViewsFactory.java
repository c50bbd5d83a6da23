package app.widget.list;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.elderex.days.R;
import com.elderex.days.database.day;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import display.DisplayUtil;

/**
 * Rows of the picture list widget: the days of the category chosen under "box_choose", each
 * with its cover (or emoji), title, day count and date. A row tap fills in "dayId" for
 * DayListWidget's ACTION_CLICK_ITEM.
 */
public class DayListRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {
    private static List<day> days;
    public final Context context;

    public DayListRemoteViewsFactory(Context context, Intent intent) {
        this.context = context;
    }

    /** Replaces the rows shown at the next data change notification. */
    public static void setDays(List<day> list) {
        days = list;
    }

    /** Loads the stored category's days when no list was handed over. */
    public static List<day> loadDays(String key) {
        String choose = MMKV.defaultMMKV().decodeString(key, "");
        if (choose.isEmpty()) {
            return new ArrayList<>();
        }
        return DisplayUtil.queryDaysByBox(Integer.parseInt(choose));
    }

    /** One row; the picture only when withPicture and the day has a cover file. */
    public static RemoteViews buildRow(Context context, day d, boolean withPicture) {
        d.initTimes();
        RemoteViews row = new RemoteViews(context.getPackageName(), R.layout.item_widget_day);
        row.setTextViewText(R.id.widget_title, d.getTitle());
        row.setTextViewText(R.id.widget_days, d.getDay_str());
        row.setTextViewText(R.id.widget_date, d.getDate_str());
        String cut = d.getPicture_cut();
        if (withPicture && cut != null && !cut.isEmpty() && new File(cut).exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 4;
            row.setImageViewBitmap(R.id.widget_picture, BitmapFactory.decodeFile(cut, options));
            row.setViewVisibility(R.id.widget_picture, View.VISIBLE);
            row.setViewVisibility(R.id.widget_emoji, View.GONE);
        } else {
            row.setTextViewText(R.id.widget_emoji, d.getEmoji());
            row.setViewVisibility(R.id.widget_picture, View.GONE);
            row.setViewVisibility(R.id.widget_emoji, View.VISIBLE);
        }
        Intent fillIn = new Intent();
        fillIn.putExtra("userDay", true);
        fillIn.putExtra("dayId", d.getId());
        fillIn.putExtra("title", d.getTitle());
        row.setOnClickFillInIntent(R.id.widget_row, fillIn);
        return row;
    }

    @Override
    public void onCreate() {
        if (days == null) {
            days = loadDays("box_choose");
        }
    }

    @Override
    public void onDataSetChanged() {
        if (days == null) {
            days = loadDays("box_choose");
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
        return buildRow(context, days.get(position), true);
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
