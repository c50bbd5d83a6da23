package app.dispatch;

/**
 * Something that happened, handed to a listener on the thread that posts it.
 */
public class Event {

    public interface Listener {
        void onEvent(Event event);
    }
}
