// Stand-in for ExoPlayer 2's MediaCodecInfo (exoplayer-core) under its shrunk name
// player.codec.m_2: the codec name and the format check (e = isFormatSupported).
package player.codec;

import com.google.android.exoplayer2.Format;

public final class m_2 {
    public String name;
    public String mimeType;

    /** True when the codec decodes the format's sample MIME type. */
    public boolean e(Format format) throws q_2.c_2 {
        return format.sampleMimeType == null || format.sampleMimeType.equals(mimeType);
    }
}
