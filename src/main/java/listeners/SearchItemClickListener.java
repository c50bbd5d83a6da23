package listeners;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.days.database.day;
import com.elderex.days.dayList.DayListActivity;
import com.elderex.days.festivals.festivalDetailsActivity;
import com.elderex.days.main.search.searchActivity;

import java.util.ArrayList;

import config.AppPaths;

/**
 * Tap on a search result: a festival day opens its festival page (looked up by title), any other
 * day opens the day pager over the search results at that day.
 */
public final class SearchItemClickListener implements View.OnClickListener {
    public final searchActivity.SearchAdapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final day item;
    public final int kind;

    public SearchItemClickListener(searchActivity.SearchAdapter adapter, RecyclerView.ViewHolder holder, day item, int kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        searchActivity activity = adapter.activity;
        Intent intent;
        if (item.getCreateMethod() == 1) {
            intent = new Intent(activity, festivalDetailsActivity.class);
            intent.putExtra("title", item.getTitle());
            intent.putExtra("needLoadData", true);
        } else {
            intent = new Intent(activity, DayListActivity.class);
            intent.putExtra("day", item);
            AppPaths.dayList = new ArrayList<>();
            for (day d : activity.days) {
                if (d.getCreateMethod() != 1 && d.getItemType() != 12) {
                    AppPaths.dayList.add(d);
                }
            }
            intent.putExtra("pos", AppPaths.dayList.indexOf(item));
        }
        activity.startActivity(intent);
    }
}
