// Stand-in for ExoPlayer 2's AsynchronousMediaCodecCallback (package-private in exoplayer-core), named
// as the app's player.codec classes use it: the flush bookkeeping a posted flush task reads.
package player.codec;

import java.util.ArrayDeque;

public final class AsyncCodecCallback {
    public final Object lock = new Object();
    public long pendingFlushCount;
    public boolean shutDown;
    public IllegalStateException internalException;
    public final ArrayDeque<Integer> availableInputBuffers = new ArrayDeque<>();
    public final ArrayDeque<Integer> availableOutputBuffers = new ArrayDeque<>();

    /** Forgets the buffers the codec offered before the flush. */
    public void flushInternal() {
        availableInputBuffers.clear();
        availableOutputBuffers.clear();
    }

    public void setInternalException(IllegalStateException e) {
        synchronized (lock) {
            internalException = e;
        }
    }
}
