// Stand-in for ExoPlayer 2's AsynchronousMediaCodecCallback (package-private in exoplayer-core), named
// as the app's player.codec classes use it: the flush bookkeeping a posted flush task reads (no buffers
// or error are kept: nothing reads them back).
package player.codec;

public final class AsyncCodecCallback {
    public final Object lock = new Object();
    public long pendingFlushCount;
    public boolean shutDown;

    public void flushInternal() {
    }

    public void setInternalException(IllegalStateException e) {
    }
}
