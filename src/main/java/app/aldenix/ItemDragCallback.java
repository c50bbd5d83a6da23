/*
 * Adapts ItemTouchHelper to a DragListener. Each accepted move is reported as a from/to position
 * pair, and clearView, called when a dragged item is released, reports the end of the drag before
 * the default cleanup runs.
 */
package app.aldenix;

import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ItemDragCallback extends ItemTouchHelper.Callback {
    public final DragListener listener;

    public ItemDragCallback(DragListener listener) {
        this.listener = listener;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        listener.onDragFinished();
        super.clearView(recyclerView, viewHolder);
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

        // makeMovementFlags takes the drag flags first and the swipe flags second, both as
        // ItemTouchHelper direction bit masks.
        int dragFlags = ItemTouchHelper.Callback.makeMovementFlags(31, 32);
        return dragFlags;
    }


    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // 第一个位置不参与拖动排序
        if (viewHolder.getAdapterPosition() == 0 || target.getAdapterPosition() == 0) return false;
        // Returning true tells ItemTouchHelper the move happened, so the listener must move the
        // item in the adapter to keep positions matching.
        listener.onItemMoved(viewHolder.getAbsoluteAdapterPosition(), target.getAbsoluteAdapterPosition());
        return true;
    }

    @Override
    public boolean isLongPressDragEnabled() {


        // With long press off, dragging starts only when ItemTouchHelper.startDrag is called.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);



    }


}
