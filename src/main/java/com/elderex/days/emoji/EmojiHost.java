package com.elderex.days.emoji;

/**
 * The chooser an emoji pick is returned to; mode is the pick mode shared by all hosts.
 */
public class EmojiHost {
    public static int mode;
    public final emojiChooseActivity activity;

    public EmojiHost(emojiChooseActivity activity) {
        this.activity = activity;
    }
}
