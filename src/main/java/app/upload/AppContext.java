package app.upload;

import android.content.Context;

import java.nio.channels.FileChannel;

/**
 * Process-wide state of the report uploader: the app context and the channel of its lock file.
 */
public class AppContext {
    public static Context context;
    public static FileChannel lockChannel;
}
