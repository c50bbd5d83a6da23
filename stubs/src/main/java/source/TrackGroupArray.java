// Stand-in for ExoPlayer 2's TrackGroupArray (exoplayer-core), as the app's copied player code names it.
package source;

import com.google.android.exoplayer2.source.TrackGroup;

public final class TrackGroupArray {
    public static final TrackGroupArray EMPTY = new TrackGroupArray();

    public final TrackGroup[] groups;
    public final int length;

    public TrackGroupArray(TrackGroup... groups) {
        this.groups = groups;
        this.length = groups.length;
    }
}
