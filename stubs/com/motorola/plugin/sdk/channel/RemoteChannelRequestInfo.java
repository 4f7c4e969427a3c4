// Stand-in for the plug-in SDK's RemoteChannelRequestInfo (com.motorola.plugin.sdk, served by no
// registry): one request sent over a channel to a RemoteService.
package com.motorola.plugin.sdk.channel;

import android.os.Bundle;

public final class RemoteChannelRequestInfo {
    private final ClientId clientId;
    private final Bundle bundle;

    public RemoteChannelRequestInfo(ClientId clientId, Bundle bundle) {
        this.clientId = clientId;
        this.bundle = bundle;
    }

    public ClientId getClientId() {
        return clientId;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
