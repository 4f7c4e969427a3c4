/*
 * Wraps an icon pack as a style choice, named by the pack's app name, with its package as the
 * value.
 */
package com.motorola.styles.model;

import com.android.launcher3.icons.IconPack;

public class IconPackOption extends Option {
    private final transient IconPack mIconPack;

    public IconPackOption(IconPack iconPack) {
        super(iconPack.getAppName(), iconPack.getPackageName());
        mIconPack = iconPack;
    }

    public IconPack getIconPack() {
        return mIconPack;
    }
}
