// Stand-in for ColorPickerDialog's me.jfenn.colorpickerdialog.interfaces.OnColorPickedListener (JitPack only).
package me.jfenn.colorpickerdialog.interfaces;

public interface OnColorPickedListener<T> {
    void onColorPicked(T pickerView, int color);
}
