package app.upload;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Collects the uploader's events (one map of values each) until they are sent.
 */
public class StatManager {
    public static final List<Map<String, Object>> pending = new ArrayList<>();
    public static boolean startupFinished;

    public static class ParamsBuilder {
        public final HashMap<String, Object> values = new HashMap<>();
    }

    public static void onStartupFinished() {
        startupFinished = true;
    }
}
