package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The binding of header_today_list_title: rootView is the row, title its title and divider the divider.
 */
public final class HeaderTodayListTitleBinding {

    public final LinearLayout rootView;

    public final TextView title;

    public final View divider;

    public HeaderTodayListTitleBinding(LinearLayout rootView, TextView title, View divider) {
        this.rootView = rootView;
        this.title = title;
        this.divider = divider;
    }
}
