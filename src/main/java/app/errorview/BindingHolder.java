package app.errorview;

import android.view.View;

public final class BindingHolder {

    public final View root;

    public BindingHolder(View root) {
        this.root = root;
    }

    public static BindingHolder bind(View rootView) {
        return new BindingHolder(rootView);
    }
}
