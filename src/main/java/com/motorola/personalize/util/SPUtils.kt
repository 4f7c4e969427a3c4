package com.motorola.personalize.util

/**
 * Name of the preferences file; changing it or any key value below loses stored entries.
 */
const val PREFS_FILE = "personalize_prefs"
const val KEY_SHOW_GRID_TIP = "showGridPreviewTip"
const val KEY_SHOW_PHOTO_TIP = "showPhotoPickTip"
const val KEY_SHOW_COLOR_TIP = "showColorPickTip"
const val KEY_SHOW_THEME_TIP = "showThemeTip"
const val KEY_SHOW_MENU_TIP = "showMenuTip"
const val KEY_SHOW_LESTORE_NEEDED = "showLeStoreNeeded"
const val KEY_LOCK_SCREEN_CUSTOMIZE_READY = "key_lock_screen_customize_ready"
