package boxbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.upload.ViewFinder;
import com.elderex.days.R;

public final class ItemBoxBinding {

    public final ConstraintLayout root;

    public final Object cover;

    public final Object defaultCover;

    public final Object info;

    public final Object itemLayout;

    public final Object name;

    public ItemBoxBinding(ConstraintLayout root, ImageView cover, ImageView defaultCover, TextView info, ConstraintLayout itemLayout, TextView name) {
        this.root = root;
        this.cover = cover;
        this.defaultCover = defaultCover;
        this.info = info;
        this.itemLayout = itemLayout;
        this.name = name;
    }

    /**
     * Every listed id must resolve under the inflated root, or this throws a NullPointerException naming
     * the first one missing. When attachToParent is true, parent must not be null.
     */
    public static ItemBoxBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_box, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id;
        missingId: {
            id = R.id.cover;
            ImageView cover = (ImageView) ViewFinder.findChildViewById(root, id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.default_cover;
            ImageView defaultCover = (ImageView) ViewFinder.findChildViewById(root, id);
            if (defaultCover == null) {
                break missingId;
            }

            id = R.id.info;
            TextView info = (TextView) ViewFinder.findChildViewById(root, id);
            if (info == null) {
                break missingId;
            }

            id = R.id.item_layout;
            ConstraintLayout itemLayout = (ConstraintLayout) ViewFinder.findChildViewById(root, id);
            if (itemLayout == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = (TextView) ViewFinder.findChildViewById(root, id);
            if (name == null) {
                break missingId;
            }

            return new ItemBoxBinding((ConstraintLayout) root, cover, defaultCover, info, itemLayout, name);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
