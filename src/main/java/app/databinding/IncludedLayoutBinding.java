package app.databinding;

import android.view.View;

public final class IncludedLayoutBinding {

    public final View root;

    public IncludedLayoutBinding(View root) {
        this.root = root;
    }

    public static IncludedLayoutBinding bind(View rootView) {
        return new IncludedLayoutBinding(rootView);
    }

    public View getRootView() {
        return root;
    }
}
