package popup;

import android.graphics.Color;
import android.util.Pair;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.aldenix.ClickHandler;

/** Menu cells of a text selection popup: icon above title; a tap runs the item (ClickHandler). */
public class PopupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<Pair<Integer, String>> menuItems;
    /** Holds the popup (its owner) that the clicked item belongs to. */
    public Object callback;

    public PopupAdapter(List<Pair<Integer, String>> menuItems) {
        this.menuItems = menuItems;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView cell = new TextView(parent.getContext());
        int pad = (int) (10 * parent.getResources().getDisplayMetrics().density);
        cell.setPadding(pad, pad, pad, pad);
        cell.setGravity(Gravity.CENTER);
        cell.setTextColor(Color.WHITE);
        cell.setCompoundDrawablePadding(pad / 2);
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Pair<Integer, String> item = menuItems.get(position);
        TextView cell = (TextView) holder.itemView;
        cell.setText(item.second);
        cell.setCompoundDrawablesWithIntrinsicBounds(0, item.first, 0, 0);
        cell.setOnClickListener(new ClickHandler(this, position, 2));
    }

    @Override
    public int getItemCount() {
        return menuItems.size();
    }
}
