// Stand-in for ExoPlayer 2's FlacStreamMetadata under its shrunk name o4.o: the real metadata
// with the shrunk field and method names the app's FrameSeeker and ListenerDispatcher use.
package o4;

import com.google.android.exoplayer2.extractor.FlacStreamMetadata;

public final class o {
    public final FlacStreamMetadata metadata;
    /** minBlockSizeSamples, maxBlockSizeSamples, minFrameSize, maxFrameSize. */
    public final int a, b, c, d;
    /** channels, bitsPerSample. */
    public final int g, h;
    /** totalSamples. */
    public final long j;

    public o(FlacStreamMetadata metadata) {
        this.metadata = metadata;
        a = metadata.minBlockSizeSamples;
        b = metadata.maxBlockSizeSamples;
        c = metadata.minFrameSize;
        d = metadata.maxFrameSize;
        g = metadata.channels;
        h = metadata.bitsPerSample;
        j = metadata.totalSamples;
    }

    /** getDurationUs. */
    public long d() {
        return metadata.getDurationUs();
    }

    /** getSampleNumber. */
    public long g(long timeUs) {
        return metadata.getSampleNumber(timeUs);
    }
}
