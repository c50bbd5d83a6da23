package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elderex.days.R;

public final class ItemPlaceholderBinding {

    public final ConstraintLayout root;

    public ItemPlaceholderBinding(ConstraintLayout root) {
        this.root = root;
    }

    /**
     * When attachToParent is true, parent must not be null.
     */
    public static ItemPlaceholderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_placeholder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ItemPlaceholderBinding((ConstraintLayout) root);
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
