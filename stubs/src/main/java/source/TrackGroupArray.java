// Stand-in for ExoPlayer 2's TrackGroupArray (exoplayer-core), as the app's copied player code names it:
// only the empty one, which the app passes on without reading its groups.
package source;

public final class TrackGroupArray {
    public static final TrackGroupArray EMPTY = new TrackGroupArray();
}
