package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemBoxBinding {

    public final ConstraintLayout root;

    public final View dividerBottom;

    public final ImageView icon;

    public final ImageView icon2;

    public final Object itemLayout;

    public final TextView title;

    public final int variant;

    public ItemBoxBinding(ConstraintLayout root, View dividerBottom, ImageView icon, ImageView icon2, ConstraintLayout itemLayout, TextView title, int variant) {
        this.root = root;
        this.dividerBottom = dividerBottom;
        this.icon = icon;
        this.icon2 = icon2;
        this.itemLayout = itemLayout;
        this.title = title;
        this.variant = variant;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
