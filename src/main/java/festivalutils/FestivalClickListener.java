package festivalutils;

import android.content.Intent;
import android.view.View;

import com.elderex.days.festivals.festival;
import com.elderex.days.festivals.festivalDetailsActivity;
import com.elderex.days.festivals.festivalsActivity;

/**
 * Tap on a festival row: its detail pages open on it (looked up by title, list rebuilt there).
 */
public final class FestivalClickListener implements View.OnClickListener {
    public final festivalsActivity.FestivalAdapter adapter;
    public final festival item;
    public final int kind;

    public FestivalClickListener(festivalsActivity.FestivalAdapter adapter, festival item, int kind) {
        this.adapter = adapter;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, festivalDetailsActivity.class);
        intent.putExtra("title", item.getName());
        intent.putExtra("needLoadData", true);
        adapter.activity.startActivity(intent);
    }
}
