package sync;

/** The shared object that signal latches lock on. */
public final class LockSentinel {
    public static final LockSentinel INSTANCE = new LockSentinel();
}
