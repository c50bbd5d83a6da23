// Stand-in for ExoPlayer 2's ExoPlayerImpl (package-private in exoplayer-core), as the app's copied
// player code names it: the pending-update bookkeeping and the playback info it applies.
package app.playback;

import android.view.Surface;

import com.google.android.exoplayer2.Timeline;

import java.util.ArrayList;
import java.util.List;

public class PlayerImpl implements Player.VideoComponent {

    public static final class MediaSourceHolder {
        public Timeline timeline;
    }

    public final List<MediaSourceHolder> mediaSourceHolders = new ArrayList<>();
    public PlaybackState playbackInfo;
    public int pendingOperationAcks;
    public boolean pendingDiscontinuity;
    public int pendingDiscontinuityReason;
    public int pendingPlayWhenReadyChangeReason;
    public int maskingWindowIndex = -1;
    public long maskingWindowPositionMs;

    /** Playing means ready (state 3), asked to play and not suppressed. */
    public static boolean isPlaying(PlaybackState playbackInfo) {
        return playbackInfo.playbackState == 3 && playbackInfo.playWhenReady && playbackInfo.playbackSuppressionReason == 0;
    }

    @Override
    public void setVideoSurface(Surface surface) {
    }

    /** Applies the new info. */
    public void updatePlaybackInfo(PlaybackState newInfo, boolean positionDiscontinuity, int discontinuityReason,
                                   int timelineChangeReason, int playWhenReadyChangeReason, boolean seekProcessed) {
        playbackInfo = newInfo;
    }
}
