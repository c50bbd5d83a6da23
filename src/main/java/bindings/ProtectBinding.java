package bindings;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.gesturelock.GestureUnlock;
import com.google.android.material.button.MaterialButton;

public final class ProtectBinding {

    public final Object root;

    public final ImageView buttonBack;

    public final MaterialButton buttonClose;

    public final MaterialButton buttonLock;

    public final ImageView icon;

    public final TextView info;

    public final TextView info2;

    public final LinearLayout linearLayout;

    public final Object gestureUnlock;

    public final TextView textView74;

    public final int variant;

    public ProtectBinding(ConstraintLayout root, ImageView buttonBack, MaterialButton buttonClose, MaterialButton buttonLock, ImageView icon, TextView info, TextView info2, LinearLayout linearLayout, GestureUnlock gestureUnlock, TextView textView74, int variant) {
        this.root = root;
        this.buttonBack = buttonBack;
        this.buttonClose = buttonClose;
        this.buttonLock = buttonLock;
        this.icon = icon;
        this.info = info;
        this.info2 = info2;
        this.linearLayout = linearLayout;
        this.gestureUnlock = gestureUnlock;
        this.textView74 = textView74;
        this.variant = variant;
    }
}
