package app.daydialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.days.database.box;
import com.elderex.days.dialog.setTypeBottomDialog;

import org.litepal.LitePal;

import java.util.List;

import app.actions.DialogActionClickListener;

/** Dialog listing the boxes (未归类 first); a tap hands the box to the listener's target. */
public class BoxListPopup {
    public final Context context;
    public final BoxSelectCallback listener;
    public List<box> boxes;
    public AlertDialog dialog;

    /** Box pick of an {@link AddDayDialog} held in target. */
    public static class BoxSelectCallback implements setTypeBottomDialog.BoxSelectCallback {
        public final Object target;

        public BoxSelectCallback(Object target) {
            this.target = target;
        }
    }

    public BoxListPopup(Context context, BoxSelectCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    public void show() {
        boxes = LitePal.where("createtime <>0 and createtime <>1 and createtime <>2 and createtime <>3").find(box.class);
        boxes.add(0, new box("未归类", -2));
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(new BoxAdapter());
        dialog = new AlertDialog.Builder(context).setView(list).create();
        dialog.show();
    }

    public class BoxAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final BoxListPopup outer = BoxListPopup.this;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            box item = boxes.get(position);
            ((TextView) holder.itemView).setText(item.getTitle());
            holder.itemView.setOnClickListener(new DialogActionClickListener(this, item, 5));
        }

        @Override
        public int getItemCount() {
            return boxes.size();
        }
    }
}
