/*
 * Deprecated callback interface declaring one event method that takes no arguments and returns
 * nothing.
 */
package app.playback;

@Deprecated
public interface LegacyCallback {
    @Deprecated
    void onEvent();
}
