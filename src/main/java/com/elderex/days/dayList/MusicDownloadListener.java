/*
 * Shows one music download's progress in the music chooser dialog. It updates the row that started
 * the download and, while that row is still the current choice, the dialog's header too. Each
 * instance is tied to one view holder, list position and MusicItem. onDownloading drives the row's
 * progress view, and the failure and success callbacks reset it. On success for the current choice
 * it marks the item selected, refreshes its row and stops the player, then runs a DispatchRunnable
 * 200 ms later.
 */
package com.elderex.days.dayList;

import android.os.Handler;
import com.ixuea.android.downloader.callback.AbsDownloadListener;
import android.view.View;

import com.elderex.days.R;

import app.dispatch.DispatchRunnable;

import com.ixuea.android.downloader.exception.DownloadException;

public class MusicDownloadListener extends AbsDownloadListener {

    public final dayDetailsActivity.chooseMusicDialog.MusicAdapter.MusicViewHolder holder;
    public final int position;
    public final dayDetailsActivity.MusicItem item;
    public final dayDetailsActivity.chooseMusicDialog.MusicAdapter owner;

    public MusicDownloadListener(dayDetailsActivity.chooseMusicDialog.MusicAdapter owner,
            dayDetailsActivity.chooseMusicDialog.MusicAdapter.MusicViewHolder holder, int position,
            dayDetailsActivity.MusicItem item) {
        this.owner = owner;
        this.holder = holder;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onStart() {
        holder.progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onWaited() {

    }

    @Override
    public void onDownloadFailed(DownloadException error) {
        holder.progressView.setVisibility(View.INVISIBLE);
        holder.progressView.setProgress(0);
        // The dialog header is touched only while lastMusicIndex still equals this row's position;
        // if the user picked another row meanwhile, only the row's own progress view is reset.
        if (owner.dialog.activity.lastMusicIndex == position) {
            owner.dialog.progressBar.setVisibility(View.INVISIBLE);
            owner.dialog.titleView.setText(item.name + " 下载失败");
        }
    }

    @Override
    public void onPaused() {

    }

    @Override
    public void onRemoved() {

    }

    @Override
    public void onDownloadSuccess() {
        holder.progressView.setVisibility(View.INVISIBLE);
        holder.progressView.setProgress(0);
        if (owner.dialog.activity.lastMusicIndex == position) {
            owner.dialog.progressBar.setVisibility(View.INVISIBLE);
            owner.dialog.playButton.setImageResource(R.drawable.ic_pause_music_white);
            owner.dialog.playButton.setVisibility(View.VISIBLE);
            item.selected = true;
            owner.notifyItemChanged(position);
            owner.dialog.titleView.setText(item.name);

            //停止当前播放
            owner.dialog.activity.mediaPlayer.stop();
            // The play button was just shown with the pause icon and is hidden again here, so
            // while the delayed task is pending the dialog shows its progress bar instead.
            owner.dialog.progressBar.setVisibility(View.VISIBLE);
            owner.dialog.playButton.setVisibility(View.INVISIBLE);

            //延迟执行
            Handler handler = new Handler();
            // new Handler() binds to the Looper of the thread running this callback, so that
            // thread must have one.
            handler.postDelayed(new DispatchRunnable(MusicDownloadListener.this,item,2), 200);

        }

    }

    @Override
    public void onDownloading(long progress, long total) {
        // Both values are narrowed from long to int before they reach the progress view.
        holder.progressView.setmTotalProgress((int) total);
        holder.progressView.setProgress((int) progress);
    }
}
