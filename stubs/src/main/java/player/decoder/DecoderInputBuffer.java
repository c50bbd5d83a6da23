// Stand-in for ExoPlayer 2's DecoderInputBuffer (com.google.android.exoplayer2.decoder), named as the
// app's player.codec classes use it: the real class keeps the buffer flags private, which the app's
// BatchBuffer sets directly. Only the members the app calls.
package player.decoder;

import java.nio.ByteBuffer;

public class DecoderInputBuffer {
    /** C.BUFFER_FLAG_* values. */
    public static final int FLAG_KEY_FRAME = 1;
    public static final int FLAG_END_OF_STREAM = 4;
    public static final int FLAG_HAS_SUPPLEMENTAL_DATA = 1 << 28;
    public static final int FLAG_ENCRYPTED = 1 << 30;
    public static final int FLAG_DECODE_ONLY = Integer.MIN_VALUE;

    public int flags;
    public ByteBuffer data;
    public long timeUs;
    /** The app's one subclass asks for direct buffers (BUFFER_REPLACEMENT_MODE_DIRECT, 2). */
    public DecoderInputBuffer(int bufferReplacementMode) {
    }

    public void clear() {
        flags = 0;
        if (data != null) {
            data.clear();
        }
    }

    public final boolean isEncrypted() {
        return (flags & FLAG_ENCRYPTED) != 0;
    }

    public final boolean hasSupplementalData() {
        return (flags & FLAG_HAS_SUPPLEMENTAL_DATA) != 0;
    }

    public final boolean isEndOfStream() {
        return (flags & FLAG_END_OF_STREAM) != 0;
    }

    public final boolean isDecodeOnly() {
        return (flags & FLAG_DECODE_ONLY) != 0;
    }

    public final boolean isKeyFrame() {
        return (flags & FLAG_KEY_FRAME) != 0;
    }

    /** Makes room for length more bytes after the current position, keeping the bytes written so far. */
    public void ensureSpaceForWrite(int length) {
        if (data == null) {
            data = ByteBuffer.allocateDirect(length);
            return;
        }
        int position = data.position();
        if (data.capacity() >= position + length) {
            return;
        }
        ByteBuffer bigger = ByteBuffer.allocateDirect(position + length);
        bigger.order(data.order());
        data.flip();
        bigger.put(data);
        data = bigger;
    }
}
