/*
 * Runs once the MediaPlayer finishes asynchronous preparation. It starts playback immediately,
 * then notifies every listener registered on the owning handler.
 */
package app.player;

import android.media.MediaPlayer;

public class PreparedListener implements MediaPlayer.OnPreparedListener {
    public final MediaPlayerHandler owner;

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
        for (int i = 0; i < owner.listeners.size(); i++) {
            owner.listeners.get(i).onPrepared();
        }
    }

    public PreparedListener(MediaPlayerHandler owner) {
        this.owner = owner;
    }
}
