package listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.days.database.day;
import com.elderex.days.dialog.bottomItemChooseDialog;
import com.elderex.days.main.search.searchActivity;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;

import java.util.ArrayList;

import app.events2.DayActionChooseListener;
import model.ChooseItem;

/**
 * Long press on a search result: the day menu (titles as DayActionChooseListener expects them);
 * days made by the system only offer sharing.
 */
public final class SearchItemLongClickListener implements View.OnLongClickListener {
    public final searchActivity.SearchAdapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final int position;
    public final day item;
    public final int kind;

    public SearchItemLongClickListener(searchActivity.SearchAdapter adapter, RecyclerView.ViewHolder holder, int position, day item, int kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View v) {
        item.setShowPressed(true);
        ArrayList<ChooseItem> items = new ArrayList<>();
        items.add(title("分享给朋友"));
        if (!item.isCreateBySystem()) {
            items.add(title("编辑日子"));
            items.add(title("移至归纳箱"));
            items.add(title(item.isTop() ? "取消置顶" : "置顶"));
            items.add(title("删除"));
        }
        BasePopupView dialog = new bottomItemChooseDialog(adapter.activity,
                new DayActionChooseListener(adapter, position, item), items);
        dialog.popupInfo = new PopupInfo();
        dialog.show();
        return true;
    }

    private static ChooseItem title(String text) {
        ChooseItem chooseItem = new ChooseItem();
        chooseItem.title = text;
        return chooseItem;
    }
}
