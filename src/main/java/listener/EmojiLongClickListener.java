/*
 * On a long press of an emoji pack row, asks whether to remove a downloaded pack from local
 * storage. One listener is built per row with the adapter, the row's EmojiInfo and its position.
 * All three, plus the ConfirmDialog, go to EmojiDeleteDialogListener, which handles the user's
 * answer.
 */
package listener;

import android.view.View;

import common.ConfirmDialog;

import com.elderex.days.setting.DIY.DiyEmojiDownloadActivity;
import com.elderex.days.setting.DIY.EmojiDeleteDialogListener;

import text.PathUtil;

public final class EmojiLongClickListener implements View.OnLongClickListener {
    public final DiyEmojiDownloadActivity.EmojiAdapter owner;
    public final DiyEmojiDownloadActivity.EmojiInfo item;
    /**
     * Captured when the listener is built, so it is the row index at that time.
     */
    public final int position;

    @Override
    public final boolean onLongClick(View view) {
        DiyEmojiDownloadActivity.EmojiAdapter owner = this.owner;
        DiyEmojiDownloadActivity.EmojiInfo item = this.item;
        int position = this.position;
        // Only emoji packs that are stored locally can be removed
        if (item.downloaded) {
            ConfirmDialog dialog = new ConfirmDialog();
            // The message puts the pack title between a fixed prefix and suffix, joined through
            // PathUtil.concat.
            dialog.show(owner.activity, "提示",
                    PathUtil.concat(app.util.Outlined.builder("是否从本地移除\""), item.title,
                    "\"这个表情库?"), "删除", "取消",
                    new EmojiDeleteDialogListener(owner, dialog, item, position));
        }
        // Returns true even for packs that are not downloaded, so the long press is consumed and
        // no normal click follows it.
        return true;
    }

    public EmojiLongClickListener(DiyEmojiDownloadActivity.EmojiAdapter owner, DiyEmojiDownloadActivity.EmojiInfo item, int position) {
        this.owner = owner;
        this.item = item;
        this.position = position;
    }
}
