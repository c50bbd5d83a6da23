/*
 * Handles the two buttons of a confirm dialog for deleting a downloaded emoji pack. Confirm
 * dismisses the dialog, clears the stored selection if the pack was in use, marks the item as not
 * downloaded, refreshes its row, deletes its file and broadcasts the change. Cancel only
 * dismisses.
 */
package com.elderex.days.setting.DIY;

import common.ConfirmDialog;

import com.tencent.mmkv.MMKV;

import java.io.File;

public class EmojiDeleteDialogListener implements ConfirmDialog.DialogHandle {
    public final DiyEmojiDownloadActivity.EmojiAdapter adapter;
    public final ConfirmDialog dialog;
    public final DiyEmojiDownloadActivity.EmojiInfo item;
    public final int position;

    public EmojiDeleteDialogListener(DiyEmojiDownloadActivity.EmojiAdapter adapter, ConfirmDialog dialog, DiyEmojiDownloadActivity.EmojiInfo item, int position) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        dialog.alertDialog.dismiss();
        // An in-use pack also resets the activity's usedIndex to -1 and clears both MMKV keys. In
        // that case broadcastEmojiChange runs twice.
        if (item.inUse) {
            adapter.activity.usedIndex = -1;
            MMKV.defaultMMKV().encode("emoji_key_used", "");
            MMKV.defaultMMKV().encode("emoji_path", "");
            DiyEmojiDownloadActivity.broadcastEmojiChange(adapter.activity);
        }
        item.downloaded = false;
        item.inUse = false;
        // The row is refreshed before the file is deleted. It reflects the cleared flags even if
        // the deletion fails.
        adapter.notifyItemChanged(position);
        File file = new File(item.filePath);
        file.delete();
        DiyEmojiDownloadActivity.broadcastEmojiChange(adapter.activity);
    }

    @Override
    public void cancel() {
        dialog.alertDialog.dismiss();
    }
}
