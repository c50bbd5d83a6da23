/*
 * Adapts a PlaybackState to ListenerSet.Event for four Player.EventListener callbacks, chosen by
 * event type. Type 0 reports a playing value derived by PlayerImpl.isPlaying, and type 1 reports
 * the snapshot's stored isPlaying flag. Type 2 reports static metadata, and type 3 or any unknown
 * type reports the playback state.
 */
package app.playback;

import com.google.android.exoplayer2.util.ListenerSet;

public final class PlaybackStateInvoker implements ListenerSet.Event {
    public final PlaybackState state;
    public final int eventType;

    public PlaybackStateInvoker(PlaybackState state, int eventType) {
        this.eventType = eventType;
        this.state = state;
    }

    @Override
    public final void invoke(Object eventHandler) {
        switch (eventType) {
            case 0:
                ((Player.EventListener) eventHandler).onIsPlayingChanged(PlayerImpl.isPlaying(state));
                break;
            case 1:
                ((Player.EventListener) eventHandler).onPlayingFlagChanged(state.isPlaying);
                break;
            case 2:
                ((Player.EventListener) eventHandler).onStaticMetadataChanged(state.staticMetadata);
                break;
            case 3:
            // Case 3 shares the default branch, so any unknown type also calls
            // onPlaybackStateChanged.
            default:
                ((Player.EventListener) eventHandler).onPlaybackStateChanged(state.playbackState);
                break;

        }
    }
}
