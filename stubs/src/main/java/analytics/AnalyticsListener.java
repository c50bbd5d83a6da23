// Stand-in for ExoPlayer 2's AnalyticsListener (exoplayer-core), as the app's copied player code names
// it: one event with the time it happened.
package analytics;

public interface AnalyticsListener {

    final class EventTime {
        public final long realtimeMs;

        public EventTime(long realtimeMs) {
            this.realtimeMs = realtimeMs;
        }
    }

    default void onEvent(EventTime eventTime) {
    }
}
