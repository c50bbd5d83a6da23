// Stand-in for ExoPlayer 2's ExoPlayerImplInternal (package-private in exoplayer-core), as the app's
// copied player code names it: the playback-info update it posts and the message delivery.
package app.playback;

import com.google.android.exoplayer2.PlaybackException;

public final class PlayerImplInternal {

    public static final class PlaybackInfoUpdate {
        public PlaybackState playbackInfo;
        public int operationAcks;
        public boolean positionDiscontinuity;
        public int discontinuityReason;
        public boolean hasPlayWhenReadyChangeReason;
        public int playWhenReadyChangeReason;
    }

    /** Hands a message to its target unless it was canceled; it counts as processed either way. */
    public void deliverMessage(PlayerMessage message) throws PlaybackException {
        if (message.canceled) {
            return;
        }
        try {
            message.target.handleMessage(message.type, message.payload);
        } finally {
            message.processed = true;
        }
    }
}
