/*
 * Extensions that let a window draw behind the system bars and then pad chosen sides of views by
 * the window insets. updateWindowFitSystem turns off decor fitting, so the content can extend
 * behind the bars and the helpers' padding is what keeps views clear of them. Each padding helper
 * registers a callback through doOnApplyWindowInsets. That callback sets absolute padding values,
 * so selected sides get inset values and unselected sides keep their current padding.
 */
package com.motorola.personalize.extensions

import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowInsets
import androidx.core.view.WindowInsetsCompat
import kotlin.math.max

fun Window.updateWindowFitSystem() {
    setDecorFitsSystemWindows(false)
}

fun View.applyViewPaddingInsetListener(
    left: Boolean = false,
    right: Boolean = false,
    top: Boolean = false,
    bottom: Boolean = false,
    start: Boolean = false,
    end: Boolean = false
) {
    doOnApplyWindowInsets { _, windowInsetsCompat: WindowInsetsCompat, _ ->
        val insets = windowInsetsCompat.systemWindowInsets
        // start and end are the left and right sides, swapped in a right-to-left layout.
        val rtl = layoutDirection == View.LAYOUT_DIRECTION_RTL
        // start maps to left in a left-to-right layout and to right in a right-to-left one, so
        // start=true in RTL pads the right side.
        val left = left || if (rtl) end else start
        val right = right || if (rtl) start else end
        val tag = Logger.tag
        if (Logger.DEBUG) {
            Log.d(tag, "applyViewPaddingInsetListener - left = $left - right = $right " +
                    "- top = $top - bottom = $bottom - insets = $insets")
        }
        // Padding is replaced rather than added, so repeated insets passes do not accumulate.
        setPadding(
            if (left) insets.left else paddingLeft,
            if (top) insets.top else paddingTop,
            if (right) insets.right else paddingRight,
            if (bottom) insets.bottom else paddingBottom)
    }
}

fun View.applyViewPaddingInset(
    left: Boolean = false,
    right: Boolean = false,
    top: Boolean = false,
    bottom: Boolean = false
) {
    doOnApplyWindowInsets { _, windowInsets, _ ->
        val statusBarInsets = windowInsets.getInsets(WindowInsets.Type.statusBars())
        val orientationInsets = windowInsets.systemWindowInsets
        // Top uses the larger of the system-window top and the status-bar top, so 0 and 24 give
        // 24.
        setPadding(
            if (left) orientationInsets.left else paddingLeft,
            if (top) max(orientationInsets.top, statusBarInsets.top) else paddingTop,
            if (right) orientationInsets.right else paddingRight,
            if (bottom) orientationInsets.bottom else paddingBottom)
    }
}

fun View.applyViewPaddingBottomInset(
    left: Boolean = false,
    right: Boolean = false,
    top: Boolean = false,
    bottom: Boolean = false
) {
    doOnApplyWindowInsets { _, windowInsets, _ ->
        val navInsets = windowInsets.systemWindowInsets
        val navBarInsets = windowInsets.getInsets(WindowInsets.Type.navigationBars())
        setPadding(
            if (left) navInsets.left else paddingLeft,
            if (top) navInsets.top else paddingTop,
            if (right) navInsets.right else paddingRight,
            if (bottom) {
                // The current bottom padding joins the max, so this side never shrinks: 48, 48 and
                // an existing 60 give 60.
                max(max(navInsets.bottom, navBarInsets.bottom),
                    paddingBottom)
            } else paddingBottom
        )
    }
}

/**
 * Both functions would compile to the same static signature taking a Window, so this distinct JVM
 * name avoids the clash.
 */
@JvmName("updateWindowFitSystemOf")
fun updateWindowFitSystem(window: Window) = window.updateWindowFitSystem()
