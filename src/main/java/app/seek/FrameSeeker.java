package app.seek;

import com.google.android.exoplayer2.upstream.RawResourceDataSource;

import java.io.EOFException;
import java.io.InterruptedIOException;
import java.util.Objects;

import o4.i_2;
import o4.l_2;
import o4.o;

import java.io.IOException;

import z5.p_2;

/**
 * 按帧同步码进行二分查找的寻求器
 */
public final class FrameSeeker extends o4.a_2 {

    public FrameSeeker(o streamInfo, int syncWord, long startPosition, long endPosition) {
        // Type 0 makes the dispatcher's c() call g on streamInfo; the minimum step is at least 6
        // bytes.
        super((ListenerDispatcher) new ListenerDispatcher(Objects.requireNonNull(streamInfo), 0),
                new FrameTimestampSeeker(streamInfo, syncWord),
                streamInfo.d(), 0L, streamInfo.j, startPosition, endPosition, estimateFrameSize(streamInfo), Math.max(6, streamInfo.c));
    }

    // 估算单帧字节数
    private static long estimateFrameSize(o streamInfo) {
        // When d is positive the estimate is the mean of c and d plus 1, e.g. c 100 and d 300 give
        // 201.
        if (streamInfo.d > 0) {
            return ((streamInfo.c + ((long) streamInfo.d)) / 2) + 1;
        }
        // Otherwise a*g*h/8+64, with a used only when it equals b and is positive, else 4096; e.g.
        // 4096*2*16/8+64 = 16448.
        return (((((long) (streamInfo.a == streamInfo.b && streamInfo.a > 0 ? streamInfo.a : 4096)) * streamInfo.g) * ((long) streamInfo.h)) / 8) + 64;
    }

    public static final class FrameTimestampSeeker implements o4.a_2.f_2 {
        public final o streamInfo;
        public final int syncWord;
        public final l_2.a_2 headerReader;

        public FrameTimestampSeeker(o streamInfo, int syncWord) {
            this.streamInfo = streamInfo;
            this.syncWord = syncWord;
            this.headerReader = new l_2.a_2();
        }

        /**
         * Returns headerReader.a for the first sync word whose header passes l_2.b, or
         * streamInfo.j once the scan is within 6 bytes of the end.
         */
        public final long readFrameTimestamp(i_2 input) throws IOException {
            o streamInfo = this.streamInfo;
            int syncWord = this.syncWord;
            l_2.a_2 headerReader = this.headerReader;

            while (input.l() < input.getLength() - 6) {
                long framePosition = input.l();
                byte[] bytes = new byte[2];
                boolean found = false;
                input.m(bytes, 0, 2);
                // The two bytes form a big-endian 16-bit value compared with syncWord.
                int header = ((bytes[0] & 255) << 8) | (bytes[1] & 255);
                if (header != syncWord) {
                    input.g();
                    input.n((int) (framePosition - input.getPosition()));
                } else {
                    // 同步码匹配，读取帧头并校验
                    p_2 buffer = new p_2(16);
                    // The sync bytes already read fill the start of the 16-byte buffer, and up to
                    // 14 more follow from input.
                    System.arraycopy(bytes, 0, buffer.a, 0, 2);
                    buffer.B(com.google.android.exoplayer2.extractor.ExtractorUtil.peekToLength(input, buffer.a, 2, 14));
                    input.g();
                    input.n((int) (framePosition - input.getPosition()));
                    found = l_2.b(buffer, streamInfo, syncWord, headerReader);
                }
                if (found) {
                    break;
                }
                // A failed candidate moves the scan on by one byte.
                input.n(1);
            }

            if (input.l() >= input.getLength() - 6) {
                input.n((int) (input.getLength() - input.l()));
                return streamInfo.j;
            }
            return headerReader.a;
        }

        @Override
        public final o4.a_2.e_2 a(i_2 input, long timeUs) throws IOException {
            long startPos = input.getPosition();
            long startFramePos = readFrameTimestamp(input);
            long startFrameEnd = input.l();
            // The second frame is searched at least max(6, c) bytes on, so the first match is not
            // found twice.
            input.n(Math.max(6, streamInfo.c));
            long nextFramePos = readFrameTimestamp(input);
            long nextFrameEnd = input.l();

            // Three outcomes: the target falls between the two frames, at or after the second, or
            // before the first.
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
