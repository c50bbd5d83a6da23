package databinding;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemAlbumEmptyHeaderBinding {

    public final ConstraintLayout root;

    public ItemAlbumEmptyHeaderBinding(ConstraintLayout root) {
        this.root = root;
    }
}
