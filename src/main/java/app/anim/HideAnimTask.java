package app.anim;

import android.view.View;

/**
 * A queued fade-out of two views (first and second) for one hide state; cancelled tasks do
 * nothing.
 */
public class HideAnimTask {
    public boolean cancelled;
    public State state;
    public View first;
    public View second;

    public interface State {
    }
}
