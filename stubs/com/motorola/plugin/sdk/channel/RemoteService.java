// Stand-in for the plug-in SDK's RemoteService (com.motorola.plugin.sdk, served by no registry): the
// service a plug-in's channel binds. Its binder (ChannelBinder, used in-process by LocalRemoteChannel)
// hands each request Bundle to onRemoteRequest, carries the reply back and pushes data-set changes
// to every connected channel.
package com.motorola.plugin.sdk.channel;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class RemoteService extends Service {

    /** Carries the service's reply back to the requesting channel. */
    public interface RemoteAppResolutionCallback {
        void onReplyToRemoteApp(Bundle reply);
    }

    /** The channel side of a connection: receives pushed data-set changes. */
    public interface Client {
        void onDataSetChanged(List<Uri> uris, Bundle data);
    }

    private final Map<ClientId, Client> clients = new LinkedHashMap<>();
    private final ChannelBinder binder = new ChannelBinder();

    public class ChannelBinder extends Binder {
        public ClientId attach(String packageName, Client client) {
            ClientId id = new ClientId(packageName);
            synchronized (clients) {
                clients.put(id, client);
            }
            onConnected(id);
            return id;
        }

        public void detach(ClientId id) {
            boolean removed;
            synchronized (clients) {
                removed = clients.remove(id) != null;
            }
            if (removed) {
                onDisconnected(id);
            }
        }

        public void request(ClientId id, Bundle request, RemoteAppResolutionCallback reply) {
            onRemoteRequest(new RemoteChannelRequestInfo(id, request), reply);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void onConnected(ClientId clientId) {}

    public void onDisconnected(ClientId clientId) {}

    public abstract void onRemoteRequest(
            RemoteChannelRequestInfo requestInfo, RemoteAppResolutionCallback replyCallback);

    /** Tells every connected channel that uri changed; they fetch again. */
    public void notifyDataChanged(Uri uri) {
        notifyDataChanged(new Uri[] {uri}, null);
    }

    /** Pushes data (the new content) for uris to every connected channel. */
    public void notifyDataChanged(Uri[] uris, Bundle data) {
        Client[] targets;
        synchronized (clients) {
            targets = clients.values().toArray(new Client[0]);
        }
        for (Client client : targets) {
            client.onDataSetChanged(Arrays.asList(uris), data);
        }
    }
}
