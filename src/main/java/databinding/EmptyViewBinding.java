package databinding;

import android.view.View;

public final class EmptyViewBinding {

    public final View root;

    public EmptyViewBinding(View root) {
        this.root = root;
    }

    public static EmptyViewBinding bind(View rootView) {
        return new EmptyViewBinding(rootView);
    }

    public View getRoot() {
        return root;
    }
}
