package dragdrop;

import android.content.Intent;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.days.database.box;
import com.elderex.days.dayControll.editLabelsActivity;
import com.tencent.mmkv.MMKV;

import java.util.Collections;

/**
 * Drag reordering of the label editor: rows move up and down; when a drag ends the order is stored
 * under "label_list" (create times joined by "-/") and the main screen reloads its labels.
 */
public class DragCallback extends ItemTouchHelper.Callback {
    public final editLabelsActivity.LabelEditAdapter adapter;

    public DragCallback(editLabelsActivity.LabelEditAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int from = viewHolder.getAbsoluteAdapterPosition();
        int to = target.getAbsoluteAdapterPosition();
        Collections.swap(adapter.labels, from, to);
        adapter.notifyItemMoved(from, to);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        StringBuilder order = new StringBuilder();
        for (box label : adapter.labels) {
            order.append(label.getCreatetime()).append("-/");
        }
        MMKV.defaultMMKV().encode("label_list", order.toString());
        Intent intent = new Intent();
        intent.putExtra("action", 2);
        intent.setAction("MainActivity");
        adapter.context.sendBroadcast(intent);
    }
}
