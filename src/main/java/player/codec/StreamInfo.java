/*
 * Mutable holder for a stream's start position, offset and enabled flag.
 */
package player.codec;

public final class StreamInfo {

    public long startPositionUs;

    public long streamOffsetUs;

    public boolean isEnabled;

}
