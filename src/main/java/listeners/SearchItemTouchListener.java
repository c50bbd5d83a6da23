package listeners;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.days.database.day;
import com.elderex.days.main.search.searchActivity;

/**
 * Press feedback of a search result: dimmed while the finger is down, restored on up or cancel.
 * The touch is not consumed.
 */
public final class SearchItemTouchListener implements View.OnTouchListener {
    public final searchActivity.SearchAdapter adapter;
    public final day item;
    public final RecyclerView.ViewHolder holder;
    public final int kind;

    public SearchItemTouchListener(searchActivity.SearchAdapter adapter, day item, RecyclerView.ViewHolder holder, int kind) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.setAlpha(0.7f);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            v.setAlpha(1f);
            item.setShowPressed(false);
        }
        return false;
    }
}
