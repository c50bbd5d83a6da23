package app.timelapse;

import com.elderex.days.timeLapses.timeLapsesActivity;

/**
 * One tick of the life progress screen: the share of 85 years passed on the bar and (from the exact
 * ratio, as the float moves too little per second) on its label; the share of 100 years on the age ticker.
 */
public class TimeLapseUpdate implements Runnable {
    public final timeLapsesActivity activity;
    public final double ratio100;
    public final float percent;
    public final double ratio85;

    public TimeLapseUpdate(timeLapsesActivity activity, double ratio100, float percent, double ratio85) {
        this.activity = activity;
        this.ratio100 = ratio100;
        this.percent = percent;
        this.ratio85 = ratio85;
    }

    @Override
    public void run() {
        activity.binding.progressBarYear.setProgress(percent);
        activity.binding.tvLifePassPer.setText(activity.decimalFormat.format(ratio85 * 100) + "%");
        activity.binding.tvAge.setText(activity.decimalFormat.format(ratio100 * 100));
    }
}
