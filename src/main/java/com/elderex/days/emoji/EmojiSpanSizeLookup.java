package com.elderex.days.emoji;

import androidx.recyclerview.widget.GridLayoutManager;

/** Category title rows take the whole row of the 3-span emoji grid, emojis one span each. */
public class EmojiSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final emojiChooseActivity activity;

    public EmojiSpanSizeLookup(emojiChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int position) {
        return activity.emojiAdapter.items.get(position).title != null ? 3 : 1;
    }
}
