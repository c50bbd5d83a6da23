// Stand-in for ExoPlayer 2's SimpleDecoderOutputBuffer under its shrunk name l5.j_2: l = clear.
package l5;

import java.nio.ByteBuffer;

import l4.h_2;

public class j_2 extends h_2 {
    public ByteBuffer data;

    public void l() {
        timeUs = 0;
        if (data != null) {
            data.clear();
        }
    }
}
