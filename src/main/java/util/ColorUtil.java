package util;

import android.content.Context;
import android.content.res.TypedArray;

import app.sync.SyncUtils;
import app.sync.TaskRunner;
import app.widget.WidgetUpdateTask;
import app.widget.listnopic.DayListNoPicRemoteViewsFactory;

import com.elderex.days.application;
import com.elderex.days.database.day;

/** Theme attribute colours, guarded clicks and deleting a day. */
public class ColorUtil {
    private static long lastClickTime;

    /** The colour the context's theme gives attr, or defaultColor when it gives none. */
    public static int getAttrColor(Context context, int attr, int defaultColor) {
        TypedArray array = context.obtainStyledAttributes(new int[]{attr});
        int color = array.getColor(0, defaultColor);
        array.recycle();
        return color;
    }

    /** True for a second click within 500 ms of the last one. */
    public static boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < 500L;
        lastClickTime = now;
        return fast;
    }

    /** Deletes the day's row, queues the remote delete (with its picture) and refreshes the list widgets. */
    public static void delete(day day) {
        day.delete();
        SyncUtils.queueDeleteDay(String.valueOf(day.getCreateTime()), day.getPicture());
        // the list widgets reload their rows as on their own update (DayListWidget, DayListNoPicWidget)
        new WidgetUpdateTask(application.context, 0).run();
        DayListNoPicRemoteViewsFactory.setDays(null);
        new TaskRunner(application.context, 8).run();
    }
}
