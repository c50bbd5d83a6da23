package app.animation;

import android.view.View;

/**
 * Runs a prepared transition from one view to another.
 */
public interface AnimationListener {
    void animate(View startView, View endView);
}
