package binding;

import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elderex.days.myViews.RecyclerViewAtViewPager2;

public final class ViewBindingHolder {

    public final ConstraintLayout root;

    public final ProgressBar progressBar;

    public final RecyclerViewAtViewPager2 recyclerView;

    public final int variant;

    public ViewBindingHolder(ConstraintLayout root, ProgressBar progressBar, RecyclerViewAtViewPager2 recyclerView, int variant) {
        this.root = root;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.variant = variant;
    }
}
