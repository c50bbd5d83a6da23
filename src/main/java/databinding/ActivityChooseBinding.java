package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elderex.days.R;

public final class ActivityChooseBinding {

    public final ConstraintLayout root;

    public ActivityChooseBinding(ConstraintLayout root) {
        this.root = root;
    }

    public static ActivityChooseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must not be null.
     */
    public static ActivityChooseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_choose, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivityChooseBinding((ConstraintLayout) root);
    }
}
