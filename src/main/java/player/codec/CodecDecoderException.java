package player.codec;

import android.media.MediaCodec;

import player.decoder.DecoderException;
import player.util.Util;

public class CodecDecoderException extends DecoderException {

  public CodecDecoderException(Throwable cause, CodecInfo codecInfo) {
    // The message reads "Decoder failed: null" when codecInfo is null.
    super("Decoder failed: " + (codecInfo == null ? null : codecInfo.name), cause);
    // MediaCodec.CodecException exists only from API 21, hence the SDK check.
    if (Util.SDK_INT >= 21 && cause instanceof MediaCodec.CodecException) {
      ((MediaCodec.CodecException) cause).getDiagnosticInfo();
    }
  }

}
