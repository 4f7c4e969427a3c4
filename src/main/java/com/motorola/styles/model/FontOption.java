package com.motorola.styles.model;

import android.graphics.Typeface;

/**
 * A font: the value is the font overlay package, or "Default" for the system font.
 */
public class FontOption extends Option {
    private String mHeadlineFamily;
    private String mBodyFamily;

    public FontOption(String name, String value) {
        super(name, value);
    }

    /** The font families the font package gives (config_headlineFontFamily / config_bodyFontFamily). */
    public void setFamilies(String headlineFamily, String bodyFamily) {
        mHeadlineFamily = headlineFamily;
        mBodyFamily = bodyFamily;
    }

    public Typeface getHeadlineFont() {
        return Typeface.create(mHeadlineFamily != null ? mHeadlineFamily : "sans-serif-medium",
                Typeface.NORMAL);
    }

    public Typeface getBodyFont() {
        return Typeface.create(mBodyFamily != null ? mBodyFamily : "sans-serif", Typeface.NORMAL);
    }

    public boolean isOnlineFont() {
        return false;
    }
}
