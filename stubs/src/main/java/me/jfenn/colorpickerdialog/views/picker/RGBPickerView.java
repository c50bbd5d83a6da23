// Stand-in for ColorPickerDialog's me.jfenn.colorpickerdialog.views.picker.RGBPickerView (JitPack only): red,
// green and blue sliders.
package me.jfenn.colorpickerdialog.views.picker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class RGBPickerView extends PickerView implements SeekBar.OnSeekBarChangeListener {
    private final SeekBar red;
    private final SeekBar green;
    private final SeekBar blue;

    public RGBPickerView(Context context) {
        this(context, null);
    }

    public RGBPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        red = slider(context, Color.RED);
        green = slider(context, Color.GREEN);
        blue = slider(context, Color.BLUE);
    }

    private SeekBar slider(Context context, int tint) {
        SeekBar bar = new SeekBar(context);
        bar.setMax(255);
        bar.setOnSeekBarChangeListener(this);
        bar.getProgressDrawable().setTint(tint);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return bar;
    }

    @Override
    public int getColor() {
        return Color.rgb(red.getProgress(), green.getProgress(), blue.getProgress());
    }

    @Override
    public void setColor(int color) {
        red.setProgress(Color.red(color));
        green.setProgress(Color.green(color));
        blue.setProgress(Color.blue(color));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (listener != null) {
            listener.onColorChanged(getColor());
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
