package app.selector;

/**
 * Result of the media task started by a confirmed CommonDialog; carries the confirming listener.
 */
public class CommitCallback {
    public final CommitListener listener;

    public CommitCallback(CommitListener listener) {
        this.listener = listener;
    }

    /** The medium's size is known: the loading shown for it goes away. */
    public void onResult(int[] size) {
        listener.fragment.dismissLoading();
    }
}
