package app.databinding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.errorview.BindingHolder;
import com.elderex.days.myViews.RecyclerViewAtViewPager2;

public final class ActivityFestivalsBinding {

    public final ConstraintLayout root;

    public final ImageView buttonBack2;

    public final ProgressBar icLoad;

    public final ImageView imageView53;

    public final BindingHolder layoutError;

    public final RecyclerViewAtViewPager2 recyclerView;

    public final TextView typeLabel;

    public final ConstraintLayout topbar;

    public ActivityFestivalsBinding(ConstraintLayout root, ImageView buttonBack2, ProgressBar icLoad, ImageView imageView53, BindingHolder layoutError, RecyclerViewAtViewPager2 recyclerView, TextView typeLabel, ConstraintLayout topbar) {
        this.root = root;
        this.buttonBack2 = buttonBack2;
        this.icLoad = icLoad;
        this.imageView53 = imageView53;
        this.layoutError = layoutError;
        this.recyclerView = recyclerView;
        this.typeLabel = typeLabel;
        this.topbar = topbar;
    }
}
