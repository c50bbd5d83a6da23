package com.elderex.days.setting.DIY;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.click2.EmojiShareClickListener;

import com.elderex.days.R;
import com.elderex.days.emoji.emojiChooseActivity;

/**
 * Option bar of the emoji chooser (random pick, categories, font download); a tap goes to
 * EmojiShareClickListener kind 1.
 */
public class EmojiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final emojiChooseActivity activity;

    public EmojiAdapter(emojiChooseActivity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_emoji_option, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        emojiChooseActivity.EmojiOption option = activity.options.get(position);
        TextView label = holder.itemView.findViewById(R.id.option_label);
        label.setText(option.label);
        label.setSelected(option.selected);
        holder.itemView.setOnClickListener(new EmojiShareClickListener(this, position, option, 1));
    }

    @Override
    public int getItemCount() {
        return activity.options.size();
    }
}
