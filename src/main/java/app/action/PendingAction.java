package app.action;

import android.app.Activity;
import android.view.View;

/**
 * A step kept until the permission dialog is answered: it then sets the view to the given
 * visibility (e.g. View.INVISIBLE to close the welcome guide).
 */
public class PendingAction implements Runnable, app.click2.DialogHolder.DialogListener {
    public final Activity activity;
    public final View view;
    public final int visibility;

    public PendingAction(Activity activity, View view, int visibility) {
        this.activity = activity;
        this.view = view;
        this.visibility = visibility;
    }

    @Override
    public void run() {
        view.setVisibility(visibility);
    }
}
