// Stand-in for ExoPlayer 2's SimpleDecoder under its shrunk name l5.c_2 (the real decoder keeps
// these private): the lock (b), the free output buffers (f, count h) and the decode-loop wake-up (h())
// that the app's CallbackDispatcher2 uses to hand an output buffer back.
package l5;

public abstract class c_2 {
    public final Object b = new Object();
    public j_2[] f;
    public int h;

    /** Wakes the decode thread waiting on the lock once an output buffer is free; call with the lock held. */
    public void h() {
        if (h > 0) {
            b.notify();
        }
    }
}
