package databinding;

import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.days.myViews.springbackLaytout.SpringBackLayout;

public final class LayoutAlbumBinding {

    public final ConstraintLayout root;

    public final ConstraintLayout albumControl;

    public final ImageView buttonAdd;

    public final ImageView buttonBack6;

    public final ConstraintLayout headerLayout;

    public final ImageView imageView45;

    public final ImageView imageView46;

    public final ImageView imageView47;

    public final ImageView imageView48;

    public final ImageView imageView50;

    public final ImageView imageView60;

    public final ProgressBar progressBar;

    public final Object recyclerViewAlbum;

    public final SpringBackLayout springBackLayoutAlbum;

    public LayoutAlbumBinding(ConstraintLayout root, ConstraintLayout albumControl, ImageView buttonAdd, ImageView buttonBack6, ConstraintLayout headerLayout, ImageView imageView45, ImageView imageView46, ImageView imageView47, ImageView imageView48, ImageView imageView50, ImageView imageView60, ProgressBar progressBar, RecyclerView recyclerViewAlbum, SpringBackLayout springBackLayoutAlbum) {
        this.root = root;
        this.albumControl = albumControl;
        this.buttonAdd = buttonAdd;
        this.buttonBack6 = buttonBack6;
        this.headerLayout = headerLayout;
        this.imageView45 = imageView45;
        this.imageView46 = imageView46;
        this.imageView47 = imageView47;
        this.imageView48 = imageView48;
        this.imageView50 = imageView50;
        this.imageView60 = imageView60;
        this.progressBar = progressBar;
        this.recyclerViewAlbum = recyclerViewAlbum;
        this.springBackLayoutAlbum = springBackLayoutAlbum;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
