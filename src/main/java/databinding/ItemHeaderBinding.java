package databinding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemHeaderBinding {

    public final ConstraintLayout root;

    public final ImageView buttonCheck;

    public final ImageView img;

    public final ConstraintLayout itemLayout;

    public ItemHeaderBinding(ConstraintLayout root, ImageView buttonCheck, ImageView img, ConstraintLayout itemLayout) {
        this.root = root;
        this.buttonCheck = buttonCheck;
        this.img = img;
        this.itemLayout = itemLayout;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
