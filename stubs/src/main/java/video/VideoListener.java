// Stand-in for ExoPlayer 2's VideoRendererEventListener (exoplayer-core; its EventDispatcher keeps the
// listener private), as the app's copied player code names it.
package video;

import android.view.Surface;

public interface VideoListener {

    default void onRenderedFirstFrame(Surface surface) {
    }

    final class Dispatcher {
        public VideoListener listener;
    }
}
