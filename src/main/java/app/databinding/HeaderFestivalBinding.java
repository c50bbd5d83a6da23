package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elderex.days.R;

public final class HeaderFestivalBinding {

    public final ConstraintLayout root;

    public final int variant;

    public HeaderFestivalBinding(ConstraintLayout root, int variant) {
        this.root = root;
        this.variant = variant;
    }

    /**
     * When attachToParent is true, parent must not be null.
     */
    public static HeaderFestivalBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.header_festival, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new HeaderFestivalBinding((ConstraintLayout) root, 0);
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public View getRootView() {
        return root;
    }
}
