package com.elderex.days.emoji;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.listener.SwitchClickListener;

import base.BaseActivity;

import com.elderex.days.R;

/**
 * Emoji chooser: a grid of emojis grouped under category titles and a bar of options (random
 * pick, the categories, emoji font download). A chosen emoji returns as extra "emoji", code 0.
 */
public class emojiChooseActivity extends BaseActivity {
    /** Category titles with their first and last code point. */
    private static final String[] TITLES = {"表情", "动物", "食物", "活动", "旅行", "物品"};
    private static final int[][] RANGES = {{0x1F600, 0x1F64F}, {0x1F400, 0x1F43F}, {0x1F345, 0x1F37F},
            {0x1F380, 0x1F3CF}, {0x1F680, 0x1F6C5}, {0x1F4A0, 0x1F4FC}};

    public RecyclerView recyclerView;
    /** Title rows and emojis, as the grid shows them. */
    public List<EmojiItem> allEmojis;
    /** Emojis only, for the random pick. */
    public List<EmojiItem> items;
    public List<EmojiOption> options = new ArrayList<>();
    public int selectedIndex = 1;
    public EmojiAdapter emojiAdapter;

    public interface OnEmojiClickListener {
    }

    public static class EmojiItem {
        public String emoji;
        public String title;
        /** Non-zero marks a title row, which is not an emoji to pick. */
        public int selected;
    }

    public static class EmojiOption {
        public String label;
        public boolean selected;
        /** Grid position of the category's title row. */
        public int position;

        public EmojiOption(String label, int position) {
            this.label = label;
            this.position = position;
        }
    }

    /** Builds the grid list: for each category its title row, then its emojis. */
    public static List<EmojiItem> loadEmojis(boolean withTitles) {
        List<EmojiItem> list = new ArrayList<>();
        for (int i = 0; i < TITLES.length; i++) {
            if (withTitles) {
                EmojiItem title = new EmojiItem();
                title.title = TITLES[i];
                title.selected = 1;
                list.add(title);
            }
            for (int cp = RANGES[i][0]; cp <= RANGES[i][1]; cp++) {
                EmojiItem item = new EmojiItem();
                item.emoji = new String(Character.toChars(cp));
                list.add(item);
            }
        }
        return list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emoji_choose);
        allEmojis = loadEmojis(true);
        items = loadEmojis(false);
        options.add(new EmojiOption("🎲", 0));
        for (int i = 0; i < allEmojis.size(); i++) {
            if (allEmojis.get(i).title != null) {
                options.add(new EmojiOption(allEmojis.get(i).title, i));
            }
        }
        options.get(selectedIndex).selected = true;
        options.add(new EmojiOption("换一种字体", 0));
        findViewById(R.id.button_back).setOnClickListener(new SwitchClickListener(this, 3));
        RecyclerView optionList = findViewById(R.id.option_list);
        optionList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        optionList.setAdapter(new com.elderex.days.setting.DIY.EmojiAdapter(this));
        recyclerView = findViewById(R.id.recyclerView);
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        manager.setSpanSizeLookup(new EmojiSpanSizeLookup(this));
        recyclerView.setLayoutManager(manager);
        emojiAdapter = new EmojiAdapter(this, allEmojis);
        recyclerView.setAdapter(emojiAdapter);
    }

    public static class EmojiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final emojiChooseActivity activity;
        public List<EmojiItem> items;
        public OnEmojiClickListener listener;

        public EmojiAdapter(emojiChooseActivity activity, List<EmojiItem> items) {
            this.activity = activity;
            this.items = items;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_emoji, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            EmojiItem item = items.get(position);
            TextView text = holder.itemView.findViewById(R.id.emoji);
            if (item.title != null) {
                text.setText(item.title);
                holder.itemView.setOnClickListener(null);
                return;
            }
            text.setText(item.emoji);
            holder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.putExtra("emoji", item.emoji);
                activity.setResult(0, intent);
                activity.finish();
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * Emoji pick of this screen; the pick is returned through this$0.
     */
    public class EmojiSelectHandler {
        public final emojiChooseActivity this$0 = emojiChooseActivity.this;
    }
}
