package app.click2;

import android.view.View;

import com.elderex.days.database.box;
import com.elderex.days.dialog.setTypeBottomDialog;

/**
 * Tap on a box row of the label sheet: that box becomes the only checked one and the selection.
 */
public final class BoxClickListener implements View.OnClickListener {
    public final setTypeBottomDialog.BoxAdapter adapter;
    public final box item;
    public final int position;
    public final setTypeBottomDialog.BoxAdapter.BoxViewHolder holder;

    public BoxClickListener(setTypeBottomDialog.BoxAdapter adapter, box item, int position, setTypeBottomDialog.BoxAdapter.BoxViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        setTypeBottomDialog dialog = adapter.outer;
        for (box b : dialog.boxes) {
            b.setChecked(0);
        }
        item.setChecked(1);
        dialog.checkedPosition = position;
        dialog.selectedCreatetime = item.getCreatetime();
        dialog.selectedTitle = item.getTitle();
        dialog.addButton.setEnabled(true);
        adapter.notifyDataSetChanged();
    }
}
