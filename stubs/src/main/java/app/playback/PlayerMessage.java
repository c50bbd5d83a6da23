// Stand-in for ExoPlayer 2's PlayerMessage (exoplayer-core), as the app's copied player code names it:
// a message for a target, delivered once.
package app.playback;

import com.google.android.exoplayer2.PlaybackException;

public final class PlayerMessage {

    public interface Target {
        void handleMessage(int messageType, Object payload) throws PlaybackException;
    }

    public final Target target;
    public final int type;
    public final Object payload;
    public boolean canceled;
    public boolean processed;

    public PlayerMessage(Target target, int type, Object payload) {
        this.target = target;
        this.type = type;
        this.payload = payload;
    }
}
