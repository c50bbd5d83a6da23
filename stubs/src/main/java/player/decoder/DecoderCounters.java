// Stand-in for ExoPlayer 2's DecoderCounters (exoplayer-core), named as the app's player.codec
// classes use it: what a renderer reports when it is disabled (no count is read).
package player.decoder;

public final class DecoderCounters {
}
