// Stand-in for ExoPlayer 2's PlayerMessage (exoplayer-core), as the app's copied player code names it:
// a message for a target, delivered once.
package app.playback;

import com.google.android.exoplayer2.PlaybackException;

public final class PlayerMessage {

    public interface Target {
        void handleMessage(int messageType, Object payload) throws PlaybackException;
    }

    public Target target;
    public int type;
    public Object payload;
    public boolean canceled;
    public boolean processed;
}
