/*
 * Connects one download's callbacks to one adapter row, using the item, view holder and position
 * captured at construction. onStart marks the item downloaded and refreshes the row. onDownloading
 * writes the byte counts into the row's progress text. A failure clears the flag and shows a retry
 * button.
 */
package com.elderex.days.setting.DIY;

import android.view.View;

import com.ixuea.android.downloader.callback.DownloadListener;
import com.ixuea.android.downloader.exception.DownloadException;
import files.FileUtils;

public class EmojiDownloadListener implements DownloadListener {
    public final DiyEmojiDownloadActivity.EmojiAdapter adapter;
    public final DiyEmojiDownloadActivity.EmojiAdapter.EmojiViewHolder holder;
    public final DiyEmojiDownloadActivity.EmojiInfo item;
    public final int position;

    public EmojiDownloadListener(DiyEmojiDownloadActivity.EmojiAdapter adapter, DiyEmojiDownloadActivity.EmojiAdapter.EmojiViewHolder holder, DiyEmojiDownloadActivity.EmojiInfo item, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onDownloadFailed(DownloadException error) {
        // Shows the failure text and relabels the action button as retry. item.downloaded is
        // cleared again, since the start in onStart did not produce a file.
        item.downloaded = false;
        holder.binding.progressText.setText("下载失败");
        holder.binding.actionButton.setVisibility(View.VISIBLE);
        holder.binding.actionButton.setText("重试");
    }

    @Override
    public void onDownloadSuccess() {

    }

    @Override
    public void onDownloading(long progress, long total) {
        // Both counts go through FileUtils.formatSize and are joined with a slash, giving text of
        // the form formatted-progress/formatted-total.
        holder.binding.progressText.setText(FileUtils.formatSize(progress) + "/" + FileUtils.formatSize(total));
    }

    @Override
    public void onPaused() {

    }

    @Override
    public void onStart() {
        // The flag is set when the transfer starts, not when it succeeds. A row that is partway
        // through counts as downloaded until onDownloadFailed clears it.
        item.downloaded = true;
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onWaited() {


    }

    @Override
    public void onRemoved() {

    }
}
