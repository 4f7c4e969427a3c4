/*
 * Copies an existing BitmapInfo's icon, color, flags and user handle, and adds a flag marking the
 * app shortcut as disabled.
 */
package com.motorola.personalize.app.lockscreen.shortcut;

import com.android.launcher3.icons.BitmapInfo;

public class LoadedAppAffordanceInfo extends BitmapInfo {

    public boolean isDisabled;

    public LoadedAppAffordanceInfo(BitmapInfo bitmapInfo, boolean isDisabled) {
        super(bitmapInfo.icon, bitmapInfo.color);
        this.isDisabled = isDisabled;
        this.flags = bitmapInfo.flags;
        setUserHandle(bitmapInfo.getUserHandle());
    }
}
