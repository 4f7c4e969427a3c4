// Stand-in for the plug-in SDK's IDataSetChangedCallback (com.motorola.plugin.sdk, served by no
// registry): told when the remote service reports a change of registered data-set uris.
package com.motorola.plugin.sdk.channel;

import android.net.Uri;
import android.os.Bundle;
import java.util.List;

public interface IDataSetChangedCallback {
    /** data is the service's payload, or null when the client should fetch again. */
    void onDataSetChanged(List<Uri> datasetUris, Bundle data);
}
