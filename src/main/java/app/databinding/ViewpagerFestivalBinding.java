package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ViewpagerFestivalBinding {

    public final ConstraintLayout rootView;

    public final View background;

    public final ImageView bg;

    public final TextView date;

    public final ImageView icon;

    public final TextView introduction;

    public final TextView title;

    public final View view46;

    public ViewpagerFestivalBinding(ConstraintLayout rootView, View background, ImageView bg, TextView date, ImageView icon, TextView introduction, ConstraintLayout unused6, TextView title, View view46) {
        this.rootView = rootView;
        this.background = background;
        this.bg = bg;
        this.date = date;
        this.icon = icon;
        this.introduction = introduction;
        this.title = title;
        this.view46 = view46;
    }
}
