// Stand-in for ExoPlayer 2's AnalyticsListener (exoplayer-core), as the app's copied player code names
// it: one event.
package analytics;

public interface AnalyticsListener {

    final class EventTime {
    }

    default void onEvent(EventTime eventTime) {
    }
}
