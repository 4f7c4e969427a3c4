package com.motorola.styles.model;

import android.graphics.Typeface;

import java.io.File;

/**
 * A font offered by the online font service, its typeface read from its downloaded file.
 */
public class OnlineFontOption extends FontOption {
    private final File mFontFile;

    public OnlineFontOption(String value, String name, Typeface headlineFont, File fontFile) {
        super(value, name, headlineFont, fontFile != null && fontFile.exists()
                ? Typeface.createFromFile(fontFile) : null);
        mFontFile = fontFile;
        setOnlineFont(true);
    }

    public File getFontFile() {
        return mFontFile;
    }
}
