/*
 * A flag guarded by the object's monitor: signal sets it once and wakes waiters, and takeSignal
 * reads and clears it.
 */
package app.ui;

import sync.LockSentinel;

public class SignalLatch {
    public final Object lock = LockSentinel.INSTANCE;
    public boolean signaled;

    public synchronized boolean signal() {
        if(signaled) {
            return false;
        }

        signaled = true;
        notifyAll();
        return true;
    }

    public synchronized boolean takeSignal() {
        boolean signaled = this.signaled;
        this.signaled = false;
        return signaled;
    }
}
