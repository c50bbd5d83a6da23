/*
 * Adapts one player event to ListenerSet.Event: invoke is called once per registered listener and
 * calls the matching callback. Event types 0 to 3 read a field of a PlaybackState target, and any
 * other type treats the target as an AnalyticsListener.EventTime. The handler's cast must match
 * the type, Player.EventListener for 0 to 3 and AnalyticsListener otherwise, or invoke fails with
 * ClassCastException.
 */
package app.playback;

import analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class PlaybackEventInvoker implements ListenerSet.Event {
    public final Object target;
    /**
     * Selects the callback. Only 0 to 3 are named; every other value, including negatives, takes
     * the analytics branch.
     */
    public final int eventType;

    public PlaybackEventInvoker(Object target, int eventType) {
        this.eventType = eventType;
        this.target = target;
    }

    @Override
    public final void invoke(Object eventHandler) {
        switch (eventType) {
            case 0:
                ((Player.EventListener) eventHandler).onPlaybackParametersChanged(((PlaybackState) target).playbackParameters);
                break;
            case 1:
                ((Player.EventListener) eventHandler).onSleepingForOffloadChanged(((PlaybackState) target).sleepingForOffload);
                break;
            case 2:
                ((Player.EventListener) eventHandler).onPlayerError(((PlaybackState) target).playbackError);
                break;
            case 3:
                ((Player.EventListener) eventHandler).onIsLoadingChanged(((PlaybackState) target).isLoading);
                break;
            default:
                ((AnalyticsListener) eventHandler).onEvent((AnalyticsListener.EventTime) target);
                break;

        }
    }
}
