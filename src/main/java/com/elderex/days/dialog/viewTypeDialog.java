package com.elderex.days.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;
import com.tencent.mmkv.MMKV;

import java.util.List;

import app.actions.DialogActionClickListener;

/** Bottom list of the day sort types; the current one ("sort_days") is checked. */
public class viewTypeDialog extends BottomPopupView {
    public final List<ViewTypeItem> types;
    public int currentType = MMKV.defaultMMKV().decodeInt("sort_days", 0);

    public static class ViewTypeItem {
        public final int type;
        public final String title;

        public ViewTypeItem(int type, String title) {
            this.type = type;
            this.title = title;
        }
    }

    public viewTypeDialog(Context context, List<ViewTypeItem> types) {
        super(context);
        this.types = types;
    }

    @Override
    protected void onCreate() {
        RecyclerView list = new RecyclerView(getContext());
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(new ViewTypeAdapter());
        list.setBackgroundColor(0xFFFFFFFF);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.gravity = getPopupGravity();
        addView(list, params);
    }

    public class ViewTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final viewTypeDialog outer = viewTypeDialog.this;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_single_choice, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ViewTypeItem item = types.get(position);
            CheckedTextView text = (CheckedTextView) holder.itemView;
            text.setText(item.title);
            text.setChecked(item.type == currentType);
            holder.itemView.setOnClickListener(new DialogActionClickListener(this, item, 6));
        }

        @Override
        public int getItemCount() {
            return types.size();
        }
    }
}
