/*
 * Passes any MediaPlayer error to every listener registered on the owning handler, ignoring the
 * error codes. Returning false makes the player also call its completion listener.
 */
package app.player;

import android.media.MediaPlayer;

public class ErrorListener implements MediaPlayer.OnErrorListener {
    public final MediaPlayerHandler owner;

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        for (int i2 = 0; i2 < owner.listeners.size(); i2++) {
            owner.listeners.get(i2).onError();
        }
        return false;
    }

    public ErrorListener(MediaPlayerHandler owner) {
        this.owner = owner;
    }
}
