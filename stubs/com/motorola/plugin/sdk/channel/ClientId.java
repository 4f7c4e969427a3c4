// Stand-in for the plug-in SDK's ClientId (com.motorola.plugin.sdk, served by no registry): names
// one channel connected to a RemoteService.
package com.motorola.plugin.sdk.channel;

import java.util.concurrent.atomic.AtomicInteger;

public final class ClientId {
    private static final AtomicInteger NEXT = new AtomicInteger(1);

    private final String packageName;
    private final int id;

    public ClientId(String packageName) {
        this.packageName = packageName;
        this.id = NEXT.getAndIncrement();
    }

    @Override
    public String toString() {
        return "ClientId{" + packageName + "#" + id + "}";
    }
}
