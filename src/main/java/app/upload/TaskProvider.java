package app.upload;

/**
 * The first task of a start: asks the message thread to send what earlier sessions queued.
 */
public class TaskProvider {
    public static Runnable create() {
        return () -> MessageHub.handler.sendEmptyMessage(103);
    }
}
