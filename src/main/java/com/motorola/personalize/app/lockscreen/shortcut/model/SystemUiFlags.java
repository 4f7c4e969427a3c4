/*
 * Names the "flags" table, its name and value columns, and the flag-name strings that can appear
 * as rows. It holds only constants; nothing here reads a flag or checks its value.
 */
package com.motorola.personalize.app.lockscreen.shortcut.model;

@SuppressWarnings("unused")
public class SystemUiFlags {
    public static final String TABLE_NAME = "flags";
    public static class Columns {
        public static final String NAME = "name";
        public static final String VALUE = "value";
    }
    /**
     * The FLAG_NAME constants below are row keys rather than column names; column names are kept
     * apart in Columns.
     */
    public static final String FLAG_NAME_CUSTOM_LOCK_SCREEN_QUICK_AFFORDANCES_ENABLED =
            "is_custom_lock_screen_quick_affordances_feature_enabled";

    public static final String FLAG_NAME_REVAMPED_WALLPAPER_UI =
            "revamped_wallpaper_ui";

    public static final String FLAG_NAME_CUSTOM_CLOCKS_ENABLED =
            "is_custom_clocks_feature_enabled";

    public static final String FLAG_NAME_MONOCHROMATIC_THEME =
            "is_monochromatic_theme_enabled";

    public static final String FLAG_NAME_WALLPAPER_FULLSCREEN_PREVIEW =
            "wallpaper_fullscreen_preview";

    public static final String FLAG_NAME_WALLPAPER_PICKER_UI_FOR_AIWP =
            "wallpaper_picker_ui_for_aiwp";
}
