/*
 * Wraps a codec failure in a DecoderException whose message names the codec, or says null when no
 * codec info is given.
 */
package player.codec;

import android.media.MediaCodec;

import com.google.android.exoplayer2.decoder.DecoderException;
import com.google.android.exoplayer2.util.Util;

public class CodecDecoderException extends DecoderException {

  public CodecDecoderException(Throwable cause, m_2 codecInfo) {
    super("Decoder failed: " + (codecInfo == null ? null : codecInfo.name), cause);
    // MediaCodec.CodecException exists only from API 21, hence the SDK guard.
    if (Util.SDK_INT >= 21 && cause instanceof MediaCodec.CodecException) {
      ((MediaCodec.CodecException) cause).getDiagnosticInfo();
    }
  }

}
