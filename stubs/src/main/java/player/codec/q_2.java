// Stand-in for ExoPlayer 2's MediaCodecUtil under its shrunk name player.codec.q_2 (its
// ScoreProvider is private in the real library): the score callback (g_2, j = getScore) and
// DecoderQueryException (c_2) used by the app's CallbackDispatcher2.
package player.codec;

public final class q_2 {

    public interface g_2<T> {
        int j(T t);
    }

    public static class c_2 extends Exception {
    }
}
