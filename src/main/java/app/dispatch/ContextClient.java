package app.dispatch;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DefaultDataSource;

/**
 * Reads local files, content and asset URIs itself, and everything else (HTTP) through the
 * given client.
 */
public class ContextClient extends Client {

    public ContextClient(Context context, Client remote) {
        super(new DefaultDataSource(context, remote));
    }
}
