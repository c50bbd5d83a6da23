package app.playback;

import java.util.Objects;

/**
 * Argument checks of the decompiled listeners.
 */
public class ObjectChecks {
    public static void check(Object value) {
        Objects.requireNonNull(value);
    }
}
