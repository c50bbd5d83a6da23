/*
 * Snapshot of the player's state: its timeline, current and loading periods, tracks, metadata,
 * play flags, error, parameters and positions. Every field is final except three position fields,
 * which are volatile so they can be updated in place and read from other threads. Each with method
 * builds a new instance that copies every field except the ones it replaces, so older snapshots
 * stay unchanged. createDummy builds the starting state from an empty timeline.
 */
package app.playback;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Timeline;

import java.util.List;

public final class PlaybackState {
    /**
     * Shared placeholder period whose id wraps a fresh Object created once. createDummy uses it as
     * both the current and the loading period.
     */
    public static final source.MediaSource.MediaPeriodId emptyPeriodId = new source.MediaSource.MediaPeriodId(new Object());
    public final source.MediaSource.MediaPeriodId loadingPeriodId;
    public final boolean isLoading;
    public final Timeline timeline;
    public final int playbackState;
    public final List<com.google.android.exoplayer2.metadata.Metadata> staticMetadata;
    public final boolean sleepingForOffload;
    public final long requestedPositionUs;
    public final source.TrackGroupArray trackGroups;
    public final boolean playWhenReady;
    public final int playbackSuppressionReason;
    public final PlaybackParameters playbackParameters;
    public final boolean isPlaying;
    public final source.MediaSource.MediaPeriodId periodId;
    public final PlaybackException playbackError;
    public final trackselection.TrackSelectorResult trackSelectorResult;

    /**
     * Volatile and not final, so these positions can change after construction while the other
     * fields cannot. A with copy takes the values they hold at the moment it is made.
     */
    public volatile long positionUs;
    public volatile long bufferedPositionUs;
    public volatile long totalBufferedDurationUs;

    public static PlaybackState createDummy(trackselection.TrackSelectorResult trackSelectorResult) {
        com.google.common.collect.UnmodifiableListIterator emptyIterator = com.google.common.collect.ImmutableList.of().listIterator();
        // The starting snapshot has an empty timeline and an empty placeholder period for both
        // current and loading, with a requested position of Long.MIN_VALUE + 1. It uses playback
        // state 1, no error, empty track groups and metadata, default parameters, zeroed
        // positions, and every boolean false.
        return new PlaybackState(Timeline.EMPTY, emptyPeriodId, -9223372036854775807L, 1, null, false, source.TrackGroupArray.EMPTY, trackSelectorResult, (List) com.google.common.collect.ImmutableList.of(), emptyPeriodId, false, 0, PlaybackParameters.DEFAULT, 0L, 0L, 0L, false, false);
    }

    /**
     * Long argument list with several same-typed neighbours. The requested content position comes
     * third and is stored as requestedPositionUs; the last three longs are buffered, total
     * buffered, then current position. Swapping same-typed arguments still compiles but stores the
     * wrong values.
     */
    public PlaybackState(Timeline timeline, source.MediaSource.MediaPeriodId periodId, long requestedContentPositionUs, int playbackState, PlaybackException playbackError, boolean isLoading, source.TrackGroupArray trackGroups, trackselection.TrackSelectorResult trackSelectorResult, List<com.google.android.exoplayer2.metadata.Metadata> staticMetadata, source.MediaSource.MediaPeriodId loadingPeriodId, boolean playWhenReady, int playbackSuppressionReason, PlaybackParameters playbackParameters, long bufferedPositionUs, long totalBufferedDurationUs, long positionUs, boolean isPlaying, boolean sleepingForOffload) {
        this.timeline = timeline;
        this.periodId = periodId;
        this.requestedPositionUs = requestedContentPositionUs;
        this.playbackState = playbackState;
        this.playbackError = playbackError;
        this.isLoading = isLoading;
        this.trackGroups = trackGroups;
        this.trackSelectorResult = trackSelectorResult;
        this.staticMetadata = staticMetadata;
        this.loadingPeriodId = loadingPeriodId;
        this.playWhenReady = playWhenReady;
        this.playbackSuppressionReason = playbackSuppressionReason;
        this.playbackParameters = playbackParameters;
        this.bufferedPositionUs = bufferedPositionUs;
        this.totalBufferedDurationUs = totalBufferedDurationUs;
        this.positionUs = positionUs;
        this.isPlaying = isPlaying;
        this.sleepingForOffload = sleepingForOffload;
    }

