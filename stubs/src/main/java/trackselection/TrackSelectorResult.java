// Stand-in for ExoPlayer 2's TrackSelectorResult (exoplayer-core), as the app's copied player code
// names it: the renderers' chosen tracks.
package trackselection;

public final class TrackSelectorResult {
    public final int length;
    public final Object[] selections;
    public final Object info;

    public TrackSelectorResult(Object[] selections, Object info) {
        this.selections = selections;
        this.length = selections.length;
        this.info = info;
    }
}
