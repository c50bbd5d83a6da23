package app.listener;

/**
 * A listener registered on a MediaHandler for playback state.
 */
public interface PlaybackListener {
}
