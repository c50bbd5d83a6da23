/*
 * Handles long presses in two lists, chosen by kind. Kind 0, in the day pager, opens the day's
 * picture in pictureBrowseActivity when the file exists. Any other kind, in the festival list,
 * opens a bottom menu of two choices that PopupMenuHelper kind 2 handles for that festival.
 */
package app.days.listener;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import model.ChooseItem;
import com.lxj.xpopup.core.PopupInfo;
import app.menu.PopupMenuHelper;

import com.lxj.xpopup.core.BasePopupView;
import com.elderex.days.browse.pictureBrowseActivity;
import com.elderex.days.database.day;
import com.elderex.days.dayList.DayListActivity;
import com.elderex.days.dialog.bottomItemChooseDialog;
import com.elderex.days.festivals.festival;
import com.elderex.days.festivals.festivalsActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import org.litepal.crud.LitePalSupport;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final int kind;
    public final Object owner;
    public final Object item;

    /**
     * signal becomes kind; the adapter and item must be a DayAdapter and day for 0, or a
     * FestivalAdapter and festival otherwise, or the casts in onLongClick fail.
     */
    public ItemLongClickListener(RecyclerView.Adapter adapter, LitePalSupport item2, int signal) {
        this.kind = signal;
        this.owner = adapter;
        this.item = item2;
    }

    @Override
    public final boolean onLongClick(View view) {
        boolean z;
        boolean z2 = true;
        switch (this.kind) {
            case 0:
                DayListActivity.DayAdapter adapter = (DayListActivity.DayAdapter) this.owner;
                day currentDay = (day) this.item;
                Objects.requireNonNull(adapter);
                // With no picture file the method returns false, leaving the long press
                // unconsumed.
                if (new File(currentDay.getPicture()).exists()) {
                    Intent intent = new Intent(adapter.activity, pictureBrowseActivity.class);
                    intent.putExtra("path", currentDay.getPicture());
                    adapter.activity.startActivity(intent);
                    z = true;
                } else {
                    z = false;
                }
                return z;
            default:
                com.elderex.days.festivals.festivalsActivity.FestivalAdapter adapter2 = (com.elderex.days.festivals.festivalsActivity.FestivalAdapter) this.owner;
                festival festivalItem = (festival) this.item;
                Objects.requireNonNull(adapter2);
                // The menu has exactly two entries, and their order here is the order of the
                // choices PopupMenuHelper receives.
                ArrayList<ChooseItem> items = new ArrayList<>();
                ChooseItem item1 = new ChooseItem();
                item1.title =  "分享给朋友";
                items.add(item1);
                ChooseItem item2 = new ChooseItem();
                item2.title =  "添加到列表";
                items.add(item2);
                bottomItemChooseDialog dialog = new bottomItemChooseDialog(adapter2.activity, new PopupMenuHelper(adapter2, festivalItem, 2), items);
                ((BasePopupView) dialog).popupInfo = new PopupInfo();
                dialog.show();
                // The festival branch always consumes the long press.
                return z2;
        }
    }
}
