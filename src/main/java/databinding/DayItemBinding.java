package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class DayItemBinding {

    public final ConstraintLayout root;

    public final Object picture;

    public final ImageView imageView40;

    public final ConstraintLayout actionView;

    public final ConstraintLayout layoutContent;

    public final ConstraintLayout layoutStar;

    public final Object starBackground;

    public DayItemBinding(ConstraintLayout root, ImageView picture, ImageView imageView40, ConstraintLayout actionView, ConstraintLayout layoutContent, ConstraintLayout layoutStar, View starBackground) {
        this.root = root;
        this.picture = picture;
        this.imageView40 = imageView40;
        this.actionView = actionView;
        this.layoutContent = layoutContent;
        this.layoutStar = layoutStar;
        this.starBackground = starBackground;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
