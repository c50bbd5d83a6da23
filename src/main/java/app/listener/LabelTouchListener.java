/*
 * Starts dragging a label row the moment a finger touches down on the view this listener is
 * attached to. It reaches the ItemTouchHelper through the adapter's itemCallback, which must be a
 * ListenerDispatcher whose target is that helper.
 */
package app.listener;

import android.view.MotionEvent;
import android.view.View;

import com.elderex.days.dayControll.editLabelsActivity;

import app.seek.ListenerDispatcher;

public final class LabelTouchListener implements View.OnTouchListener {
        private final com.elderex.days.dayControll.editLabelsActivity.LabelEditAdapter adapter;

        private final com.elderex.days.dayControll.editLabelsActivity.LabelEditAdapter.LabelViewHolder holder;

        public LabelTouchListener(com.elderex.days.dayControll.editLabelsActivity.LabelEditAdapter adapter, com.elderex.days.dayControll.editLabelsActivity.LabelEditAdapter.LabelViewHolder holder) {
            super();
            this.adapter = adapter;
            this.holder = holder;
        }

        @Override
        public final boolean onTouch(View view, MotionEvent motionevent) {
            com.elderex.days.dayControll.editLabelsActivity.LabelEditAdapter labeleditadapter = this.adapter;
            com.elderex.days.dayControll.editLabelsActivity.LabelEditAdapter.LabelViewHolder labelviewholder = this.holder;
            int i = motionevent.getActionMasked();
            // Action 0 is MotionEvent.ACTION_DOWN; moves and ups do nothing here.
            if (i == 0) {
                androidx.recyclerview.widget.ItemTouchHelper k_2 = (androidx.recyclerview.widget.ItemTouchHelper)((ListenerDispatcher)labeleditadapter.itemCallback).target;
                k_2.startDrag(labelviewholder);
            }
            // Returning false leaves the touch unconsumed, so the view's own touch handling still
            // runs.
            return false;
        }
    }
