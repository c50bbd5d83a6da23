// Stand-in for ExoPlayer 2's DecoderOutputBuffer under its shrunk name l4.h_2, with its Owner
// (a_2, c = releaseOutputBuffer) as the app's CallbackDispatcher2 implements it.
package l4;

public abstract class h_2 {
    public long timeUs;

    public interface a_2 {
        void c(h_2 outputBuffer);
    }
}
