// Stand-in for ExoPlayer 2's ProgressiveMediaPeriod (package-private in exoplayer-core), named as the
// app's player.codec classes use it: the state its seek-map callback sets.
package player.source;

import com.google.android.exoplayer2.extractor.SeekMap;

public final class ProgressivePeriod {

    public interface Listener {
        void onSourceInfoRefreshed(long durationUs, boolean isSeekable, boolean isLive);
    }

    public Listener listener;
    /** Icy headers of the stream, null when it sent none. */
    public Object headers;
    public SeekMap seekMap;
    public long durationUs = -9223372036854775807L;
    /** Stream length in bytes, -1 when unknown. */
    public long length = -1L;
    public boolean isLive;
    public int dataType = 1;
    public boolean prepared;

    /** Preparation ends once a seek map is known. */
    public void maybeFinishPrepare() {
        if (!prepared && seekMap != null) {
            prepared = true;
        }
    }
}
