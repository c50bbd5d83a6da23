package app.gallery.handlers;

import android.view.View;

/**
 * Takes a click without acting, so the row under the view does not get it.
 */
public final class EmptyClickListener implements View.OnClickListener {
    public static final EmptyClickListener INSTANCE = new EmptyClickListener();

    private EmptyClickListener() {
    }

    @Override
    public void onClick(View v) {
    }
}
