/*
 * Drives the cover-mask opacity preview in DiyFunctionsActivity. While the user drags, progress is
 * applied as alpha, shown in two labels and saved under header_cover_percent. When the drag ends,
 * a broadcast with action code 11 and intent action MainActivity tells receivers to reload.
 */
package listener;

import android.content.Intent;
import android.widget.SeekBar;

import com.elderex.days.setting.DIY.DiyFunctionsActivity;
import com.tencent.mmkv.MMKV;

public class SeekBarListener implements SeekBar.OnSeekBarChangeListener{
    public final DiyFunctionsActivity activity;
    public SeekBarListener(DiyFunctionsActivity activity){
        this.activity=activity;
    }
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // Progress becomes alpha by dividing by 100, so 40 gives 0.4. Changes made from code
            // are ignored, so setting progress in code neither saves nor redraws.
            float alpha = progress / 100f;
            activity.binding.coverMask.setAlpha(alpha);
            activity.binding.coverAlphaText.setText("封面罩层透明度:" + progress + "%");
            MMKV.defaultMMKV().encode("header_cover_percent", progress);
            activity.binding.previewText.setText(progress + "%");
        }
    }
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Sent once per drag rather than once per step, whatever the value of fromUser.
        Intent intent = new Intent();
        intent.putExtra("action", 11);
        intent.setAction("MainActivity");
        activity.sendBroadcast(intent);
    }
}
