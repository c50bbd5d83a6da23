/*
 * Fades the activity's title bar in as the list scrolls. It keeps a running vertical offset in the
 * activity's pendingCount and maps that offset to an alpha that reaches full opacity at threshold.
 */
package app.history;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.days.todayHistory.todayHistoryActivity;

public class TitleAlphaScrollListener extends RecyclerView.OnScrollListener {
    public final todayHistoryActivity activity;
    public final int threshold;

    public TitleAlphaScrollListener(todayHistoryActivity todayHistoryActivity, int threshold) {
        this.activity = todayHistoryActivity;
        this.threshold = threshold;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // dy is summed into shared activity state. For example, with threshold 200 and a total of
        // 50, alpha is 0.25; at 200 or more it stays capped at 1.0.
        activity.pendingCount += dy;
        float alpha;
        if (activity.pendingCount >= threshold) {
            alpha = 1.0F;
        } else {
            alpha = activity.pendingCount / (float) threshold;
        }
        activity.binding.titleLayout.setAlpha(alpha);
    }
}
