/*
 * Bottom popup with a slider that sets the card scale in tenths. It shows the value beside the
 * slider and passes each user change to the host's changeScale.
 */
package com.elderex.days.share;

import android.content.Context;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.elderex.days.R;

import ui.ColorProvider;

import util.ScreenUtils;

public class CustomLayoutBottomDialog extends BottomPopupView {

    public Context context;
    public ScaleHost callback;

    public CustomLayoutBottomDialog(Context context, ScaleHost callback) {
        super(context);
        this.context = context;
        this.callback = callback;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.bottom_diy_cards;
    }

    @Override
    public int getMaxHeight() {
        // Caps the sheet at 85% of screen height; for example, a 2000 px screen gives 1700 px.
        return (int) (ScreenUtils.getScreenHeight(getContext()) * 0.85f);
    }

    @Override
    public void onCreate() {
        SeekBar seekBar = findViewById(R.id.seekBar);
        TextView angle = findViewById(R.id.angle);
        TextView title = findViewById(R.id.textView31);
        title.setTextColor(ColorProvider.getThemeColor());
        // Progress 0 to 10 maps to scale 0.0 to 1.0 in steps of 0.1. The stored scale is
        // multiplied by 10 and truncated, so 0.7 gives progress 7, and 0.75 would also give 7.
        seekBar.setMax(10);
        int currentValue = (int) (CardConfig.getCardScale(context) * 10.0f);
        // The progress is set before the listener is attached, so this initial value fires no
        // change callback.
        seekBar.setProgress(currentValue);
        angle.setText("缩放:" + CardConfig.getCardScale(context));

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Only changes made by the user pass this check; for example, progress 7 becomes
                // 0.7 for both the label and the host. callback must be a
                // shareActivity.ShareActivityScaleHost, or the cast throws on the first drag.
                if (b) {
                    angle.setText("数值:" + i / 10f);
                    ((shareActivity.ShareActivityScaleHost) callback).changeScale(i / 10f);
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


    /**
     * Declares no methods; the dialog reaches changeScale only by casting to
     * shareActivity.ShareActivityScaleHost.
     */
    public interface ScaleHost {

    }
}
