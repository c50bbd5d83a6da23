// Stand-in for ExoPlayer 2's AudioRendererEventListener (exoplayer-core; its EventDispatcher keeps the
// listener private), as the app's copied player code names it.
package audio;

import android.os.Handler;

public interface AudioListener {

    default void onDecoderReleased(String decoderName) {
    }

    default void onAudioSinkError(Exception audioSinkError) {
    }

    final class Dispatcher {
        public final Handler handler;
        public final AudioListener listener;

        public Dispatcher(Handler handler, AudioListener listener) {
            this.handler = listener != null ? handler : null;
            this.listener = listener;
        }
    }
}
