/*
 * Configures a FLAC seeker. The superclass receives a type-0 ListenerDispatcher over the stream
 * metadata and a FrameTimestampSeeker for the 16-bit frame sync word. It also receives the
 * duration, the sample range 0 to totalSamples, the byte range, an estimated frame size and a
 * minimum frame size of at least 6 bytes. The nested seeker scans peeked bytes for the sync word,
 * checks the header with FlacFrameReader and reports that frame's sample number. Its a method
 * reads two frames in a row and chooses a result by where the target falls between them.
 */
package app.seek;

import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.FlacFrameReader;
import com.google.android.exoplayer2.extractor.FlacStreamMetadata;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.io.EOFException;
import java.io.InterruptedIOException;
import java.util.Objects;


import java.io.IOException;


/**
 * 按帧同步码进行二分查找的寻求器
 */
public final class FrameSeeker extends o4.a_2 {

    public FrameSeeker(FlacStreamMetadata streamInfo, int syncWord, long startPosition, long endPosition) {
        // Arguments evaluate left to right, so null metadata fails here before the later
        // streamInfo reads.
        super(new ListenerDispatcher(Objects.requireNonNull(streamInfo), 0),
                new FrameTimestampSeeker(streamInfo, syncWord),
                streamInfo.getDurationUs(), 0L, streamInfo.totalSamples, startPosition, endPosition, estimateFrameSize(streamInfo), Math.max(6, streamInfo.minFrameSize));
    }

    // 估算单帧字节数
    private static long estimateFrameSize(FlacStreamMetadata streamInfo) {
        // When the maximum frame size is known, the estimate is the midpoint of min and max plus
        // one, in long arithmetic; e.g. 1000 and 3000 give 2001.
        if (streamInfo.maxFrameSize > 0) {
            return ((streamInfo.minFrameSize + ((long) streamInfo.maxFrameSize)) / 2) + 1;
        }
        // Otherwise the estimate is one uncompressed block plus 64 bytes, using the fixed block
        // size when min and max agree and 4096 samples if not; e.g. 4096 × 2 channels × 16 bits /
        // 8 + 64 = 16448.
        return (((((long) (streamInfo.minBlockSizeSamples == streamInfo.maxBlockSizeSamples && streamInfo.minBlockSizeSamples > 0 ? streamInfo.minBlockSizeSamples : 4096)) * streamInfo.channels) * ((long) streamInfo.bitsPerSample)) / 8) + 64;
    }

    public static final class FrameTimestampSeeker implements o4.a_2.f_2 {
        public final FlacStreamMetadata streamInfo;
        public final int syncWord;
        /**
         * Reused by every scan; each passing header check overwrites its sampleNumber.
         */
        public final FlacFrameReader.SampleNumberHolder headerReader;

        public FrameTimestampSeeker(FlacStreamMetadata streamInfo, int syncWord) {
            this.streamInfo = streamInfo;
            this.syncWord = syncWord;
            this.headerReader = new FlacFrameReader.SampleNumberHolder();
        }

        /**
         * Returns headerReader.sampleNumber for the first sync word whose header passes checkAndReadFrameHeader, or
         * streamInfo.totalSamples once the scan is within 6 bytes of the end.
         */
        public final long readFrameTimestamp(ExtractorInput input) throws IOException {
            FlacStreamMetadata streamInfo = this.streamInfo;
            int syncWord = this.syncWord;
            FlacFrameReader.SampleNumberHolder headerReader = this.headerReader;

            // Scans one byte at a time until fewer than 6 bytes lie beyond the peek position.
            while (input.getPeekPosition() < input.getLength() - 6) {
                long framePosition = input.getPeekPosition();
                byte[] bytes = new byte[2];
                boolean found = false;
                input.peekFully(bytes, 0, 2);
                int header = ((bytes[0] & 255) << 8) | (bytes[1] & 255);
                if (header != syncWord) {
                    // Rewinds the 2-byte peek so the step below moves just one byte past
                    // framePosition.
                    input.resetPeekPosition();
                    input.advancePeekPosition((int) (framePosition - input.getPosition()));
                } else {
                    // 同步码匹配，读取帧头并校验
                    ParsableByteArray buffer = new ParsableByteArray(16);
                    System.arraycopy(bytes, 0, buffer.getData(), 0, 2);
                    buffer.setLimit(com.google.android.exoplayer2.extractor.ExtractorUtil.peekToLength(input, buffer.getData(), 2, 14));
                    // Peek goes back to the frame start, so a match returns with the peek position
                    // on the sync word.
                    input.resetPeekPosition();
                    input.advancePeekPosition((int) (framePosition - input.getPosition()));
                    found = FlacFrameReader.checkAndReadFrameHeader(buffer, streamInfo, syncWord, headerReader);
                }
                if (found) {
                    break;
                }
                input.advancePeekPosition(1);
            }

            // Near the end no frame counts: the peek position moves to the end of input and
            // totalSamples is returned.
            if (input.getPeekPosition() >= input.getLength() - 6) {
                input.advancePeekPosition((int) (input.getLength() - input.getPeekPosition()));
                return streamInfo.totalSamples;
            }
            return headerReader.sampleNumber;
        }

        @Override
        public final o4.a_2.e_2 a(ExtractorInput input, long timeUs) throws IOException {
            long startPos = input.getPosition();
            long startFramePos = readFrameTimestamp(input);
            long startFrameEnd = input.getPeekPosition();
            // Skips at least the minimum frame size so the second scan starts past the first
            // frame's header.
            input.advancePeekPosition(Math.max(6, streamInfo.minFrameSize));
            long nextFramePos = readFrameTimestamp(input);
            long nextFrameEnd = input.getPeekPosition();

            // startFramePos and nextFramePos hold sample numbers; e.g. frames at 4096 and 8192
            // with target 5000 take this branch, passing the first frame's byte position.
            if (startFramePos <= timeUs && nextFramePos > timeUs) {
                return o4.a_2.e_2.b(startFrameEnd);
            } else if (nextFramePos <= timeUs) {
                return o4.a_2.e_2.c(nextFramePos, nextFrameEnd);
            } else {
                return o4.a_2.e_2.a(startFramePos, startPos);
            }
        }

        @Override
        public void b() {
        }
    }
}
