package binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The included error layout (layout_state_error): its root and its retry button. BindingHolder
 * fills it.
 */
public class StateViewBinding {

    public ConstraintLayout layout;

    public View retryButton;
}
