// Stand-in for ExoPlayer 2's ExoPlayerImpl (package-private in exoplayer-core), as the app's copied
// player code names it: the pending-update bookkeeping and the playback info it applies.
package app.playback;

import android.view.Surface;

import com.google.android.exoplayer2.Timeline;

import java.util.ArrayList;
import java.util.List;

public class PlayerImpl implements Player.VideoComponent {

    public static final class MediaSourceHolder {
        public final Object uid;
        public Timeline timeline;

        public MediaSourceHolder(Object uid, Timeline timeline) {
            this.uid = uid;
            this.timeline = timeline;
        }
    }

    public final List<Player.EventListener> listeners = new ArrayList<>();
    public final List<MediaSourceHolder> mediaSourceHolders = new ArrayList<>();
    public PlaybackState playbackInfo;
    public int pendingOperationAcks;
    public boolean pendingDiscontinuity;
    public int pendingDiscontinuityReason;
    public int pendingPlayWhenReadyChangeReason;
    public int maskingWindowIndex = -1;
    public long maskingWindowPositionMs;
    public Surface videoSurface;

    public PlayerImpl(PlaybackState playbackInfo) {
        this.playbackInfo = playbackInfo;
    }

    /** Playing means ready (state 3), asked to play and not suppressed. */
    public static boolean isPlaying(PlaybackState playbackInfo) {
        return playbackInfo.playbackState == 3 && playbackInfo.playWhenReady && playbackInfo.playbackSuppressionReason == 0;
    }

    @Override
    public void setVideoSurface(Surface surface) {
        videoSurface = surface;
    }

    /** Applies the new info and tells the listeners what changed. */
    public void updatePlaybackInfo(PlaybackState newInfo, boolean positionDiscontinuity, int discontinuityReason,
                                   int timelineChangeReason, int playWhenReadyChangeReason, boolean seekProcessed) {
        PlaybackState old = playbackInfo;
        playbackInfo = newInfo;
        for (Player.EventListener listener : listeners) {
            if (old.playbackState != newInfo.playbackState) {
                listener.onPlaybackStateChanged(newInfo.playbackState);
            }
            if (old.isLoading != newInfo.isLoading) {
                listener.onIsLoadingChanged(newInfo.isLoading);
            }
            if (old.playbackError != newInfo.playbackError && newInfo.playbackError != null) {
                listener.onPlayerError(newInfo.playbackError);
            }
            if (isPlaying(old) != isPlaying(newInfo)) {
                listener.onIsPlayingChanged(isPlaying(newInfo));
            }
        }
    }
}
