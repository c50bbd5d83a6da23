package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemAlbumEmptyBinding {

    public final ConstraintLayout root;

    public final ConstraintLayout container;

    public final ImageView imageView30;

    public final TextView textView13;

    public final int variant;

    public ItemAlbumEmptyBinding(ConstraintLayout root, ConstraintLayout container, ImageView imageView30, TextView textView13, int variant) {
        this.root = root;
        this.container = container;
        this.imageView30 = imageView30;
        this.textView13 = textView13;
        this.variant = variant;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
