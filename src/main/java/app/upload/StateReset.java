package app.upload;

/**
 * Clears the session state before a new start.
 */
public class StateReset {
    public static void reset() {
        UploadState.setSessionState("");
        SessionFlags.flag = false;
    }
}
