/*
 * Mutable holder for the emoji dialog: the current random pick and the dialog showing it.
 */
package app.click2;

import android.app.Dialog;

import com.elderex.days.emoji.emojiChooseActivity;

public class EmojiDialogState {
    public emojiChooseActivity.EmojiItem emoji;
    public Dialog dialog = null;

    public interface DialogCallback {

    }
}
