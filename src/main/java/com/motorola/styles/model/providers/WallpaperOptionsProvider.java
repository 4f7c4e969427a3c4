package com.motorola.styles.model.providers;

import android.content.Context;

/**
 * Wallpapers of customised themes.
 */
public class WallpaperOptionsProvider {
    /** A new theme's wallpaper: "" stands for the device's built-in wallpaper. */
    public static String getDefaultWallpaperValue(Context context) {
        return "";
    }
}
