// Stand-in for the plug-in SDK's channel implementation (com.motorola.plugin.sdk, served by no
// registry): binds a RemoteService with Context.bindService and talks to its binder in-process.
// Requests sent before the service is bound wait for it; replies and data-set changes reach the
// plug-in on the main thread.
package com.motorola.plugin.sdk.channel;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

public class LocalRemoteChannel
        implements IRemoteChannel, ServiceConnection, RemoteService.Client {
    private final Context context;
    private final Intent serviceIntent;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<IDataSetChangedCallback, Set<Uri>> registrations = new LinkedHashMap<>();
    private final Set<IRemoteChannelConnectionStatusCallback> statusCallbacks = new LinkedHashSet<>();
    private final List<Runnable> pending = new ArrayList<>();
    private RemoteService.ChannelBinder binder;
    private ClientId clientId;
    private boolean wasConnected;
    private boolean closed = true;

    public LocalRemoteChannel(Context context, Intent serviceIntent) {
        this.context = context;
        this.serviceIntent = serviceIntent;
    }

    /** Binds the service; returns false when it cannot be bound. */
    public boolean connect() {
        closed = !context.bindService(serviceIntent, this, Context.BIND_AUTO_CREATE);
        return !closed;
    }

    public void close() {
        if (closed) return;
        closed = true;
        if (binder != null) binder.detach(clientId);
        binder = null;
        pending.clear();
        context.unbindService(this);
    }

    @Override
    public boolean isClosed() {
        return closed;
    }

    @Override
    public void transfer(Bundle request, Consumer<Throwable> onError, Consumer<Bundle> onSuccess) {
        if (closed) {
            main.post(() -> onError.accept(new IllegalStateException("channel is closed")));
            return;
        }
        Runnable send = () -> {
            try {
                binder.request(clientId, request, reply -> main.post(() -> onSuccess.accept(reply)));
            } catch (Throwable t) {
                main.post(() -> onError.accept(t));
            }
        };
        if (binder == null) {
            pending.add(send);
        } else {
            send.run();
        }
    }

    private final DataSetChangedRegistry registry = new DataSetChangedRegistry() {
        @Override
        public void register(IDataSetChangedCallback callback, Uri uri) {
            synchronized (registrations) {
                registrations.computeIfAbsent(callback, c -> new LinkedHashSet<>()).add(uri);
            }
        }

        @Override
        public void unregister(IDataSetChangedCallback callback, Uri uri) {
            synchronized (registrations) {
                Set<Uri> uris = registrations.get(callback);
                if (uris != null && uris.remove(uri) && uris.isEmpty()) {
                    registrations.remove(callback);
                }
            }
        }
    };

    @Override
    public DataSetChangedRegistry getDataSetChangedRegistry() {
        return registry;
    }

    @Override
    public void subscribeConnectStatus(IRemoteChannelConnectionStatusCallback callback) {
        statusCallbacks.add(callback);
    }

    @Override
    public void unsubscribeConnectStatus(IRemoteChannelConnectionStatusCallback callback) {
        statusCallbacks.remove(callback);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        binder = (RemoteService.ChannelBinder) service;
        clientId = binder.attach(context.getPackageName(), this);
        List<Runnable> queued = new ArrayList<>(pending);
        pending.clear();
        for (Runnable r : queued) r.run();
        if (wasConnected) {
            for (IRemoteChannelConnectionStatusCallback c : new ArrayList<>(statusCallbacks)) {
                c.onRemoteChannelReconnected();
            }
        }
        wasConnected = true;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        binder = null;
        for (IRemoteChannelConnectionStatusCallback c : new ArrayList<>(statusCallbacks)) {
            c.onRemoteChannelDisconnected();
        }
    }

    @Override
    public void onDataSetChanged(List<Uri> uris, Bundle data) {
        Map<IDataSetChangedCallback, List<Uri>> hits = new LinkedHashMap<>();
        synchronized (registrations) {
            for (Map.Entry<IDataSetChangedCallback, Set<Uri>> e : registrations.entrySet()) {
                List<Uri> matched = new ArrayList<>();
                for (Uri uri : uris) {
                    if (e.getValue().contains(uri)) matched.add(uri);
                }
                if (!matched.isEmpty()) hits.put(e.getKey(), matched);
            }
        }
        for (Map.Entry<IDataSetChangedCallback, List<Uri>> e : hits.entrySet()) {
            main.post(() -> e.getKey().onDataSetChanged(e.getValue(), data));
        }
    }
}
