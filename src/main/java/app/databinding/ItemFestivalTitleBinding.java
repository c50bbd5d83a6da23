package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemFestivalTitleBinding {

    public final ConstraintLayout rootView;

    public final TextView content;

    public final View dividerBottom;

    public final View dividerTop;

    public final TextView title;

    public ItemFestivalTitleBinding(ConstraintLayout rootView, TextView content, View dividerBottom, View dividerTop, TextView title) {
        this.rootView = rootView;
        this.content = content;
        this.dividerBottom = dividerBottom;
        this.dividerTop = dividerTop;
        this.title = title;
    }
}
