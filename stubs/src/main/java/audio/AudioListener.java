// Stand-in for ExoPlayer 2's AudioRendererEventListener (exoplayer-core; its EventDispatcher keeps the
// listener private), as the app's copied player code names it.
package audio;

public interface AudioListener {

    default void onDecoderReleased(String decoderName) {
    }

    default void onAudioSinkError(Exception audioSinkError) {
    }

    final class Dispatcher {
        public AudioListener listener;
    }
}