    public PlaybackState withLoadingPeriodId(source.MediaSource.MediaPeriodId loadingPeriodId) {
        return new PlaybackState(this.timeline, this.periodId, this.requestedPositionUs, this.playbackState, this.playbackError, this.isLoading, this.trackGroups, this.trackSelectorResult, this.staticMetadata, loadingPeriodId, this.playWhenReady, this.playbackSuppressionReason, this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.isPlaying, this.sleepingForOffload);
    }

    /**
     * Replaces period, positions, tracks, track selection and metadata together. The argument
     * order differs from the constructor: positionUs comes before requestedPositionUs here. The
     * loading period and buffered position are carried over unchanged.
     */
    public PlaybackState withNewPeriodAndTracks(source.MediaSource.MediaPeriodId periodId, long positionUs, long requestedPositionUs, long totalBufferedDurationUs, source.TrackGroupArray trackGroups, trackselection.TrackSelectorResult trackSelectorResult, List<com.google.android.exoplayer2.metadata.Metadata> staticMetadata) {
        return new PlaybackState(this.timeline, periodId, requestedPositionUs, this.playbackState, this.playbackError, this.isLoading, trackGroups, trackSelectorResult, staticMetadata, this.loadingPeriodId, this.playWhenReady, this.playbackSuppressionReason, this.playbackParameters, this.bufferedPositionUs, totalBufferedDurationUs, positionUs, this.isPlaying, this.sleepingForOffload);
    }

    public PlaybackState withIsPlaying(boolean isPlaying) {
        return new PlaybackState(this.timeline, this.periodId, this.requestedPositionUs, this.playbackState, this.playbackError, this.isLoading, this.trackGroups, this.trackSelectorResult, this.staticMetadata, this.loadingPeriodId, this.playWhenReady, this.playbackSuppressionReason, this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, isPlaying, this.sleepingForOffload);
    }

    /**
     * playWhenReady and the suppression reason change together, so a snapshot never pairs a new
     * flag with an old reason.
     */
    public PlaybackState withPlayWhenReady(boolean playWhenReady, int playbackSuppressionReason) {
        return new PlaybackState(this.timeline, this.periodId, this.requestedPositionUs, this.playbackState, this.playbackError, this.isLoading, this.trackGroups, this.trackSelectorResult, this.staticMetadata, this.loadingPeriodId, playWhenReady, playbackSuppressionReason, this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.isPlaying, this.sleepingForOffload);
    }

    public PlaybackState withPlaybackError(PlaybackException playbackError) {
        return new PlaybackState(this.timeline, this.periodId, this.requestedPositionUs, this.playbackState, playbackError, this.isLoading, this.trackGroups, this.trackSelectorResult, this.staticMetadata, this.loadingPeriodId, this.playWhenReady, this.playbackSuppressionReason, this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.isPlaying, this.sleepingForOffload);
    }

    public PlaybackState withPlaybackParameters(PlaybackParameters playbackParameters) {
        return new PlaybackState(this.timeline, this.periodId, this.requestedPositionUs, this.playbackState, this.playbackError, this.isLoading, this.trackGroups, this.trackSelectorResult, this.staticMetadata, this.loadingPeriodId, this.playWhenReady, this.playbackSuppressionReason, playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.isPlaying, this.sleepingForOffload);
    }

    public PlaybackState withPlaybackState(int playbackState) {
        return new PlaybackState(this.timeline, this.periodId, this.requestedPositionUs, playbackState, this.playbackError, this.isLoading, this.trackGroups, this.trackSelectorResult, this.staticMetadata, this.loadingPeriodId, this.playWhenReady, this.playbackSuppressionReason, this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.isPlaying, this.sleepingForOffload);
    }

    /**
     * Only the timeline is replaced; the period ids are kept even if they no longer exist in the
     * new timeline.
     */
    public PlaybackState withTimeline(Timeline timeline) {
        return new PlaybackState(timeline, this.periodId, this.requestedPositionUs, this.playbackState, this.playbackError, this.isLoading, this.trackGroups, this.trackSelectorResult, this.staticMetadata, this.loadingPeriodId, this.playWhenReady, this.playbackSuppressionReason, this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.isPlaying, this.sleepingForOffload);
    }
}
