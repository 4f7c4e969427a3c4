package com.motorola.styles;

import java.util.Locale;

public class ColorUtils {
    /** The colour as "#RRGGBB"; alpha is dropped. */
    public static String getHexColor6(int color) {
        return String.format(Locale.ROOT, "#%06X", color & 0xFFFFFF);
    }
}
