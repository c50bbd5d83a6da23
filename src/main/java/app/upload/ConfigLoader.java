package app.upload;

public class ConfigLoader {
    /** Start-up: a new session begins. */
    public static void load() {
        UploadState.setSessionState("1");
    }
}
