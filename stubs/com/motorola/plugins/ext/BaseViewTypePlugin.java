// Stand-in for the plug-in SDK's BaseViewTypePlugin (com.motorola.plugins.ext, served by no
// registry): a plug-in that gives the host a view, with a fragment-like life cycle.
package com.motorola.plugins.ext;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.motorola.plugin.sdk.channel.IRemoteChannel;

public abstract class BaseViewTypePlugin {
    private Context hostContext;
    private Context pluginContext;

    public void onCreate(Context hostContext, Context pluginContext, IRemoteChannel remoteChannel) {
        this.hostContext = hostContext;
        this.pluginContext = pluginContext;
    }

    public void onDestroy() {}

    public abstract View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public void onViewCreated(View view, Bundle savedInstanceState) {}

    public void onDestroyView() {}

    public void onConfigurationChanged(Configuration newConfig) {}

    /** The plug-in's own context (its package's resources). */
    public Context getContext() {
        return pluginContext;
    }

    public void startActivity(Intent intent) {
        startActivity(intent, null);
    }

    /** Activities are started from the host, which owns the window. */
    public void startActivity(Intent intent, Bundle options) {
        hostContext.startActivity(intent, options);
    }
}
