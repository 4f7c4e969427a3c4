package com.motorola.base.utils

import android.content.Context
import android.graphics.Color
import android.view.Window
import android.view.WindowInsetsController

object UiUtils {
    /**
     * Makes the status bar transparent; [light] means the content behind it is light, so the bar
     * draws dark icons.
     */
    @JvmStatic
    fun setStatusBarColor(window: Window, light: Boolean) {
        window.statusBarColor = Color.TRANSPARENT
        setAppearance(window, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, light)
    }

    /** The same for the navigation bar. */
    @JvmStatic
    fun setNavigationBarColor(window: Window, light: Boolean) {
        window.navigationBarColor = Color.TRANSPARENT
        setAppearance(window, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS, light)
    }

    private fun setAppearance(window: Window, flag: Int, light: Boolean) {
        window.insetsController?.setSystemBarsAppearance(if (light) flag else 0, flag)
    }

    /** The framework's status bar height in pixels, 0 if the framework names none. */
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val res = context.resources
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        return if (id != 0) res.getDimensionPixelSize(id) else 0
    }
}
