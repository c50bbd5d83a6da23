package app.home;

import com.elderex.days.main.MainActivity;

import app.guide.Guide;

/**
 * Guide of the function-menu tip: once it is done the day list (with its tips) is reloaded.
 */
public class MenuGuideListener implements Guide.OnStepListener {
    public final MainActivity activity;

    public MenuGuideListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGuideStep(Guide guide, int step) {
        activity.reloadDays();
    }
}
