// Stand-in for ExoPlayer 2's ExtractorUtil under its shrunk name be.a_2: H = peekToLength.
package be;

import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.ExtractorUtil;

import java.io.IOException;

public final class a_2 {

    public static int H(ExtractorInput input, byte[] target, int offset, int length) throws IOException {
        return ExtractorUtil.peekToLength(input, target, offset, length);
    }
}
