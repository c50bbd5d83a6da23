// Stand-in for a shrunk ExoPlayer 2 listener interface (app.playback.b0_2.e_2; app.playback holds
// the shrunk com.google.android.exoplayer2 classes) that the app's merged callback class
// CallbackDispatcher2 lists; the branch implementing its method is not in the code, so it has none.
package app.playback;

public final class b0_2 {
    public interface e_2 {
    }
}
