package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.aries.ui.view.radius.RadiusFrameLayout;

public final class ItemBottomShareCardBinding {

    public final ConstraintLayout root;

    public final RadiusFrameLayout frame;

    public final TextView title;

    public final View background;

    public final View colorView;

    public final View view29;

    public ItemBottomShareCardBinding(ConstraintLayout root, ConstraintLayout unused1, RadiusFrameLayout frame, TextView title, View background, View colorView, View view29) {
        this.root = root;
        this.frame = frame;
        this.title = title;
        this.background = background;
        this.colorView = colorView;
        this.view29 = view29;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
