// Stand-in for ColorPickerDialog's me.jfenn.colorpickerdialog.dialogs.ColorPickerDialog (JitPack only): a
// dialog with a preview, the chosen picker views and OK/cancel; OK hands the colour to the listener.
package me.jfenn.colorpickerdialog.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import me.jfenn.colorpickerdialog.interfaces.OnColorPickedListener;
import me.jfenn.colorpickerdialog.views.picker.PickerView;
import me.jfenn.colorpickerdialog.views.picker.RGBPickerView;

public class ColorPickerDialog extends DialogFragment {
    private Class<? extends PickerView>[] pickers;
    private OnColorPickedListener<ColorPickerDialog> listener;
    private int theme;
    private int color = Color.BLACK;

    @SafeVarargs
    public final ColorPickerDialog withPickers(Class<? extends PickerView>... pickers) {
        this.pickers = pickers;
        return this;
    }

    @SuppressWarnings("unchecked")
    public ColorPickerDialog withListener(OnColorPickedListener listener) {
        this.listener = listener;
        return this;
    }

    public ColorPickerDialog withTheme(int theme) {
        this.theme = theme;
        return this;
    }

    public ColorPickerDialog withColor(int color) {
        this.color = color;
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ContextThemeWrapper context = new ContextThemeWrapper(requireContext(), theme != 0 ? theme : android.R.style.Theme_DeviceDefault_Light_Dialog);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, 0);
        View preview = new View(context);
        preview.setBackgroundColor(color);
        layout.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, pad * 3));
        Class<? extends PickerView>[] classes = pickers;
        if (classes == null || classes.length == 0) {
            classes = new Class[]{RGBPickerView.class};
        }
        for (Class<? extends PickerView> cls : classes) {
            PickerView picker;
            try {
                picker = cls.getConstructor(android.content.Context.class).newInstance(context);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            picker.setColor(color);
            picker.setListener(c -> {
                color = c;
                preview.setBackgroundColor(c);
            });
            layout.addView(picker);
        }
        return new AlertDialog.Builder(context)
                .setView(layout)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    if (listener != null) {
                        listener.onColorPicked(this, color);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
