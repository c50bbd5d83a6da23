package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class TextBrowseBinding {

    public final ConstraintLayout root;

    public final Object contentText;

    public final ConstraintLayout itemDelete;

    public final LinearLayout linearLayout3;

    public final Toolbar toolBar;

    public final int variant;

    public TextBrowseBinding(ConstraintLayout root, TextView contentText, ConstraintLayout itemDelete, LinearLayout linearLayout3, ConstraintLayout unused4, Toolbar toolBar, int variant) {
        this.root = root;
        this.contentText = contentText;
        this.itemDelete = itemDelete;
        this.linearLayout3 = linearLayout3;
        this.toolBar = toolBar;
        this.variant = variant;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
