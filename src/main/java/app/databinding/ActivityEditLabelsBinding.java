package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ActivityEditLabelsBinding {

    public final ConstraintLayout root;

    public final ImageView buttonBack;

    public final ImageView buttonBack5;

    public final RecyclerView labelList;

    public final TextView title;

    public final ConstraintLayout topbar;

    public ActivityEditLabelsBinding(ConstraintLayout root, ImageView buttonBack, ImageView buttonBack5, RecyclerView labelList, ConstraintLayout unused4, TextView title, ConstraintLayout topbar) {
        this.root = root;
        this.buttonBack = buttonBack;
        this.buttonBack5 = buttonBack5;
        this.labelList = labelList;
        this.title = title;
        this.topbar = topbar;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
