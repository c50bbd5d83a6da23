package app.anim;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;

/** State of a pair of views that slide out of container once: pending until the hide has run. */
public class HideAnimState implements HideAnimTask.State {
    public static final Interpolator INTERPOLATOR = new AccelerateInterpolator();
    public boolean pending;
    public View container;
}
