// Stand-in for ColorPickerDialog's me.jfenn.colorpickerdialog.views.picker.PickerView (JitPack only): a view
// that edits one colour.
package me.jfenn.colorpickerdialog.views.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public abstract class PickerView extends LinearLayout {
    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    OnColorChangedListener listener;

    public PickerView(Context context) {
        super(context);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract int getColor();

    public abstract void setColor(int color);

    public void setListener(OnColorChangedListener listener) {
        this.listener = listener;
    }
}
