/*
 * Shared constants for my-action: view types, menu ids, the launcher command strings sent by
 * gestures, and the launcher package, settings activity and settings provider URI.
 */
package com.motorola.personalize.myaction

object MyAction {
    const val MA = "MyAction"

    const val TYPE_SELECT = 0
    const val TYPE_NORMAL = 1

    //Menu id
    const val MY_ACTION_THEME = 1
    const val MY_ACTION_ICON_PACK = 2
    const val MY_ACTION_FONT = 3

    //Launcher
    const val LAUNCHER_OPEN_SETTING = "start_settings"
    /**
     * TouchPanel sends these same strings as literals rather than through these constants, so both
     * places must change together.
     */
    const val LAUNCHER_SCROLL_LEFT = "launcher_scroll_left"
    const val LAUNCHER_SCROLL_RIGHT = "launcher_scroll_right"
    const val LAUNCHER_OPEN_WIDGET = "open_widgets"
    const val LAUNCHER_PACKAGE = "com.motorola.launcher3"
    const val LAUNCHER_SETTING_CLASS = "com.android.launcher3.settings.SettingsActivity"

    const val COMMAND_TAP = "single_tap"
    const val LAUNCHER_SETTINGS_URI_STRING = "content://com.motorola.launcher3.settings/settings"
}
