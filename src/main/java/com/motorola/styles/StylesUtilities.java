package com.motorola.styles;

import com.android.systemui.monet.ThemePresent;

public class StylesUtilities {
    /** The one PRC flag of the app (ro.product.is_prc). */
    public static final boolean PRC_BUILD = ThemePresent.PRC_BUILD;
}
