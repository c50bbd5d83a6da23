// Stand-in for ExoPlayer 2's PlaylistTimeline (package-private in exoplayer-core), as the app's copied
// player code names it: the child timelines of a playlist.
package app.playback;

import com.google.android.exoplayer2.Timeline;

public abstract class PlaylistTimeline extends Timeline {
    public Timeline[] timelines;
}
