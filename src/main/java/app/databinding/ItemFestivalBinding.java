package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemFestivalBinding {

    public final ConstraintLayout root;

    public final Object content;

    public final TextView date;

    public final Object time;

    public final View dividerBottom;

    public final View dividerTop;

    public final ImageView icon;

    public final ConstraintLayout clickArea;

    public final TextView title;

    public final View view40;

    public ItemFestivalBinding(ConstraintLayout root, TextView content, TextView date, TextView time, View dividerBottom, View dividerTop, ImageView icon, ConstraintLayout clickArea, TextView title, View view40) {
        this.root = root;
        this.content = content;
        this.date = date;
        this.time = time;
        this.dividerBottom = dividerBottom;
        this.dividerTop = dividerTop;
        this.icon = icon;
        this.clickArea = clickArea;
        this.title = title;
        this.view40 = view40;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
