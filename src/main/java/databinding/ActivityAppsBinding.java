package databinding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ActivityAppsBinding {

    public final ConstraintLayout root;

    public final ImageView buttonBack;

    public final ProgressBar progressBar;

    public final RecyclerView recyclerView;

    public final TextView title;

    public final ConstraintLayout topBar;

    public ActivityAppsBinding(ConstraintLayout root, ImageView buttonBack, ProgressBar progressBar, RecyclerView recyclerView, TextView title, ConstraintLayout topBar) {
        this.root = root;
        this.buttonBack = buttonBack;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.title = title;
        this.topBar = topBar;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
