package app.home;

import com.elderex.days.main.MainActivity;

import app.activityresult.ResultCallback;
import app.guide.Guide;

/**
 * Main-screen tip: after its screen returns, or its guide ends, the day list is reloaded.
 */
public class TipCallback extends ResultCallback implements Guide.OnStepListener {

    public TipCallback(MainActivity.DayAdapter adapter) {
        super(adapter, 0);
    }

    @Override
    public void onResult(Object resultCode, Object data) {
        ((MainActivity.DayAdapter) target).activity.reloadDays();
    }

    @Override
    public void onGuideStep(Guide guide, int step) {
        ((MainActivity.DayAdapter) target).activity.reloadDays();
    }
}
