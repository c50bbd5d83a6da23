package app.listener;

/**
 * A listener registered on a MediaHandler: told when playback is prepared, completes or fails.
 */
public interface PlaybackListener {
    void onPrepared();

    void onCompletion();

    void onError();
}
