// Stand-in for the plug-in SDK's IRemoteChannelConnectionStatusCallback (com.motorola.plugin.sdk,
// served by no registry).
package com.motorola.plugin.sdk.channel;

public interface IRemoteChannelConnectionStatusCallback {
    void onRemoteChannelReconnected();

    void onRemoteChannelDisconnected();
}
