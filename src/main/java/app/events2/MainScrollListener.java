/*
 * Listener on the main screen for three callbacks: a launch result, spring-back progress and
 * toolbar menu clicks. A result clears the add-day busy flag and refreshes the days only when an
 * Intent comes back. Spring-back progress moves the header's height between collapsedHeight and
 * collapsedHeight plus heightRange and fades the expanded content to match. Menu clicks are passed
 * to the activity's handleMenuItem.
 */
package app.events2;

import android.content.Intent;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elderex.days.main.MainActivity;
import com.elderex.days.myViews.springbackLaytout.SpringBackLayout;

import java.util.Objects;

import app.activityresult.LaunchCallback;

public final class MainScrollListener implements LaunchCallback, Toolbar.OnMenuItemClickListener, SpringBackLayout.SpringBackListener {
    public final MainActivity activity;

    public MainScrollListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object actionType, Object result) {
        MainActivity mainActivity = this.activity;
        Integer i = (Integer) actionType;
        Intent intent = (Intent) result;
        // Cleared whether or not data came back, including when the result Intent is null.
        mainActivity.addDayBusy = false;
        if (intent != null) {
            mainActivity.refreshDays();
        }
    }

    @Override
    public void onAnimationProgress(double progress, float velocity) {
        MainActivity mainActivity = this.activity;
        int i = MainActivity.DEFAULT_MODE;
        Objects.requireNonNull(mainActivity);
        // Reacts only while moving, within 50 of the top, and only when the header may collapse.
        if (velocity != 0.0f && mainActivity.scrollDistance <= 50 && mainActivity.collapsible) {
            // Progress is scaled by 5, so progress 0.2 gives p = 1; p values of exactly 1 and 5
            // are ignored.
            float p = (float) (progress * 5.0d);
            if (p != 1.0f && p != 5.0f) {
                // Beyond p = 1 the header is held at its collapsed height and the expanded content
                // is fully hidden.
                if (p > 1.0f) {
                    ViewGroup.MarginLayoutParams lp = (ConstraintLayout.LayoutParams) mainActivity.binding.resizableHeader.getLayoutParams();
                    lp.height = mainActivity.collapsedHeight;
                    mainActivity.binding.resizableHeader.setLayoutParams(lp);
                    mainActivity.binding.expandedContent.setAlpha(0.0f);
                } else {
                    // Grow the header back towards its full height while fading the content in
                    ViewGroup.MarginLayoutParams lp2 = (ConstraintLayout.LayoutParams) mainActivity.binding.resizableHeader.getLayoutParams();
                    // With collapsedHeight 200, heightRange 300 and p = 0.4, this gives 200 +
                    // (int)(0.6 * 300) = 380, and the content alpha becomes 0.6.
                    int newHeight = mainActivity.collapsedHeight + ((int) ((1.0f - p) * mainActivity.heightRange));
                    // A computed height of 0 or 1 px is replaced with -5 before it is applied.
                    if (newHeight == 1 || newHeight == 0) {
                        newHeight = -5;
                    }
                    lp2.height = newHeight;
                    mainActivity.binding.expandedContent.setAlpha(1.0f - p);
                    mainActivity.binding.resizableHeader.setLayoutParams(lp2);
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
