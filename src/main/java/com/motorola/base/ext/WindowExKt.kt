/*
 * Window helpers that set the status bar color, logging it under debug, and let content lay out
 * behind the system bars.
 */
package com.motorola.base.ext

import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.annotation.ColorInt

inline fun Window.updateStatusColor(@ColorInt color: Int) {
    val tag = Logger.tag
    if (Logger.DEBUG) {
        Log.d(tag, "updateStatusColor $color")
    }
    statusBarColor = color
}

inline fun Window.fullScreen() {
    addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    // ORing keeps any visibility flags already set on the decor view.
    decorView.systemUiVisibility = decorView.systemUiVisibility or
        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
        View.SYSTEM_UI_FLAG_LAYOUT_STABLE

}
