package app.databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.pl.wheelview.WheelView;

public final class DialogMonthChooseBinding {

    public final ConstraintLayout root;

    public final MaterialButton buttonConfirm;

    public final ConstraintLayout newLayout;

    public final TextView title;

    public final WheelView wheelMonth;

    public final WheelView wheelYear;

    public final int variant;

    public DialogMonthChooseBinding(ConstraintLayout root, MaterialButton buttonConfirm, ConstraintLayout newLayout, TextView title, WheelView wheelMonth, WheelView wheelYear, int variant) {
        this.root = root;
        this.buttonConfirm = buttonConfirm;
        this.newLayout = newLayout;
        this.title = title;
        this.wheelMonth = wheelMonth;
        this.wheelYear = wheelYear;
        this.variant = variant;
    }
}
