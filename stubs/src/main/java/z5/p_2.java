// Stand-in for ExoPlayer 2's ParsableByteArray under its shrunk name z5.p_2 (the real class is
// final): the data array (a) and setLimit (B) the app's FrameSeeker uses.
package z5;

import com.google.android.exoplayer2.util.ParsableByteArray;

public final class p_2 {
    public final byte[] a;
    private int limit;

    public p_2(int length) {
        a = new byte[length];
        limit = length;
    }

    public void B(int limit) {
        this.limit = limit;
    }

    public ParsableByteArray real() {
        return new ParsableByteArray(a, limit);
    }
}
