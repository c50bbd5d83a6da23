package app.upload;

/**
 * Set when more than a day has passed since the uploader was first started.
 */
public class SessionFlags {
    public static boolean flag;
}
