// Stand-in for the plug-in SDK's IRemoteChannel (com.motorola.plugin.sdk, served by no registry):
// the plug-in's link to its RemoteService. LocalRemoteChannel is the implementation.
package com.motorola.plugin.sdk.channel;

import android.net.Uri;
import android.os.Bundle;
import java.util.function.Consumer;

public interface IRemoteChannel {
    boolean isClosed();

    /** Sends request to the service; exactly one of onError / onSuccess is called, on the main thread. */
    void transfer(Bundle request, Consumer<Throwable> onError, Consumer<Bundle> onSuccess);

    DataSetChangedRegistry getDataSetChangedRegistry();

    void subscribeConnectStatus(IRemoteChannelConnectionStatusCallback callback);

    void unsubscribeConnectStatus(IRemoteChannelConnectionStatusCallback callback);

    interface DataSetChangedRegistry {
        void register(IDataSetChangedCallback callback, Uri uri);

        void unregister(IDataSetChangedCallback callback, Uri uri);
    }
}
