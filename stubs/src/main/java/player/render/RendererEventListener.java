// Stand-in for ExoPlayer 2's RendererEventListener (exoplayer-core), named as the app's player.codec
// classes use it: the real EventDispatcher keeps its listener private.
package player.render;

import player.decoder.DecoderCounters;

public interface RendererEventListener {

    default void onDecoderReleased(String decoderName) {
    }

    default void onDisabled(DecoderCounters counters) {
    }

    final class EventDispatcher {
        public RendererEventListener listener;
    }
}
