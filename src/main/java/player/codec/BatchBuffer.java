/*
 * Gathers several input samples into one decoder input buffer so they can be handed on as a single
 * batch. Callers append samples until append returns false, use the batch, then call clear to
 * start over. count tracks how many samples are in the batch. timeUs comes from the first sample
 * and lastTimeUs from the latest one.
 */
package player.codec;

import java.nio.ByteBuffer;

import player.decoder.DecoderInputBuffer;
import com.google.android.exoplayer2.util.Assertions;

public final class BatchBuffer extends DecoderInputBuffer {

    /**
     * Upper bound on samples per batch, checked only for appends after the first, so a batch never
     * holds more than maxCount samples.
     */
    public int maxCount = 32;
    public int count;
    public long lastTimeUs;

    public BatchBuffer() {
        super(2);
    }

    @Override
    public void clear() {
        super.clear();
        // Only count is reset here. maxCount keeps its value, and lastTimeUs is overwritten by the
        // next append.
        this.count = 0;
    }

    public boolean append(DecoderInputBuffer buffer) {
        Assertions.checkArgument(!buffer.isEncrypted());
        Assertions.checkArgument(!buffer.hasSupplementalData());
        Assertions.checkArgument(!buffer.isEndOfStream());
        boolean canAppend;
        if (hasSamples()) {
            // A non-empty batch takes a sample only while below maxCount and only if the sample's
            // decode-only state matches the batch's.
            if (count < maxCount && buffer.isDecodeOnly() == isDecodeOnly()) {
                if (buffer.data == null || data == null) {
                    canAppend = true;
                } else {
                    // Bytes already copied in, since each put advances data's position. For
                    // example, 3,000,000 pending plus 80,000 remaining gives 3,080,000, which is
                    // over the limit, so the sample is refused.
                    int bytesPending = data.position();
                    // Batched data is limited to 3072000 bytes.
                    canAppend = buffer.data.remaining() + bytesPending <= 3072000;
                }
            } else {
                canAppend = false;
            }
        } else {
            // The first sample is always accepted, whatever its size.
            canAppend = true;
        }
        if (!canAppend) {
            return false;
        }
        int previousCount = this.count;
        this.count = previousCount + 1;
        // Only the first sample sets the batch time and key-frame flag.
        if (previousCount == 0) {
            this.timeUs = buffer.timeUs;
            if (buffer.isKeyFrame()) {
                this.flags = 1;
            }
        }
        if (buffer.isDecodeOnly()) {
            this.flags = Integer.MIN_VALUE;
        }
        ByteBuffer byteBuffer = buffer.data;
        if (byteBuffer != null) {
            // The buffer gets room for the whole sample before put copies it and advances the
            // position.
            ensureSpaceForWrite(byteBuffer.remaining());
            data.put(byteBuffer);
        }
        lastTimeUs = buffer.timeUs;
        return true;
    }

    public boolean hasSamples() {
        return this.count > 0;
    }
}
