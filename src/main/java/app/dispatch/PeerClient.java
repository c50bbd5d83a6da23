package app.dispatch;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

/**
 * Reads media over HTTP(S).
 */
public class PeerClient extends Client {

    public PeerClient(DataSource source) {
        super(source);
    }

    public static class Factory implements Client.Factory {
        /** User agent sent with each request; null keeps the player's default. */
        public String peerId;

        @Override
        public Client create() {
            return new PeerClient(new DefaultHttpDataSource.Factory().setUserAgent(peerId).createDataSource());
        }
    }
}
