package platform;

import android.os.Build;

/**
 * The platform the app runs on.
 */
public class PlatformInfo {
    /** API level of the running platform. */
    public static final int level = Build.VERSION.SDK_INT;
}
