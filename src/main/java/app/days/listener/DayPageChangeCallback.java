/*
 * Keeps DayListActivity's state in step with the pager's selected page. On each selection it
 * restarts the activity's timer, if there is one, with the active views shown and the idle views
 * hidden, then stores the new position, sets currentDay and updates the indicator and colors.
 */
package app.days.listener;

import android.os.CountDownTimer;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.elderex.days.dayList.DayListActivity;

public class DayPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final DayListActivity activity;

    public DayPageChangeCallback(DayListActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // With no timer the view visibility is left as it is; cancel before start makes the
        // countdown begin again from its full length.
        CountDownTimer timer = this.activity.timer;
        if (timer != null) {
            timer.cancel();
            this.activity.timer.start();
            this.activity.binding.firstActiveView.setVisibility(View.VISIBLE);
            this.activity.binding.secondActiveView.setVisibility(View.VISIBLE);
            this.activity.binding.thirdActiveView.setVisibility(View.VISIBLE);
            this.activity.binding.fourthActiveView.setVisibility(View.VISIBLE);
            this.activity.binding.firstIdleView.setVisibility(View.INVISIBLE);
            this.activity.binding.secondIdleView.setVisibility(View.INVISIBLE);
            this.activity.binding.thirdIdleView.setVisibility(View.INVISIBLE);
            this.activity.binding.fourthIdleView.setVisibility(View.INVISIBLE);
        }
        DayListActivity activity2 = this.activity;
        activity2.position = position;
        activity2.currentPosition = position;
        // An empty days list finishes the activity before get(position) could fail.
        if (activity2.days.isEmpty()) {
            this.activity.finish();
            return;
        }
        this.activity.currentDay = this.activity.days.get(position);
        this.activity.updateIndicator();
        this.activity.updateColor();
        // no haptic feedback for the first selection
        if (this.activity.notFirstPosition) {
            this.activity.binding.fourthIdleView.performHapticFeedback(4, 2);
        } else {
            this.activity.notFirstPosition = true;
        }
    }
}
