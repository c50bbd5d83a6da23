package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.upload.ViewFinder;
import com.elderex.days.R;

public final class ItemDayEmptyBinding {

    public final ConstraintLayout root;

    public final Object container;

    public ItemDayEmptyBinding(ConstraintLayout root, ConstraintLayout container) {
        this.root = root;
        this.container = container;
    }

    /**
     * Every listed id must resolve under the inflated root, or this throws a NullPointerException naming
     * the first one missing. When attachToParent is true, parent must not be null.
     */
    public static ItemDayEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_day_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id;
        missingId: {
            id = R.id.container;
            ConstraintLayout container = (ConstraintLayout) ViewFinder.findChildViewById(root, id);
            if (container == null) {
                break missingId;
            }

            return new ItemDayEmptyBinding((ConstraintLayout) root, container);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
