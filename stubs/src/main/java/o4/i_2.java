// Stand-in for ExoPlayer 2's ExtractorInput under its shrunk name o4.i_2: the real interface
// with the shrunk member names the app's FrameSeeker calls.
package o4;

import com.google.android.exoplayer2.extractor.ExtractorInput;

import java.io.IOException;

public interface i_2 extends ExtractorInput {

    default long l() {
        return getPeekPosition();
    }

    default void m(byte[] target, int offset, int length) throws IOException {
        peekFully(target, offset, length);
    }

    default void g() {
        resetPeekPosition();
    }

    default void n(int length) throws IOException {
        advancePeekPosition(length);
    }
}
