package com.motorola.styles.model;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;

/**
 * A system colour: the value is the seed colour as a decimal int string (as stored in the style),
 * the type tells where it comes from.
 */
public class ColorOption extends Option {
    public static final int TYPE_PRELOADED = 0;
    public static final int TYPE_PICKER = 1;
    public static final int TYPE_WALLPAPER = 2;
    public static final int TYPE_CUSTOM = 3;
    public static final int TYPE_PANTONE = 4;
    public static final int TYPE_TITLE = 5;

    protected int type;
    protected int mLightColor;
    public int mShowingLightColor;
    public int mShowingDarkColor;
    public int mColorSourceTitleResId;
    /** For wallpaper colours: taken from the home screen (true) or the lock screen. */
    protected boolean mHomeSource;

    public ColorOption(String value, int lightColor, int type, boolean homeSource, int showingLight,
            int showingDark) {
        super(value, value);
        this.type = type;
        mLightColor = lightColor;
        mHomeSource = homeSource;
        mShowingLightColor = showingLight;
        mShowingDarkColor = showingDark;
    }

    public ColorOption(ColorOption other) {
        this(other.mValue, other.mLightColor, other.type, other.mHomeSource,
                other.mShowingLightColor, other.mShowingDarkColor);
        mName = other.mName;
        mChecked = other.mChecked;
        mColorSourceTitleResId = other.mColorSourceTitleResId;
    }

    public int getType() {
        return type;
    }

    public int getLightColor() {
        return mLightColor;
    }

    public boolean isPreloadedColor() {
        return type == TYPE_PRELOADED;
    }

    public boolean isWallpaperColor() {
        return type == TYPE_WALLPAPER;
    }

    public boolean isHomeSource() {
        return mHomeSource;
    }

    public boolean shouldShowPantone() {
        return type == TYPE_PANTONE;
    }

    /**
     * The tone of this seed colour that a system palette colour names: the tone is read from the
     * resource name (system_accent1_100 is tone 100 of 1000, a light shade).
     */
    public int getColor(int paletteRes) {
        int shade = 500;
        try {
            String entry = Resources.getSystem().getResourceEntryName(paletteRes);
            shade = Integer.parseInt(entry.substring(entry.lastIndexOf('_') + 1));
        } catch (Exception ignored) {
        }
        float[] hsl = new float[3];
        androidx.core.graphics.ColorUtils.colorToHSL(mLightColor, hsl);
        hsl[2] = Math.max(0f, Math.min(1f, 1f - shade / 1000f));
        return androidx.core.graphics.ColorUtils.HSLToColor(hsl) | Color.BLACK;
    }

    public static boolean isDarkModeEnabled() {
        return (Resources.getSystem().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }
}
