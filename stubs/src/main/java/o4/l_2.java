// Stand-in for ExoPlayer 2's FlacFrameReader under its shrunk name o4.l_2: the shrunk names the
// app's FrameSeeker calls, passed on to the real reader.
package o4;

import com.google.android.exoplayer2.extractor.FlacFrameReader;

import z5.p_2;

public final class l_2 {

    /** SampleNumberHolder: a = sampleNumber. */
    public static final class a_2 {
        public long a;
    }

    /** checkAndReadFrameHeader. */
    public static boolean b(p_2 data, o streamInfo, int frameStartMarker, a_2 holder) {
        FlacFrameReader.SampleNumberHolder real = new FlacFrameReader.SampleNumberHolder();
        boolean found = FlacFrameReader.checkAndReadFrameHeader(data.real(), streamInfo.metadata, frameStartMarker, real);
        if (found) {
            holder.a = real.sampleNumber;
        }
        return found;
    }
}
