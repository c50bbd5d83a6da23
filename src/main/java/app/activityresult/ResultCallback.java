package app.activityresult;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.elderex.days.dayControll.addDayActivity;
import com.elderex.days.database.day;
import com.elderex.days.main.MainActivity;

import java.util.Calendar;
import java.util.Date;

import w2.DatePickListener;

/**
 * Result callbacks by (target, kind): 0 the emoji chosen for addDayActivity; 1 the end date picked
 * in addDayActivity, or, for MainActivity.AlbumAdapter, the return from the album screen.
 * Subclasses handle the tips of the main screen.
 */
public class ResultCallback implements LaunchCallback<Object, Object>, ActivityResultCallback<ActivityResult>, DatePickListener {
    public final Object target;
    public final int kind;

    public ResultCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onResult(Object resultCode, Object data) {
        Intent intent = (Intent) data;
        if (kind == 0 && intent != null) {
            addDayActivity activity = (addDayActivity) target;
            String emoji = intent.getStringExtra("emoji");
            activity.emojiChanged = true;
            activity.day.setEmoji(emoji);
            activity.binding.emojiText.setText(emoji);
        } else if (target instanceof MainActivity.AlbumAdapter) {
            ((MainActivity.AlbumAdapter) target).activity.loadAlbums();
        }
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        onResult(result.getResultCode(), result.getData());
    }

    /**
     * A countdown needs a date from today on, a birthday or anniversary one up to today.
     */
    @Override
    public void onDatePicked(Date date, View view) {
        addDayActivity activity = (addDayActivity) target;
        day day = activity.day;
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        boolean countdown = "0".equals(day.getType());
        if (countdown && c.before(today) || !countdown && date.getTime() > System.currentTimeMillis()) {
            activity.showDateError(!countdown);
            return;
        }
        int y = c.get(Calendar.YEAR), m = c.get(Calendar.MONTH), d = c.get(Calendar.DAY_OF_MONTH);
        // The picker shows solar days: a lunar day stores the lunar date of the picked day.
        if (day.isLunnerDate()) {
            int[] ymd = lunar.LunarCalendar.toLunar(y, m + 1, d);
            day.setLunnerDate(String.format("%04d%02d%02d", ymd[0], Math.abs(ymd[1]), ymd[2]));
        }
        activity.setEndTimeValue(y, m, d, date.getTime());
    }
}
