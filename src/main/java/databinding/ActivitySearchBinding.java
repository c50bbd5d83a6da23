package databinding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.days.myViews.springbackLaytout.SpringBackLayout;

public final class ActivitySearchBinding {

    public final ConstraintLayout rootLayout;

    public final EmptyViewBinding emptyHeader;

    public final EditText keywordInput;

    public final ProgressBar loadingBar;

    public final ImageView imageView27;

    public final ImageView imageView57;

    public final ImageView clearButton;

    public final RecyclerView recyclerView;

    public final SpringBackLayout scrollView;

    public final ConstraintLayout topLayout;

    public ActivitySearchBinding(ConstraintLayout rootLayout, EmptyViewBinding emptyHeader, EditText keywordInput, ProgressBar loadingBar, ImageView imageView27, ImageView imageView57, ImageView clearButton, RecyclerView recyclerView, SpringBackLayout scrollView, ConstraintLayout topLayout) {
        this.rootLayout = rootLayout;
        this.emptyHeader = emptyHeader;
        this.keywordInput = keywordInput;
        this.loadingBar = loadingBar;
        this.imageView27 = imageView27;
        this.imageView57 = imageView57;
        this.clearButton = clearButton;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.topLayout = topLayout;
    }
}
