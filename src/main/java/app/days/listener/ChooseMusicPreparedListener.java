/*
 * Starts background music once a MediaPlayer finishes preparing, then shows the playing icon on
 * the detail screen and sets full volume. The kind field selects the owner: 0 for a
 * LoadMusicThread, any other value for a MusicAdapter of the music-choosing dialog. Both owners
 * lead to the same dayDetailsActivity.
 */
package app.days.listener;

import android.media.MediaPlayer;

import com.elderex.days.dayList.LoadMusicThread;
import com.elderex.days.dayList.dayDetailsActivity;

import java.util.Objects;

public final class ChooseMusicPreparedListener implements MediaPlayer.OnPreparedListener {
    public final int kind;
    public final Object owner;

    /**
     * The kind must match the owner's real class, or onPrepared fails with a ClassCastException.
     */
    public ChooseMusicPreparedListener(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        switch (this.kind) {
            case 0: {
                LoadMusicThread thread = (LoadMusicThread) this.owner;
                Objects.requireNonNull(thread);
                mediaPlayer.start();
                int i = dayDetailsActivity.DEFAULT_FLAG;
                thread.activity.updateMusicIcon(true);
                mediaPlayer.setVolume(1.0f, 1.0f);
                return;
            }
            default: {
                dayDetailsActivity.chooseMusicDialog.MusicAdapter adapter = (dayDetailsActivity.chooseMusicDialog.MusicAdapter) this.owner;
                Objects.requireNonNull(adapter);
                mediaPlayer.start();
                int i = dayDetailsActivity.DEFAULT_FLAG;
                adapter.dialog.activity.updateMusicIcon(true);
                mediaPlayer.setVolume(1.0f, 1.0f);
                return;
            }
        }
    }
}
