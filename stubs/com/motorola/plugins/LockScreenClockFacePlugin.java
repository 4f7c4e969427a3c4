// Stand-in for the lock screen's clock-face plug-in interface (com.motorola.plugins, served by no
// registry): what the host calls on a clock-face plug-in.
package com.motorola.plugins;

import android.os.Bundle;
import android.view.View;
import java.util.List;
import java.util.Map;

public interface LockScreenClockFacePlugin {
    void onTimeTick();

    void setCallback(LockScreenClockFaceCallback callback);

    void bindExtras(Bundle data);

    /** 1 = always-on display, 2 = lock screen. */
    void setCurrentClockFaceStyle(int style);

    /** Host views to show in the face, keyed by the host's id. */
    Bundle addExtraViews(Map<Integer, View> views, Bundle extras);

    Bundle removeExtraViews(List<Integer> views, Bundle extras);

    /** Told by the plug-in when the rendered face's attributes change. */
    interface LockScreenClockFaceCallback {
        void onAttributesChanged(Bundle attributes);
    }
}
