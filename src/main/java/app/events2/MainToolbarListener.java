/*
 * Listener on the main screen for guide steps, spring-back progress and toolbar menu clicks. Guide
 * steps 3 and 6 put back the toolbar's menu navigation icon. Pulling the layout near the top fades
 * the header container and content out. Menu clicks are passed to the activity's handleMenuItem.
 */
package app.events2;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.elderex.days.R;
import com.elderex.days.main.MainActivity;
import com.elderex.days.myViews.springbackLaytout.SpringBackLayout;

import java.util.Objects;

import app.guide.Guide;

public final class MainToolbarListener implements Toolbar.OnMenuItemClickListener, SpringBackLayout.SpringBackListener, Guide.OnStepListener {
    public final MainActivity activity;

    public MainToolbarListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGuideStep(Guide guide, int step) {
        MainActivity mainActivity = this.activity;
        int i = MainActivity.DEFAULT_MODE;
        Objects.requireNonNull(mainActivity);
        if (step == 6 || step == 3) {
            mainActivity.binding.toolbar.setNavigationIcon(R.drawable.ic_toolbar_menu);
        }
    }

    @Override
    public void onAnimationProgress(double progress, float velocity) {
        MainActivity mainActivity = this.activity;
        int i = MainActivity.DEFAULT_MODE;
        Objects.requireNonNull(mainActivity);
        // Reacts only while moving and while scrollOffset is 50 or less.
        if (velocity != 0.0f && mainActivity.scrollOffset <= 50) {
            // Scaled by 5, so progress 0.2 gives p = 1; p values of exactly 1 and 5 are ignored.
            float p = (float) (progress * 5.0d);
            if (p != 1.0f && p != 5.0f) {
                // Beyond p = 1 both header views are fully transparent.
                if (p > 1.0f) {
                    mainActivity.binding.header.container.setAlpha(0.0f);
                    mainActivity.binding.header.content.setAlpha(0.0f);
                } else {
                    // Fade the header out as the layout is pulled
                    mainActivity.binding.header.container.setAlpha(1.0f - (1.5f * p));
                    mainActivity.binding.header.content.setAlpha(1.0f - (1.5f * p));
                }
            }
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        MainActivity mainActivity = this.activity;
        int i = MainActivity.DEFAULT_MODE;
        mainActivity.handleMenuItem(item);
        // Returning false tells the toolbar the click was not consumed.
        return false;
    }
}
