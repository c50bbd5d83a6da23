// Stand-in for ExoPlayer 2's Player interface as the app's copied player code (app.playback, player.*)
// names it: the older EventListener and VideoComponent that exoplayer-common 2.19 no longer has.
package app.playback;

import android.view.Surface;

import com.google.android.exoplayer2.PlaybackException;

import java.util.List;

public interface Player {

    interface VideoComponent {
        void setVideoSurface(Surface surface);
    }

    interface EventListener {
        default void onPlaybackStateChanged(int playbackState) {
        }

        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }

        default void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        }

        default void onIsPlayingChanged(boolean isPlaying) {
        }

        default void onPlayingFlagChanged(boolean isPlaying) {
        }

        default void onIsLoadingChanged(boolean isLoading) {
        }

        default void onPlayerError(PlaybackException error) {
        }

        default void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        }

        default void onSleepingForOffloadChanged(boolean sleepingForOffload) {
        }

        default void onStaticMetadataChanged(List metadataList) {
        }
    }
}
