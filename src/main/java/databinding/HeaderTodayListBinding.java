package databinding;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The binding of header_today_list; rootView holds the root layout.
 */
public final class HeaderTodayListBinding {

    public final ConstraintLayout rootView;

    public HeaderTodayListBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }
}
