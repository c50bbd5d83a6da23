// Stand-in for ExoPlayer 2's TrackSelectorResult (exoplayer-core), as the app's copied player code
// names it: the renderers' chosen tracks (only passed on, never read).
package trackselection;

public final class TrackSelectorResult {
}
