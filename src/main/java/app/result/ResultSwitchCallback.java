package app.result;

import com.elderex.days.emoji.emojiChooseActivity;

/**
 * Emoji grid click listener carrying the chooser host (target) the pick is returned to.
 */
public class ResultSwitchCallback implements emojiChooseActivity.OnEmojiClickListener {
    public final Object target;

    public ResultSwitchCallback(Object target) {
        this.target = target;
    }
}
