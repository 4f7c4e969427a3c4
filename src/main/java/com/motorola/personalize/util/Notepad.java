/*
 * Collects string and component constants used to reach this package's screens and other system
 * and partner apps: package names, intent extra keys and feature ids, class names, intent actions,
 * and a permission name. The string values are compile-time constants, so they are inlined into
 * the classes that read them, and any change needs those classes rebuilt.
 */
package com.motorola.personalize.util;

import android.content.ComponentName;

public class Notepad {
    public static final int BLUR_RADIUS = 70;

    /**
     * Base for the three ComponentName constants below, so changing it moves all of them together.
     */
    public static final String PKG_ME = "com.motorola.personalize";
    public static final String PKG_WALLPAPER_HUB_ROW = "com.motorola.moto";
    public static final String PKG_WALLPAPER_CN = "com.motorola.wallpaper.cn";
    public static final String PKG_GMS_WALLPAPER = "com.google.android.apps.wallpaper";
    public static final String PKG_SETTING  = "com.android.settings";
    public static final String PKG_CLI_SETTING  = "com.motorola.cli.settings";
    public static final String PKG_CLOCK_FACE = "com.motorola.clockface";
    public static final String PKG_MOTO_DISPLAY = "com.motorola.motodisplay";
    public static final String PKG_MOTO_ACTION = "com.motorola.actions";


    /**
     * Key sits in the com.android.wallpaper namespace rather than this package's, so it must match
     * exactly what the receiving side reads.
     */
    public static final String EXTRA_LAUNCH_SOURCE = "com.android.wallpaper.LAUNCH_SOURCE";
    public static final String EXTRA_FEATURE_ID = "feature_id";
    public static final String EXTRA_FROM_SETTING = "CALL_FROM_SETTINGS";

    public static final String EXTRA_EVENT_ID =  "event_key";
    /**
     * Feature ids do not share one format: the theme and sound ids are bare upper-case words while
     * the rest carry a personalize_ prefix, so each value has to be kept exactly as written rather
     * than built from a pattern.
     */
    public static final String FEATURE_ID_THEME = "THEMES";
    public static final String FEATURE_ID_COLOR = "personalize_colors";
    public static final String FEATURE_ID_FONT = "personalize_fonts";
    public static final String FEATURE_ID_SHAPE = "personalize_icon_shape";
    public static final String FEATURE_ID_EDGE_LIGHT = "personalize_edge_light";
    public static final String FEATURE_ID_GRID = "personalize_grid";
    public static final String FEATURE_ID_SOUND = "SOUNDS";
    public static final String FEATURE_ID_SYSTEM_THEME = "personalize_system_theme";
    public static final String FEATURE_ID_FPA = "personalize_fingerprint";
    public static final String FEATURE_ID_PEEK_DISPLAY = "personalize_peek_display";


    public static final String LAUNCHED_PERSONALIZE = "app_launched_personalize";

    /**
     * This and CLASS_EDGE_LIGHT begin with a dot, making them names relative to a package, unlike
     * the fully qualified CLASS_GMS_WALLPAPER.
     */
    public static final String CLASS_PEEK_DISPLAY = ".moto.clockV4.activity.ClockV4Activity";
    public static final String CLASS_EDGE_LIGHT = ".ui.personalize.PersonalizeActivityEdgeLights";
    public static final String CLASS_GMS_WALLPAPER = "com.android.customization.picker.CustomizationPickerActivity";
    public static final String ACTION_THEMES = "com.motorola.personalize.action.THEMES";

    public static final String ACTION_ICON_PACK = "com.motorola.personalize.action.ICON_PACK";
    /**
     * Unlike the other actions, this one has no com. prefix.
     */
    public static final String ACTION_FOD_ANIM = "motorola.settings.FINGERPRINT_ANIMATION_STYLE";
    public static final String ACTION_MY_HOME_PAGE = "com.motorola.personalize.action.HOME";
    public static final String ACTION_LOCKSCREEN = "com.motorola.personalize.action.LOCK_SETTINGS";
    public static final String ACTION_SOUND = "com.motorola.personalize.action.SOUNDS";
    public static final String ACTION_WALLPAPER_HUB_ROW = "com.motorola.moto.motolove.ACTION_WALLPAPER_HUB";
    public static final String ACTION_EDGE_LIGHT = "com.motorola.actions.edge_lights.PERSONALIZE";
    public static final String ACTION_CLI_SETTINGS = "com.motorola.intent.action.CLI_SETTINGS";
    public static final String ACTION_DISPLAY_FONT_SIZE = "com.motorola.settings.action.DISPLAY_AND_FONT_SIZE";
    public static final String ACTION_CLI_CLOCK_STYLE = "com.motorola.intent.action.SelectAndConfigClockFace";
    public static final String ACTION_STYLE = "com.motorola.personalize.action.STYLES";

    /**
     * Class names are formed by appending a subpath to PKG_ME, e.g. ".app.LaunchActivity" gives
     * com.motorola.personalize.app.LaunchActivity.
     */
    public static final ComponentName LAUNCH_ICON_CN = new ComponentName(PKG_ME, PKG_ME + ".app.LaunchActivity");
    public static final ComponentName LOCKSCREEN_SETTINGS_CN = new ComponentName(PKG_ME, PKG_ME + ".app.LockScreenSettingsActivity");
    public static final ComponentName LOCKSCREEN_SEARCHABLE_CN = new ComponentName(PKG_ME, PKG_ME + ".provider.CustomLockScreenSearchProvider");


    public static final String PERMISSION_CUSTOMIZE_SYSTEM_UI = "android.permission.CUSTOMIZE_SYSTEM_UI";
}
