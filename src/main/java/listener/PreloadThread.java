package listener;

import com.elderex.days.dayControll.addDayActivity;
import com.elderex.days.emoji.emojiChooseActivity;

/**
 * Loads the emoji list off the main thread, for the random emoji pick of the add/edit screen.
 */
public class PreloadThread extends Thread {
    public final addDayActivity activity;

    public PreloadThread(addDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.emojiList = emojiChooseActivity.loadEmojis(false);
    }
}
