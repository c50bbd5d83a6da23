package androidx.lifecycle;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A binding with a shrunk name; d holds the root layout.
 */
public final class o {

    public final Object d;

    public o(ConstraintLayout d) {
        this.d = d;
    }
}
