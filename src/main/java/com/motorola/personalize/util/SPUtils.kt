/*
 * Holds the keys used in PREFS_FILE and typed boolean accessors over them. Every accessor goes
 * through the private get and put helpers, which take a default and store a single boolean each.
 * The theme tip accessors store the inverse of the value they expose.
 */
package com.motorola.personalize.util

import android.content.Context
import android.content.SharedPreferences

const val PREFS_FILE = "personalize_prefs"
const val KEY_SHOW_GRID_TIP = "showGridPreviewTip"
const val KEY_SHOW_PHOTO_TIP = "showPhotoPickTip"
const val KEY_SHOW_COLOR_TIP = "showColorPickTip"
const val KEY_SHOW_THEME_TIP = "showThemeTip"
const val KEY_SHOW_MENU_TIP = "showMenuTip"
const val KEY_SHOW_LESTORE_NEEDED = "showLeStoreNeeded"
const val KEY_LOCK_SCREEN_CUSTOMIZE_READY = "key_lock_screen_customize_ready"
const val KEY_USER_SET_LOCK_SCREEN_SELECTION = "key_user_set_lock_screen_selection"

/**
 * Reads and writes the app's flags in PREFS_FILE (the file MainActivity listens on). Tips are
 * needed until cleared; the other flags are false until set.
 */
object SPUtils {
    @JvmStatic
    fun getSp(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE)

    /**
     * The default applies only when the key has never been written.
     */
    private fun get(context: Context, key: String, def: Boolean) = getSp(context).getBoolean(key, def)

    private fun put(context: Context, key: String, value: Boolean) =
        getSp(context).edit().putBoolean(key, value).apply()

    @JvmStatic
    fun showMenuTipNeeded(context: Context) = get(context, KEY_SHOW_MENU_TIP, true)

    @JvmStatic
    fun setShowMenuTipNeeded(context: Context, needed: Boolean) = put(context, KEY_SHOW_MENU_TIP, needed)

    @JvmStatic
    fun showPhotoPickerTipNeeded(context: Context) = get(context, KEY_SHOW_PHOTO_TIP, true)

    @JvmStatic
    fun showGridTipNeeded(context: Context) = get(context, KEY_SHOW_GRID_TIP, true)

    @JvmStatic
    fun setShowGridTipNeeded(context: Context, needed: Boolean) = put(context, KEY_SHOW_GRID_TIP, needed)

    @JvmStatic
    fun isThemeTipShown(context: Context) = !get(context, KEY_SHOW_THEME_TIP, true)

    @JvmStatic
    fun setThemeTipShown(context: Context, shown: Boolean) = put(context, KEY_SHOW_THEME_TIP, !shown)

    @JvmStatic
    fun isLockScreenCustomizeReady(context: Context) = get(context, KEY_LOCK_SCREEN_CUSTOMIZE_READY, false)

    @JvmStatic
    fun setLockScreenCustomizeReady(context: Context, ready: Boolean) =
        put(context, KEY_LOCK_SCREEN_CUSTOMIZE_READY, ready)

    @JvmStatic
    fun hasUserSetLockScreenSelection(context: Context) =
        get(context, KEY_USER_SET_LOCK_SCREEN_SELECTION, false)

    @JvmStatic
    fun setUserSetLockScreenSelection(context: Context, set: Boolean) =
        put(context, KEY_USER_SET_LOCK_SCREEN_SELECTION, set)
}
