package com.motorola.personalize.model;

/**
 * The colour option of the colour page; the same thing as the styles model's, with the
 * constructors the colour page uses.
 */
public class ColorOption extends com.motorola.styles.model.ColorOption {

    /** A preloaded colour: seed, and the colours it shows in light and dark mode. */
    public ColorOption(String value, int lightColor, int showingLight, int showingDark) {
        super(value, lightColor, TYPE_PRELOADED, false, showingLight, showingDark);
    }

    public ColorOption(String value, int lightColor, int type, boolean homeSource, int showingLight,
            int showingDark) {
        super(value, lightColor, type, homeSource, showingLight, showingDark);
    }

    /** A section title of the colour list. */
    public ColorOption(int titleResId) {
        super("title_" + titleResId, 0, TYPE_TITLE, false, 0, 0);
        mColorSourceTitleResId = titleResId;
    }

    public ColorOption(com.motorola.styles.model.ColorOption other) {
        super(other);
    }
}
