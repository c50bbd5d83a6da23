package snackbar;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Snackbar action that closes the snackbar and then runs the wrapped click.
 */
public final class DismissingActionListener implements View.OnClickListener {
    public final Snackbar snackbar;
    public final View.OnClickListener listener;

    public DismissingActionListener(Snackbar snackbar, View.OnClickListener listener) {
        this.snackbar = snackbar;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        snackbar.dismiss();
        listener.onClick(v);
    }
}
