package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemAppsBinding {

    public final ConstraintLayout root;

    public final MaterialButton button;

    public final Object actionButton;

    public final View divider;

    public final RoundedImageView icon;

    public final TextView size;

    public final TextView title;

    public ItemAppsBinding(ConstraintLayout root, MaterialButton button, View divider, RoundedImageView icon, ConstraintLayout unused4, TextView size, TextView title) {
        this.root = root;
        this.button = button;
        this.actionButton = button;
        this.divider = divider;
        this.icon = icon;
        this.size = size;
        this.title = title;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
