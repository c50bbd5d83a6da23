/*
 * Adapts a PlaybackState to ListenerSet.Event for two Player.EventListener callbacks. Event type 0
 * reports the suppression reason, and every other value reports playWhenReady together with the
 * playback state.
 */
package app.playback;

import com.google.android.exoplayer2.util.ListenerSet;

public final class PlaybackSpeedInvoker implements ListenerSet.Event {
    public final PlaybackState state;
    public final int eventType;

    public PlaybackSpeedInvoker(PlaybackState state, int eventType) {
        this.eventType = eventType;
        this.state = state;
    }

    @Override
    public final void invoke(Object eventHandler) {
        // Case 1 shares the default branch, so any type other than 0, including unknown ones,
        // calls onPlayerStateChanged.
        switch (eventType) {
            case 0:
                ((Player.EventListener) eventHandler).onPlaybackSuppressionReasonChanged(state.playbackSuppressionReason);
                break;
            case 1:
            default:
                ((Player.EventListener) eventHandler).onPlayerStateChanged(state.playWhenReady, state.playbackState);
                break;

        }
    }
}
