// Stand-in for ExoPlayer 2's BinarySearchSeeker under its shrunk name o4.a_2: the real
// SeekTimestampConverter and TimestampSeeker are protected, so the app's FrameSeeker and
// ListenerDispatcher can't implement them; this subclass of the real seeker bridges to them.
package o4;

import com.google.android.exoplayer2.extractor.BinarySearchSeeker;
import com.google.android.exoplayer2.extractor.ExtractorInput;

import java.io.IOException;

public abstract class a_2 extends BinarySearchSeeker {

    /** SeekTimestampConverter: c = timeUsToTargetTime. */
    public interface d {
        long c(long timeUs);
    }

    /** TimestampSeeker: a = searchForTimestamp, b = onSeekFinished. */
    public interface f_2 {
        e_2 a(ExtractorInput input, long targetTimestamp) throws IOException;

        void b();
    }

    /** TimestampSearchResult: a = overestimated, b = target found, c = underestimated. */
    public static final class e_2 {
        final TimestampSearchResult result;

        private e_2(TimestampSearchResult result) {
            this.result = result;
        }

        public static e_2 a(long newCeilingTimestamp, long newCeilingBytePosition) {
            return new e_2(TimestampSearchResult.overestimatedResult(newCeilingTimestamp, newCeilingBytePosition));
        }

        public static e_2 b(long resultBytePosition) {
            return new e_2(TimestampSearchResult.targetFoundResult(resultBytePosition));
        }

        public static e_2 c(long newFloorTimestamp, long newFloorBytePosition) {
            return new e_2(TimestampSearchResult.underestimatedResult(newFloorTimestamp, newFloorBytePosition));
        }
    }

    protected a_2(d converter, f_2 seeker, long durationUs, long floorTimePosition, long ceilingTimePosition,
                  long floorBytePosition, long ceilingBytePosition, long approxBytesPerFrame, int minimumSearchRange) {
        super(converter::c, new TimestampSeeker() {
            @Override
            public TimestampSearchResult searchForTimestamp(ExtractorInput input, long targetTimestamp) throws IOException {
                return seeker.a(input, targetTimestamp).result;
            }

            @Override
            public void onSeekFinished() {
                seeker.b();
            }
        }, durationUs, floorTimePosition, ceilingTimePosition, floorBytePosition, ceilingBytePosition,
                approxBytesPerFrame, minimumSearchRange);
    }
}
