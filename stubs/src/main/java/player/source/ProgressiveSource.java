// Stand-in for ExoPlayer 2's ProgressiveMediaSource (exoplayer-core), named as the app's player.codec
// classes use it: the timeline facts a period reports.
package player.source;

public class ProgressiveSource implements ProgressivePeriod.Listener {
    public long timelineDurationUs = -9223372036854775807L;
    public boolean timelineIsSeekable;
    public boolean timelineIsLive;
    public boolean timelineIsPlaceholder = true;

    @Override
    public void onSourceInfoRefreshed(long durationUs, boolean isSeekable, boolean isLive) {
        // An unknown duration keeps the one known so far.
        durationUs = durationUs == -9223372036854775807L ? timelineDurationUs : durationUs;
        if (!timelineIsPlaceholder && timelineDurationUs == durationUs && timelineIsSeekable == isSeekable
                && timelineIsLive == isLive) {
            return;
        }
        timelineDurationUs = durationUs;
        timelineIsSeekable = isSeekable;
        timelineIsLive = isLive;
        timelineIsPlaceholder = false;
    }
}
