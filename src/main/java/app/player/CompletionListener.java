/*
 * Handles the end of playback. It resets the player, which sends it back to the idle state so it
 * needs a new data source and prepare before playing again. Then it notifies every listener
 * registered on the owning handler and toggles the surface format.
 */
package app.player;

import android.graphics.PixelFormat;
import android.media.MediaPlayer;

import app.videoview.PlayerView;

public class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final MediaPlayerHandler owner;
    public final PlayerView view;

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.reset();
        for (int i = 0; i < owner.listeners.size(); i++) {
            owner.listeners.get(i).onCompletion();
        }
        // Switch the surface format back and forth to refresh the surface
        view.surfaceView.getHolder().setFormat(PixelFormat.OPAQUE);
        view.surfaceView.getHolder().setFormat(PixelFormat.TRANSPARENT);
    }

    public CompletionListener(MediaPlayerHandler owner, PlayerView view) {
        this.owner = owner;
        this.view = view;
    }
}
