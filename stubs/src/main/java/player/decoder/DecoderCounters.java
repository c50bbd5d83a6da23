// Stand-in for ExoPlayer 2's DecoderCounters (exoplayer-core), named as the app's player.codec
// classes use it: the counts a renderer reports when it is disabled.
package player.decoder;

public final class DecoderCounters {
    public int decoderInitCount;
    public int decoderReleaseCount;
    public int renderedOutputBufferCount;
    public int droppedBufferCount;
}
