/*
 * Small static helpers for the wallpaper screens: layout direction and orientation are read
 * through the personalize module's utilities, and the theme store link is a fixed string.
 */
package com.android.wallpaper;

import android.content.Context;
import android.view.View;

public class Utilities {

    /** The LeStore page that lists theme packs. */
    private static final String LESTORE_THEMES_URI = "leapp://ptn/page.do?cmmap_id=1345&second_id=1348";

    public static boolean isRtl(View view) {
        return com.motorola.personalize.util.Utilities.isRtl(view);
    }

    public static boolean isLandscapeMode(Context context) {
        return com.motorola.personalize.util.Utilities.isLandscape(context.getResources());
    }

    /**
     * Returns the same constant for any context; the argument is never read.
     */
    public static String getLeStoreThemesUri(Context context) {
        return LESTORE_THEMES_URI;
    }
}
