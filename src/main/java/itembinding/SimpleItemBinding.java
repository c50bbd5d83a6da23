package itembinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elderex.days.R;

public final class SimpleItemBinding {

    public final ViewGroup root;

    public final Object content;

    public final int variant;

    public SimpleItemBinding(ViewGroup root, Object content, int variant) {
        this.root = root;
        this.content = content;
        this.variant = variant;
    }

    /**
     * When attachToParent is true, parent must not be null.
     */
    public static SimpleItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_day_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new SimpleItemBinding((ViewGroup) root, root.findViewById(R.id.title), 0);
    }
}
