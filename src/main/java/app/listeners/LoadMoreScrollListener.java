/*
 * Base scroll listener that calls onLoadMore when the list comes to rest with its last item fully
 * visible after a downward scroll. onScrolled records the scroll direction, and
 * onScrollStateChanged checks it once scrolling goes idle.
 */
package app.listeners;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LoadMoreScrollListener extends RecyclerView.OnScrollListener {


    public boolean scrolledDown = false;


    public abstract void onLoadMore();

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // The cast needs a LinearLayoutManager or a subclass of it; any other layout manager
        // throws ClassCastException.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // 滑动停止
            int lastVisbleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
            int total = layoutManager.getItemCount();
            // With 20 items, the last fully visible position must be 19. scrolledDown reflects
            // only the last dy seen, so a final upward movement blocks loading.
            if ((total - lastVisbleItemPosition == 1) && scrolledDown) {
                onLoadMore();
            }
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        scrolledDown = dy > 0;
    }
}
