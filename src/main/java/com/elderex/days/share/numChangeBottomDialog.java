/*
 * Bottom popup with a SeekBar for choosing an integer up to max. The constructor stores the range,
 * starting value, title and listener, and onCreate applies them to the views. Each user drag
 * updates the "数值:" label and reports the value to the listener.
 */
package com.elderex.days.share;

import android.content.Context;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.elderex.days.R;

import util.ScreenUtils;

public class numChangeBottomDialog extends BottomPopupView {

    /**
     * Holds the last user-dragged value, which can be 0, while the listener is never given 0.
     */
    public int progress;
    public int max;
    public String title;
    public OnValueChangedListener listener;

    //值变化监听器
    public interface OnValueChangedListener {
        void onValueChanged(int value);
    }

    public numChangeBottomDialog(Context context, int max, int progress, String title, OnValueChangedListener onValueChangedListener) {
        super(context);
        listener = onValueChangedListener;
        this.progress = progress;
        this.max = max;
        this.title = title;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.bottom_angle_change;
    }

    @Override
    public int getMaxHeight() {
        // Caps the popup at 85% of screen height, so a 2400-pixel screen allows 2040.
        return (int) (ScreenUtils.getScreenHeight(getContext()) * 0.85f);
    }

    @Override
    public void onCreate() {
        SeekBar seekBar = findViewById(R.id.seekBar);
        TextView title = findViewById(R.id.title);
        final TextView angle = findViewById(R.id.angle);
        seekBar.setMax(max);
        // setMax runs first because SeekBar clamps progress to its current max, which is 100 by
        // default.
        seekBar.setProgress(progress);
        angle.setText("数值:" + progress);
        title.setText(this.title);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
                // The programmatic setProgress in onCreate arrives with fromUser false, so it
                // neither updates the label nor calls the listener.
                if (fromUser) {
                    progress = value;
                    angle.setText(app.util.Outlined.builder("数值:").append(progress).toString());

                    // A value of 0 is reported as 1 while the label still shows 0. The listener
                    // must not be null.
                    listener.onValueChanged(progress == 0 ? 1 : progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }
}
