// Stand-in for ExoPlayer 2's ProgressiveMediaSource (exoplayer-core), named as the app's player.codec
// classes use it: the listener a period reports its timeline facts to (nothing reads them back).
package player.source;

public class ProgressiveSource implements ProgressivePeriod.Listener {

    @Override
    public void onSourceInfoRefreshed(long durationUs, boolean isSeekable, boolean isLive) {
    }
}
