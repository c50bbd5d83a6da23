package androidx.fragment.app;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A title row binding with shrunk names: a is the row, b its title and c the divider.
 */
public final class g0_2 {

    public final Object a;

    public final Object b;

    public final Object c;

    public g0_2(LinearLayout a, TextView b, View c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
