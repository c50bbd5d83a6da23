/*
 * Switches the day pager's layout on click by calling changeLayout on the adapter's activity with
 * the clicked view.
 */
package app.days.listener;

import android.view.View;

import com.elderex.days.dayList.DayListActivity;

public final class LayoutToggleClickListener implements View.OnClickListener {
    public final int mode;
    public final DayListActivity.DayAdapter holder;

    public LayoutToggleClickListener(DayListActivity.DayAdapter viewHolder, int mode) {
        this.mode = mode;
        this.holder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        // Both mode values take the same path, so mode does not change what a click does.
        switch (this.mode) {
            case 0:
                holder.activity.changeLayout(view);
                return;
            default:
                holder.activity.changeLayout(view);
                return;
        }
    }
}
