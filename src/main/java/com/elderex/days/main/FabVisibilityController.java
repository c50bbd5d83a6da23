/*
 * Shows or hides the activity's floating action button, checking isShown first so show or hide is
 * called only when the button is in the other state.
 */
package com.elderex.days.main;

/**
 * FAB visibility controller used by MainActivity scroll listeners.
 */
public class FabVisibilityController implements MainActivity.ScrollCallback {
    public final MainActivity activity;

    public FabVisibilityController(MainActivity activity) {
        this.activity = activity;
    }

    public void hideFab() {
        if (activity.binding.fab.isShown()) {
            activity.binding.fab.hide();
        }
    }

    public void showFab() {
        if (!activity.binding.fab.isShown()) {
            activity.binding.fab.show();
        }
    }
}
