package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ActivityEmailBinding {

    public final ConstraintLayout root;

    public final ConstraintLayout container;

    public final ConstraintLayout revealView;

    public final ImageView bg;

    public final ImageView buttonBack;

    public final TextView textView71;

    public final TextView textView72;

    public final View view32;

    public final View progressView;

    public ActivityEmailBinding(ConstraintLayout root, ImageView bg, ImageView buttonBack, ConstraintLayout unused3, TextView textView71, TextView textView72, View view32) {
        this.root = root;
        this.container = root;
        this.revealView = root;
        this.bg = bg;
        this.buttonBack = buttonBack;
        this.textView71 = textView71;
        this.textView72 = textView72;
        this.view32 = view32;
        this.progressView = view32;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
