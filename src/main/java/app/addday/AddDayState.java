package app.addday;

/** State handed to the day-selection click: the dispatcher that chose the day. */
public class AddDayState {
    public Target target;

    public interface Target {
    }

    public interface Holder {
    }
}
