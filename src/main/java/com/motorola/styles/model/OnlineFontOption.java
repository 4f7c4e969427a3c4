package com.motorola.styles.model;

/**
 * A font offered by the online font service rather than an installed package.
 */
public class OnlineFontOption extends FontOption {
    public OnlineFontOption(String name, String value) {
        super(name, value);
    }

    @Override
    public boolean isOnlineFont() {
        return true;
    }
}
