/*
 * Creates clients by taking a client from an internal PeerClient.Factory and wrapping it, together
 * with the application context, in a ContextClient. The peer id passed to the constructor, or null
 * for the one-argument form, is set on that factory.
 */
package app.dispatch;

import android.content.Context;

public final class ClientFactory implements Client.Factory {

    public final Context appContext;
    public final Client.Factory provider;

    public ClientFactory(Context context) {
        PeerClient.Factory factory = new PeerClient.Factory();
        factory.peerId = null;
        appContext = context.getApplicationContext();
        provider = factory;
    }

    public ClientFactory(Context context, String peerId) {
        PeerClient.Factory factory = new PeerClient.Factory();
        factory.peerId = peerId;
        appContext = context.getApplicationContext();
        provider = factory;
    }

    @Override
    public Client create() {
        return new ContextClient(appContext, provider.create());
    }

}
