package com.motorola.styles.model;

import android.content.Context;
import android.graphics.Typeface;

/**
 * A font: the value is the font overlay package, or "Default" for the system font; the typefaces
 * are those its package names (config_headlineFontFamily / config_bodyFontFamily).
 */
public class FontOption extends Option {
    private final transient Typeface mHeadlineFont;
    private final transient Typeface mBodyFont;
    private boolean mOnlineFont;
    private boolean mUninstallable;

    public FontOption(String value, String name, Typeface headlineFont, Typeface bodyFont) {
        super(name, value);
        mHeadlineFont = headlineFont;
        mBodyFont = bodyFont;
    }

    public String getName(Context context) {
        return mName;
    }

    public Typeface getHeadlineFont() {
        return mHeadlineFont != null ? mHeadlineFont : Typeface.DEFAULT_BOLD;
    }

    public Typeface getBodyFont() {
        return mBodyFont != null ? mBodyFont : Typeface.DEFAULT;
    }

    public boolean isOnlineFont() {
        return mOnlineFont;
    }

    public void setOnlineFont(boolean onlineFont) {
        mOnlineFont = onlineFont;
    }

    /** A font package the user installed (not part of the system). */
    public boolean isUninstallable() {
        return mUninstallable;
    }

    public void setUninstallable(boolean uninstallable) {
        mUninstallable = uninstallable;
    }
}
