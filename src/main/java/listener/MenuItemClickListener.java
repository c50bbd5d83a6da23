package listener;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.elderex.days.R;
import com.elderex.days.dayControll.addDayActivity;

/**
 * 公历/农历 menu of the add/edit day screen.
 */
public class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final addDayActivity activity;
    public final int kind;

    public MenuItemClickListener(addDayActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        activity.day.setLunnerDate(item.getItemId() == R.id.lunar);
        activity.updateDateText();
        return true;
    }
}
