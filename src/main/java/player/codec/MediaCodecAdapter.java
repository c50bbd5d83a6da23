/*
 * Declares the MediaCodec operations a caller needs: configure, start, flush, release, buffer
 * exchange, output-surface changes and parameters. The codec is then driven through an adapter
 * instead of directly. Factory.createAdapter wraps an existing MediaCodec, and DEFAULT supplies
 * DefaultCodecAdapter's factory.
 */
package player.codec;

import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;

import java.nio.ByteBuffer;

import com.google.android.exoplayer2.decoder.CryptoInfo;

public interface MediaCodecAdapter {

  interface OnBufferAvailableListener {}

  interface Factory {

    Factory DEFAULT = new DefaultCodecAdapter.Factory();
    MediaCodecAdapter createAdapter(MediaCodec codec);
  }

  void setOnBufferAvailableListener(OnBufferAvailableListener listener, Handler handler);

  void configure(
      MediaFormat format,
      Surface surface,
      MediaCrypto crypto,
      int flags);

  void start();

  void flush();

  void release();

  void setOutputSurface(Surface surface);

  void setParameters(Bundle params);

  void setVideoScalingMode(int scalingMode);

  /**
   * Dequeue methods return an int index. The get, queue and release methods take that same index
   * to name a buffer.
   */
  int dequeueInputBufferIndex();

  int dequeueOutputBufferIndex(MediaCodec.BufferInfo bufferInfo);

  void releaseOutputBuffer(int index, boolean render);

  void releaseOutputBuffer(int index, long renderTimeStampNs);

  MediaFormat getOutputFormat();

  ByteBuffer getInputBuffer(int index);

  ByteBuffer getOutputBuffer(int index);

  void queueInputBuffer(
      int index, int offset, int size, long presentationTimeUs, int flags);

  /**
   * Same as queueInputBuffer, but a CryptoInfo takes the place of the size, for encrypted input.
   */
  void queueSecureInputBuffer(
      int index, int offset, CryptoInfo info, long presentationTimeUs, int flags);

}
