/*
 * Handles download buttons in two lists, chosen by kind. Kind 0, from the music-choosing dialog,
 * toggles a track: clicking the selected one clears it, while another track becomes selected, is
 * saved as "bgm" in MMKV, and is either played from its local file or first downloaded through the
 * activity's DownloadManager with a MusicDownloadListener. Kind 1, from the emoji download screen,
 * downloads one emoji file with an EmojiDownloadListener.
 */
package app.days.listener;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.ixuea.android.downloader.domain.DownloadInfo;
import com.ixuea.android.downloader.callback.DownloadManager;
import com.ixuea.android.downloader.exception.DownloadException;
import config.AppPaths;
import app.playback.DispatchRunnable;

import com.elderex.days.R;
import com.elderex.days.dayList.MusicDownloadListener;
import com.elderex.days.dayList.dayDetailsActivity;
import com.elderex.days.setting.DIY.DiyEmojiDownloadActivity;
import com.elderex.days.setting.DIY.EmojiDownloadListener;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.util.Objects;

public final class DownloadClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object item;
    public final int position;
    public final Object holder;

    public DownloadClickListener(dayDetailsActivity.chooseMusicDialog.MusicAdapter musicAdapter, dayDetailsActivity.MusicItem item, int position, dayDetailsActivity.chooseMusicDialog.MusicAdapter.MusicViewHolder musicItemViewHolder) {
        this.kind = 0;
        this.owner = musicAdapter;
        this.item = item;
        this.position = position;
        this.holder = musicItemViewHolder;
    }

    /**
     * For kind 1 the fields swap roles: item holds the EmojiViewHolder and holder the EmojiInfo,
     * and onClick casts them back in that order.
     */
    public DownloadClickListener(DiyEmojiDownloadActivity.EmojiAdapter emojiAdapter, DiyEmojiDownloadActivity.EmojiAdapter.EmojiViewHolder emojiViewHolder, DiyEmojiDownloadActivity.EmojiInfo emojiInfo, int i) {
        this.kind = 1;
        this.owner = emojiAdapter;
        this.item = emojiViewHolder;
        this.holder = emojiInfo;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                dayDetailsActivity.chooseMusicDialog.MusicAdapter adapter = (dayDetailsActivity.chooseMusicDialog.MusicAdapter) this.owner;
                dayDetailsActivity.MusicItem musicItem = (dayDetailsActivity.MusicItem) this.item;
                int position = this.position;
                dayDetailsActivity.chooseMusicDialog.MusicAdapter.MusicViewHolder musicItemViewHolder = (dayDetailsActivity.chooseMusicDialog.MusicAdapter.MusicViewHolder) this.holder;
                Objects.requireNonNull(adapter);
                dayDetailsActivity.chooseMusicDialog chosemusicdialog = adapter.dialog;
                // clicking the selected track clears the background music
                if (musicItem.selected) {
                    // Deselecting pauses the player only if it is playing, and writes -1 both to
                    // lastMusicIndex and to "bgm", the value this code uses for no track.
                    chosemusicdialog.activity.resumed = false;
                    musicItem.selected = false;
                    adapter.notifyItemChanged(position);
                    chosemusicdialog.activity.lastMusicIndex = -1;
                    chosemusicdialog.playButton.setVisibility(View.INVISIBLE);
                    chosemusicdialog.playButton.setImageResource(R.drawable.ic_play_music_white);
                    chosemusicdialog.titleView.setText("选择你喜欢的背景音乐");
                    if (chosemusicdialog.activity.mediaPlayer.isPlaying()) {
                        chosemusicdialog.activity.mediaPlayer.pause();
                    }
                    chosemusicdialog.activity.updateMusicIcon(false);
                    MMKV.defaultMMKV().encode("bgm", -1);
                    return;
                }
                MMKV mmkv2 = MMKV.defaultMMKV();
                // The new choice is stored before its file is known to exist, so "bgm" points at a
                // track even while it is still downloading.
                mmkv2.encode("bgm", musicItem.index);
                dayDetailsActivity detailsActivity = chosemusicdialog.activity;
                // lastMusicIndex serves both as an index into musicList and as an adapter
                // position; e.g. with 2 selected and position 5 clicked, item 2 is cleared and
                // redrawn, then 5 is selected.
                int i = detailsActivity.lastMusicIndex;
                if (i != -1) {
                    detailsActivity.musicList.get(i).selected  = false;
                    adapter.notifyItemChanged(detailsActivity.lastMusicIndex);
                }
                if (new File(musicItem.getLocalPath()).exists()) {
                    chosemusicdialog.titleView.setText(musicItem.name);
                    chosemusicdialog.playButton.setVisibility(View.VISIBLE);
                    chosemusicdialog.activity.resumed = true;
                    chosemusicdialog.playButton.setImageResource(R.drawable.ic_pause_music_white);
                    musicItem.selected = true;
                    chosemusicdialog.activity.lastMusicIndex = position;
                    chosemusicdialog.progressBar.setVisibility(View.INVISIBLE);
                    adapter.notifyItemChanged(position);
                    // The player is stopped and the spinner shown while DispatchRunnable kind 8,
                    // posted on a new Handler 200 ms later, carries on with the adapter and this
                    // track.
                    chosemusicdialog.activity.mediaPlayer.stop();
                    chosemusicdialog.progressBar.setVisibility(View.VISIBLE);
                    chosemusicdialog.playButton.setVisibility(View.INVISIBLE);
                    new Handler().postDelayed(new DispatchRunnable(adapter, musicItem, 8), 200);
                    return;
                }
                // the track is not on disk yet: download it first
                musicItem.selected = true;
                chosemusicdialog.activity.lastMusicIndex = position;
                chosemusicdialog.titleView.setText(musicItem.name + " 下载中");
                // The parent folder of the local path is created when missing, so the download has
                // a folder to write into.
                if (!new File(musicItem.getLocalPath()).getParentFile().exists()) {
                    new File(musicItem.getLocalPath()).getParentFile().mkdirs();
                }
                String uri = musicItem.getRemoteUrl();
                String path = musicItem.getLocalPath();
                DownloadInfo task = new DownloadInfo();
                // An empty URL throws DownloadException code 0 and an empty path code 1; neither
                // is caught in this handler.
                if (TextUtils.isEmpty(uri)) {
                    throw new DownloadException(0, "uri cannot be null.");
                }
                task.setUri(uri);
                if (TextUtils.isEmpty(path)) {
                    throw new DownloadException(1, "path cannot be null.");
                }
                task.setPath(path);
                System.currentTimeMillis();
                // TextUtils.isEmpty(null) is true, so the task id is always the URL.
                task.setId(TextUtils.isEmpty(null) ? uri : null);
                // The row's progress view starts at 0 and the dialog shows its spinner;
                // MusicDownloadListener gets the adapter, holder, position and track to update as
                // the download proceeds.
                musicItemViewHolder.progressView.setVisibility(View.VISIBLE);
                musicItemViewHolder.progressView.setProgress(0);
                chosemusicdialog.playButton.setVisibility(View.INVISIBLE);
                chosemusicdialog.progressBar.setVisibility(View.VISIBLE);
                task.setDownloadListener(new MusicDownloadListener(adapter, musicItemViewHolder, position, musicItem));
                // The download runs through the DownloadManager held by dayDetailsActivity, the
                // same one for every track in the dialog.
                DownloadManager downloader = chosemusicdialog.activity.downloader;
                downloader.download(task);
                return;
            default:
                DiyEmojiDownloadActivity.EmojiAdapter emojiAdapter = (DiyEmojiDownloadActivity.EmojiAdapter) this.owner;
                DiyEmojiDownloadActivity.EmojiAdapter.EmojiViewHolder emojiViewHolder = (DiyEmojiDownloadActivity.EmojiAdapter.EmojiViewHolder) this.item;
                DiyEmojiDownloadActivity.EmojiInfo emojiInfo = (DiyEmojiDownloadActivity.EmojiInfo) this.holder;
                int position2 = this.position;
                Objects.requireNonNull(emojiAdapter);
                // The button is hidden and a downloading status shown at once, before the folder
                // check and the download start.
                emojiViewHolder.binding.downloadButton.setVisibility(View.GONE);
                emojiViewHolder.binding.statusText.setText("下载中");
                // The emoji folder is created when missing before the download is queued.
                File emojiDir = new File(AppPaths.emojiDir);
                if (!emojiDir.exists()) {
                    emojiDir.mkdirs();
                }
                String uri2 = emojiInfo.url;
                String path2 = emojiInfo.filePath;
                DownloadInfo emojiTask = new DownloadInfo();
                // Same checks as the music branch: empty URL gives code 0, empty path code 1, and
                // the task id is the URL.
                if (TextUtils.isEmpty(uri2)) {
                    throw new DownloadException(0, "uri cannot be null.");
                }
                emojiTask.setUri(uri2);
                if (TextUtils.isEmpty(path2)) {
                    throw new DownloadException(1, "path cannot be null.");
                }
                emojiTask.setPath(path2);
                System.currentTimeMillis();
                emojiTask.setId(TextUtils.isEmpty(null) ? uri2 : null);
                emojiTask.setDownloadListener(new EmojiDownloadListener(emojiAdapter, emojiViewHolder, emojiInfo, position2));
                // The download uses the emoji screen's own DownloadManager.
                DownloadManager emojiDownloader = emojiAdapter.activity.downloader;
                emojiDownloader.download(emojiTask);
                return;
        }
    }
}
