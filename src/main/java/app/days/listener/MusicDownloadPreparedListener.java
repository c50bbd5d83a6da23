/*
 * Starts playback when a MediaPlayer is prepared, marks the music icon as playing on the detail
 * screen, and sets full volume on both channels. The owner only decides how the dayDetailsActivity
 * is reached.
 */
package app.days.listener;

import android.media.MediaPlayer;

import com.elderex.days.dayList.LoadMusicThread;
import com.elderex.days.dayList.MusicDownloadListener;
import com.elderex.days.dayList.dayDetailsActivity;

import java.util.Objects;

/**
 * Kind 0 means the owner is a LoadMusicThread. Any other kind means a MusicDownloadListener,
 * reached through owner.dialog.activity.
 */
public final class MusicDownloadPreparedListener implements MediaPlayer.OnPreparedListener {
    public final int kind;
    public final Object owner;

    /**
     * The constructor accepts any AbsDownloadListener, but kind must match the owner's real class
     * or onPrepared fails on the cast.
     */
    public MusicDownloadPreparedListener(com.ixuea.android.downloader.callback.AbsDownloadListener source, int i) {
        this.kind = i;
        this.owner = source;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        switch (this.kind) {
            case 0: {
                LoadMusicThread holder = (LoadMusicThread) this.owner;
                Objects.requireNonNull(holder);
                // Each branch starts playback first, then updates the icon, then sets the volume.
                mediaPlayer.start();
                int i = dayDetailsActivity.DEFAULT_FLAG;
                holder.activity.updateMusicIcon(true);
                mediaPlayer.setVolume(1.0f, 1.0f);
                return;
            }
            default: {
                MusicDownloadListener listener = (MusicDownloadListener) this.owner;
                Objects.requireNonNull(listener);
                mediaPlayer.start();
                int i = dayDetailsActivity.DEFAULT_FLAG;
                listener.owner.dialog.activity.updateMusicIcon(true);
                mediaPlayer.setVolume(1.0f, 1.0f);
                return;
            }
        }
    }
}
